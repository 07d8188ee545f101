/*
 * Handles what ChatServiceCallback posts, on the thread whose Looper was current when this handler
 * was created. what 3 passes the "phone" string to a new QrCodeResultHandler. what 4 shows an
 * alert whose two buttons run no code of their own. Any other value is ignored.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class MessageHandler extends Handler {
  final CudanListAdapter owner;

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 3: {
        String phone = msg.getData().getString("phone");
        (new QrCodeResultHandler(owner.activity)).handleScannedText(phone);
        break;
      }
      case 4:
        (new AlertDialogBuilder(owner.activity)).build().setTitle("\u6682\u4E0D\u652F\u6301\u804A\u5929").setMessage("(\u8BE5\u7528\u6237\u672A\u6CE8\u518C\u7F8E\u4E50\u4E50App)", Gravity.CENTER_HORIZONTAL).setNegativeButton("\u53D6\u6D88", new DialogCancelNoopClick(this)).setPositiveButton("\u786E\u5B9A", new DialogConfirmNoopClick(this)).show();
        break;
      default:
        break;
    }
  }

  MessageHandler(CudanListAdapter cudanlistadapter) {
    owner = cudanlistadapter;
  }
}
