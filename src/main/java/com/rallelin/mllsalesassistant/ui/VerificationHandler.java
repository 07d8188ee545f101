/*
 * Maps message codes to UI steps for VerificationActivity. Code 1 hides the keyboard, shows a
 * loading dialog and submits the number and captcha under the login flag. Code 2 re-enables login
 * and closes the dialog, 3 disables login, and 4 only closes the dialog. Code 5 shows a
 * no-connection toast, and 6 disables login and shows a loading dialog with no text. Unknown codes
 * do nothing here.
 */
package com.rallelin.mllsalesassistant.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.views.LoadingDialog;

        class VerificationHandler extends Handler {
            final VerificationActivity activity;

            VerificationHandler(VerificationActivity activity) {
                this.activity = activity;
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    /*登陆*/
                    case 1:
                        activity.hideKeyboard();
                        LoadingDialog.showLoadingDialog(activity, "验证中...", false);
                        // Both values are trimmed, so leading or trailing spaces are not sent with
                        // the request.
                        String phoneNumber = activity.phoneEdit.getText().toString().trim();
                        String captchaNumber = activity.captchaEdit.getText().toString().trim();
                        activity.accountRequest.verifyCode(phoneNumber, captchaNumber, "login",activity);
                        break;

                /*登陆结果*/
                    case 2:
                        activity.loginButton.setEnabled(true);
                        LoadingDialog.dismissLoadingDialog();
                        break;

                    case 3:
                        activity.loginButton.setEnabled(false);
                        break;

                    case 4:
                        LoadingDialog.dismissLoadingDialog();
                        break;

                    case 5:
                        Toast.makeText(activity.context, "似乎已断开与互联网的连接", Toast.LENGTH_SHORT).show();
                        break;
                    case 6:
                        activity.loginButton.setEnabled(false);
                        LoadingDialog.showLoadingDialog(activity.context, null, false);
                        break;
                }
                // Runs after every code, handled or not; the base Handler's handleMessage has an
                // empty body.
                super.handleMessage(msg);
            }
        }
