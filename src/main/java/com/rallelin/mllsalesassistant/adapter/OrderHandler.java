/*
 * Handles lookup results that MessageLookupCallback posts to the adapter's handler. Code 3 passes
 * the found username to QrCodeResultHandler.handleScannedText for the adapter's activity. Code 4
 * shows a dialog whose buttons use CancelDialogListener and ConfirmDialogListener, and any other
 * code is ignored.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.rallelin.mllsalesassistant.ui.message.ChatActivity;
import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class OrderHandler extends Handler {
    final CustomerOrderAdapter adapter;

    OrderHandler(CustomerOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 3:
                Intent mIntent = new Intent();
                mIntent.setClass(adapter.activity, ChatActivity.class);
                // Reads the "phone" key that MessageLookupCallback fills from the first service's
                // username.
                String phone = msg.getData().getString("phone");
                QrCodeResultHandler qrCodeResultHandler = new QrCodeResultHandler(adapter.activity);
                qrCodeResultHandler.handleScannedText(phone);
                break;

            case 4:
                // The dialog is built on the activity held by the adapter, with its message
                // centred horizontally.
                new AlertDialogBuilder(adapter.activity).build().setTitle("暂不支持聊天").
                        setMessage("(该用户未注册优家App)",
                                Gravity.CENTER_HORIZONTAL).setNegativeButton("取消", new CancelDialogListener(this)).
                        setPositiveButton("确定", new ConfirmDialogListener(this)).
                        show();
                break;
        }
    }
}
