/*
 * Cancel button of the alert MessageHandler shows for what 4; its handler runs no code of its own
 * at all.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class DialogCancelNoopClick
        implements android.view.View.OnClickListener {
    final MessageHandler handler;

    @Override
    public void onClick(View view) {
    }

    DialogCancelNoopClick(MessageHandler messagehandler) {
        handler = messagehandler;
    }
}
