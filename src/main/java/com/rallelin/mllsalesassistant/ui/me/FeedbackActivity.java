/*
 * Collects a feedback message, strips characters outside an allowed set, and sends it through a
 * FeedbackService made in h with this activity as its ResultCallback. The message goes out with
 * the stored user's mobile number, or with a device id when no user is stored. A loading dialog is
 * shown before the request and dismissed in onResult or onError. Success also closes the screen,
 * while failure keeps the text for another try. An empty field is met with a toast and no request.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.feedback.FeedbackService;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.user.UserRepository;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.DeviceUtils;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class FeedbackActivity extends NewBaseActivity implements ResultCallback {

    @BindView(id = R.id.tv_title)
    private TextView titleView;
    @BindView(id = R.id.iv_back_gray, click = true)
    private ImageView backButton;
    @BindView(id = R.id.feedback_submit, click = true)
    private Button submitButton;
    @BindView(id = R.id.title_view)
    private LinearLayout titleLayout;
    @BindView(id = R.id.context)
    private EditText contentEdit;

    private FeedbackService feedbackManager;


    @Override
    public void d() {
        setContentView(R.layout.activity_usercenter_feedback);
    }


    @Override
    public void h() {
        super.h();
        feedbackManager = new FeedbackService(this);

    }

    @Override
    public void f() {
        super.f();
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("意见反馈");

    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_submit:
                submitFeedback();
                break;
            case R.id.iv_back_gray:
                closeActivity();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }


    public void hideKeyboard(EditText contentEdit) {
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                // Flag 2 is HIDE_NOT_ALWAYS; the token comes from the focused view rather than the
                // passed EditText, so nothing happens when no view has focus.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void closeActivity() {
        finish();
    }


    private void submitFeedback() {
        hideKeyboard(contentEdit);
        String userMobile;
        String userContent;
        // Compares the untrimmed text, so input of only spaces passes this check and, after trim
        // and filtering, is sent as an empty string.
        if (!contentEdit.getText().toString().equals("")) {

            // Trims, then filters: " a b " becomes "a b" and then "ab", because a space matches
            // none of the allowed forms.
            userContent = filterInput(contentEdit.getText().toString().trim());
            // The "UserProvider" entry is cast and used with no null check; only the user it
            // returns is allowed to be null.
            UserModle user = ((UserRepository) MllApplication.getInstance().get("UserProvider")).getUser();
            if (user == null) {
                userMobile = DeviceUtils.getDeviceId(FeedbackActivity.this);
            } else {
                userMobile = user.getMobile();
            }
            LoadingDialog.showLoadingDialog(FeedbackActivity.this, "提交中...", true);
            // The reply comes back in onResult or onError, and both dismiss the dialog shown just
            // above.
            feedbackManager.submitFeedback(userMobile, userContent, "feedBack", FeedbackActivity.this);
        } else {
            Toast.makeText(FeedbackActivity.this, "意见不能为空", Toast.LENGTH_SHORT).show();
        }
    }


    public String filterInput(String input) {
        String result = "";
        String tmp;
        int length = input.length();
        char strone;
        // Tests one char at a time and appends the kept ones in their first order, so isSafeChar
        // only ever sees one-character strings.
        for (int i = 0; i < length; i++) {
            strone = input.charAt(i);
            if (isSafeChar(strone)) {
                tmp = String.valueOf(strone);
                result += tmp;
            }

        }
        return result;
    }


    // Keeps letters, digits, CJK characters and characters of mail addresses and links
    private boolean isSafeChar(char ch) {
        return String.valueOf(ch)
                .matches("^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff])|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]|[www.]{4}|[blog.]{5}|[bbs.]|[.com]{4}|[.cn]|[.net]|[.org]|[http://]|[ftp://]$");
    }


    @Override
    public void onResult(ResponseBean response) {
        LoadingDialog.dismissLoadingDialog();
        org.kymjs.kjframe.ui.r.b(FeedbackActivity.this, "提交成功!");
        // Finishes only on success; onError leaves the activity open with the text still entered.
        finish();

    }

    @Override
    public void onError(ResponseBean response) {
        LoadingDialog.dismissLoadingDialog();
        org.kymjs.kjframe.ui.r.b(FeedbackActivity.this, "提交失败!");

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

}
