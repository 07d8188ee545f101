/*
 * Requests a security code for the number in VerificationActivity's phone field after checking it
 * in order. An empty field shows a toast and stops. A number that fails phoneRegex greys the
 * button, shows a toast and stops. With no network, handler message 5 shows the disconnection
 * toast. Otherwise a loading dialog opens and SecurityCodeRepository sends the request under the
 * captcha flag, whose reply the activity handles in onResult.
 */
package com.rallelin.mllsalesassistant.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.verification.SecurityCodeRepository;
import com.rallelin.mllsalesassistant.utils.NetworkUtils;
import com.rallelin.mllsalesassistant.utils.PhoneUtils;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import org.jivesoftware.smack.util.StringUtils;

class GetCodeClickListener implements View.OnClickListener {
            final VerificationActivity activity;

            GetCodeClickListener(VerificationActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View v) {
                String phoneNumber = activity.phoneEdit.getText().toString();
                if (StringUtils.isNullOrEmpty(phoneNumber)) {
                    Toast.makeText(activity.context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, 12345678901 fails because the pattern needs a second digit of 3, 4,
                // 5, 7 or 8.
                if (!PhoneUtils.matches(activity.phoneRegex, phoneNumber)) {
                    activity.getCodeButton.setTextColor(Color.GRAY);
                    Toast.makeText(activity.context, "手机号格式有误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    activity.handler.sendEmptyMessage(5);
                } else {
                    LoadingDialog.showLoadingDialog(activity, "获取中...", true);
                    SecurityCodeRepository accountRequest = new SecurityCodeRepository(activity);
                    accountRequest.sendSecurityCode(phoneNumber, "captcha", activity);
                }
            }
        }
