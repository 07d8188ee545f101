/*
 * Message handler for the customer list fragment. Code 3 passes the "phone" string from the
 * message bundle to QrCodeResultHandler and shows any exception text in a long toast. Code 4 opens
 * a dialog saying chat is unsupported, with cancel and confirm listeners. Every other code is
 * ignored.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class CustomerListHandler extends Handler {
    final CustomerListFragment fragment;

    CustomerListHandler(CustomerListFragment customerListFragment) {
        this.fragment = customerListFragment;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {

            case 3:
                try {
                    String eleText = msg.getData().getString("phone");
                    new QrCodeResultHandler(this.fragment.getActivity()).handleScannedText(eleText);
                    return;
                } catch (Exception e) {
                    // The error is shown raw.
                    Toast.makeText(this.fragment.getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
            case  4:
                AlertDialogBuilder alertDialogBuilder =  new AlertDialogBuilder(this.fragment.getActivity())
                        .builder()
                        .setTitle("暂不支持聊天");
                        // Case 4 has no break or return, so after the dialog is shown it falls
                        // through to default, which just returns.
                        alertDialogBuilder.setMessage("(该用户未注册示例家居App)", Gravity.CENTER_HORIZONTAL)
                                .setNegativeButton("取消", new CancelClickListener(this))
                                .setPositiveButton("确定", new ConfirmClickListener(this))
                                .show();
            default:
                return;
        }
    }
}
