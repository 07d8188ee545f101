/*
 * Runnable that KeyboardResizeListener posts when the layout height shrinks; its run body is
 * empty.
 */
package com.rallelin.mllsalesassistant.ui;

class KeyboardOpenTask implements Runnable {
    final KeyboardResizeListener listener;

    KeyboardOpenTask(KeyboardResizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
