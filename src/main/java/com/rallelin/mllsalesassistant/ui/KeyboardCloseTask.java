/*
 * Runnable that KeyboardResizeListener posts when the layout height does not shrink; its run body
 * is empty.
 */
package com.rallelin.mllsalesassistant.ui;

class KeyboardCloseTask implements Runnable {
    final KeyboardResizeListener listener;

    KeyboardCloseTask(KeyboardResizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
