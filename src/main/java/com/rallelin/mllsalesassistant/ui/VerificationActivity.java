/*
 * Binds a phone number to the logged-in account with a security code: the user types a number,
 * requests a code, then submits both for checking. The flag extra picks the mode. With setting, it
 * changes an existing binding and returns to the previous screen; any other value goes on to
 * MainActivity after success. Replies from SecurityCodeRepository and EcsSessionLoader arrive in
 * onResult and onFailure, told apart by flagId (captcha, login, getCookie). UI steps go through
 * VerificationHandler message codes, and CaptchaCountDownTimer locks the get-code button for 60
 * seconds after a code is sent.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.core.ChatManager;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.apis.verification.bean.SecurityCodeBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.EcsSessionLoader;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.contentprovider.verification.SecurityCodeRepository;
import com.rallelin.mllsalesassistant.picture.BaseActivity;
import com.rallelin.mllsalesassistant.utils.ApiClient;
import com.rallelin.mllsalesassistant.utils.NetworkUtils;
import com.rallelin.mllsalesassistant.utils.ToastUtils;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.VerifiClearEditText;

/**
 * 验证手机号
 */
public class VerificationActivity extends BaseActivity implements View.OnClickListener {

    String gotoMainAction = "action.intent.goto.main";

    /**
     * Created in onCreate; VerificationHandler's message 1 uses it to submit the number and
     * captcha.
     */
    SecurityCodeRepository accountRequest;

    /**
     * 验证码编辑框
     */
    VerifiClearEditText captchaEdit;
    /**
     * 手机号编辑框
     */
    VerifiClearEditText phoneEdit;
    /**
     * 验证码获取按钮
     */
    Button getCodeButton;

    /**
     * 登陆按钮
     */
    Button loginButton;

    String phoneNumber;
    /**
     * 手机号正则表达式
     */
    String phoneRegex = "^((13[0-9])|(14[0-9])|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";

    private LinearLayout titleView;
    private TextView titleText;
    private ImageView backButton;

    /**
     * onCreate overwrites this with the flag extra, which is null when absent, so later checks use
     * "setting".equals(flag) to handle null.
     */
    private String flag = "";

    private CaptchaCountDownTimer countDownTimer;
    /**
     * Milliseconds left on the captcha countdown: onTick updates it and onFinish sets it back to
     * 0.
     */
    long countdownMillis = 0;

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verification);

      flag = getIntent().getStringExtra("flag");


      // initData runs before the views are looked up; it only starts the session fetch and reads
      // requestCode, and neither step touches the views.
      initData();
    accountRequest = new SecurityCodeRepository(this);
    captchaEdit = (VerifiClearEditText) findViewById(R.id.captcha_id);
    phoneEdit = (VerifiClearEditText) findViewById(R.id.phon_id);
    getCodeButton = (Button) findViewById(R.id.btn_getcode);
    titleView = (LinearLayout) findViewById(R.id.title_view);
    titleText = (TextView) findViewById(R.id.tv_title);
    backButton = (ImageView)findViewById(R.id.iv_back_gray);

    titleView.setBackgroundColor(getResources().getColor(R.color.white));
    loginButton = (Button) findViewById(R.id.login_btn_id);



    titleText.setVisibility(View.VISIBLE);

    // Settings mode changes an existing number: it shows a back button and labels the submit
    // button 确认. Any other flag, including null, is first-time binding and hides the back button.
    if (flag != null && !flag.equals("") && flag.equals("setting")){
        phoneEdit.setHint("请输入新的手机号码");
        titleText.setText(getResources().getString(R.string.update_personal));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CloseClickListener(this));
        loginButton.setText("确认");
    }else {
        titleText.setText(getResources().getString(R.string.fix_personal));
        backButton.setVisibility(View.GONE);
    }



    // The two watchers pass focus between the fields: each captcha edit pulls focus back to the
    // phone field until that field holds 11 characters.
    captchaEdit.addTextChangedListener(new CaptchaTextWatcher(this));

    captchaEdit.setOnEditorActionListener(new CaptchaEditorActionListener(this));

    phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

    getCodeButton = (Button)findViewById(R.id.btn_getcode);
    getCodeButton.setOnClickListener(new GetCodeClickListener(this));
    loginButton.setOnClickListener(new VerificationSubmitListener(this));

    // Puts the cursor after any text already in the phone field.
    phoneEdit.setSelection(phoneEdit.length());

    if (countdownMillis > 1000) {
      countDownTimer = new CaptchaCountDownTimer(countdownMillis, 1000);
      countDownTimer.start();
    }

  }

    /**
     * 验证请求
     */
    final void startVerification() {
        // Without a network, only the message-5 toast appears. Otherwise message 3 and then
        // message 1 are queued on the main looper in that order, so the login button is disabled
        // before the request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            handler.sendEmptyMessage(5);
        } else {
            handler.sendEmptyMessage(3);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, which for an
     * activity field is the main thread.
     */
    final Handler handler = new VerificationHandler(this);

    /**
     * Hides the soft keyboard for the focused view; with no focused view there is no window token
     * and nothing is hidden.
     */
    public void hideKeyboard() {
    try {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    /**
     * Read from the requestCode extra, 0 when absent.
     */
    private int requestCode;

    @Override
  protected void initData() {
    super.initData();
      // Starts the session cookie fetch; a reply with flagId getCookie is only logged, in both
      // onResult and onFailure.
      new EcsSessionLoader().fetchEcsId(this, "getCookie", this);
    requestCode = getIntent().getIntExtra("requestCode", 0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

    /**
     * Dispatches each reply by flagId; a flagId matching none of the three branches gets only the
     * superclass handling.
     */
    @Override
    public void onResult(ResponseBean data) {
        super.onResult(data);
        // A code-send reply with error "0" starts a new 60-second countdown that ticks each
        // second. Any other error re-enables login through message 2 and shows the server's
        // message.
        if (TextUtils.equals(data.flagId, "captcha")) {
            LoadingDialog.dismissLoadingDialog();
            final SecurityCodeBean getSecurityCodeBean = (SecurityCodeBean) data.data;
            if (getSecurityCodeBean.error.equals( "0")) {
                Toast.makeText(context, "验证码发送成功", Toast.LENGTH_SHORT).show();
                countDownTimer = new CaptchaCountDownTimer(60000L,1000);
                countDownTimer.start();
            } else {
                handler.sendEmptyMessage(2);
                Toast.makeText(context, getSecurityCodeBean.msg, Toast.LENGTH_SHORT).show();
            }
        } else if (TextUtils.equals(data.flagId, "login")) {
            final SecurityCodeBean getSecurityCodeBean = (SecurityCodeBean) data.data;
            // On success, phoneNumber becomes the tel of a chat service record filled from
            // LOGIN_USER's username, sale name and getGregder value, and is then set as that
            // user's mobile.
            if (getSecurityCodeBean.error.equals("0")) {
                try {
                    UserModle modle = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
                    MllChatService mllChatService = new MllChatService();
                    mllChatService.setTel(phoneNumber);
                    mllChatService.setUsername(modle.getUsername());
                    mllChatService.setNickname(modle.getSaleName());
                    mllChatService.setSex(modle.getGregder());
                    ChatManager.getInstance().saveServiceInfo(mllChatService);
                    UserModle userModle = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
                    userModle.setMobile(phoneNumber);
                    // Settings mode saves the changed user, re-enables login through message 2 and
                    // returns; first-time binding opens MainActivity instead.
                    if ("setting".equals(flag)) {
                        ToastUtils.showToast(this, "已修改绑定的手机号码");
                        MllApplication.getInstance().saveLoginUser();
                        handler.sendEmptyMessage(2);
                        finish();
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    // A failure here dismisses the loading dialog and re-enables the login button;
                    // the first-login path shows a toast.
                    LoadingDialog.dismissLoadingDialog();
                    handler.sendEmptyMessage(2);
                    if (!"setting".equals(flag)) {
                        Toast.makeText(this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                    // In settings mode, a dialog asking whether to log in again replaces the
                    // toast; the re-login button uses VerificationBackListener.
                    if ("setting".equals(flag)) {
                        new AlertDialogBuilder(this)
                                .builder()
                                .setTitle("错误提示")
                                .setMessage("消息服务已经断开连接，需要重新登录才能修改。是否重新登录?"
                                        , Gravity.CENTER)
                                .setNegativeButton("取消", new DialogCancelListener(this))
                                .setPositiveButton("重新登录", new VerificationBackListener(this))
                                .show();
                    }
                }
            } else {
                // A rejected code re-enables login and shows the server's message; if ApiClient
                // reports its cookies are not ready, the session fetch starts again before the
                // next attempt.
                handler.sendEmptyMessage(2);
                Toast.makeText(this, getSecurityCodeBean.msg, Toast.LENGTH_SHORT).show();
                if (!ApiClient.getCookiesReady()) {
                    new EcsSessionLoader().fetchEcsId(this, "getCookie", this);
                }
            }

        }else if (TextUtils.equals(data.flagId, "getCookie")) {
            Log.d("getCookie", "获取cookie成功");
        }
    }

    /**
     * Every failure closes the loading dialog; for anything but the session fetch, message 2 also
     * re-enables the login button so the user can retry.
     */
    @Override
    public void onFailure(ResponseBean data) {
        LoadingDialog.dismissLoadingDialog();
        if (TextUtils.equals(data.flagId, "getCookie")) {
            Log.d("getCookie", "获取cookie失败");
        } else {
            handler.sendEmptyMessage(2);
        }

    }

/**
 * Clicks go to the dedicated listeners set in onCreate; this interface method has an empty body.
 */
@Override
public void onClick(View v) {

}

    /**
     * Inner class so its callbacks can reach getCodeButton and countdownMillis directly;
     * CountDownTimer delivers its callbacks on the creating thread's looper.
     */
    class CaptchaCountDownTimer extends CountDownTimer {

        public CaptchaCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countdownMillis = millisUntilFinished;
            // Whole seconds are truncated: 42500 ms left shows 42秒.
            getCodeButton.setText((millisUntilFinished / 1000) + "秒");
            getCodeButton.setTextColor(Color.GRAY);
            getCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Returns the button to its enabled blue state with the original label.
            countdownMillis = 0;
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
            getCodeButton.setTextColor(getResources().getColor(R.color.text_blue));
        }
    }
}
