/*
 * Personal centre screen: shows the logged-in user's sales name and mobile, read from the
 * "LOGIN_USER" registry entry in h, and sends taps on to the collection, settings, about,
 * conversation and QR code screens. The logout button opens a confirm dialog, with a
 * LogoutClickListener on its positive button and a MeClickListener on its negative one. h also
 * works out a device key, cached in deviceId. With no stored user, the name and phone views keep
 * their layout text.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class MeActivity extends NewBaseActivity {


    @BindView(id = R.id.tv_title)
    private TextView titleView;
    @BindView(id = R.id.me_mycollection_rl, click = true)
    private RelativeLayout myCollectionLayout;
    @BindView(id = R.id.me_abouthelper_rl, click = true)
    private RelativeLayout aboutHelperLayout;
    @BindView(id = R.id.me_persionsetting_rl, click = true)
    private RelativeLayout personalSettingLayout;
    @BindView(id = R.id.me_myconversion_rl, click = true)
    private RelativeLayout myConversationLayout;
    @BindView(id = R.id.iv_back_gray, click = true)
    private ImageView backButton;
    @BindView(id = R.id.title_view)
    private LinearLayout titleLayout;
    @BindView(id = R.id.me_haslogin_rl, click = true)
    private RelativeLayout hasLoginLayout;
    @BindView(id = R.id.me_logout_btn, click = true)
    private Button logoutButton;
    @BindView(id = R.id.login_no)
    private LinearLayout loginNoLayout;
    @BindView(id = R.id.login_btn, click = true)
    private Button loginButton;
    @BindView(id = R.id.me_username_tv)
    private TextView usernameView;
    @BindView(id = R.id.me_phone_tv)
    private TextView phoneView;


    /**
     * Set from getDeviceKey in h; nothing else in this class reads it.
     */
    private String device_key;
    /**
     * Read once in h; onUserUpdated uses this same reference rather than reading the registry
     * again, so it shows this object's current mobile.
     */
    private UserModle user;
    private String deviceId;

    @Override
    public void d() {
        setContentView(R.layout.activity_me);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onUserUpdated() {
        super.onUserUpdated();
        // Shows the phone only for a logged-in user, like refreshUserInfo which checks
        // for null.
        if (user != null) {
            phoneView.setText(user.getMobile());
        }
    }

    @Override
    public void h() {
        super.h();
        device_key = getDeviceKey(this);
        user = (UserModle) MllApplication.getInstance().get("LOGIN_USER");

    }

    @Override
    public void f() {
        super.f();
        // Makes both R.id.iv_back and the gray back icon visible, but only the gray one is bound
        // for clicks.
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("个人中心");
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        refreshUserInfo();

    }


    private void refreshUserInfo() {
        if (user != null) {
            usernameView.setText(user.getSaleName());
            phoneView.setText(user.getMobile());
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.me_mycollection_rl:
                startActivity(new Intent(MeActivity.this, MyCollectActivity.class));
                break;
            case R.id.me_persionsetting_rl:
                startActivity(new Intent(MeActivity.this, UserSettingActivity.class));
                break;
            case R.id.me_abouthelper_rl:
                startActivity(new Intent(MeActivity.this, AboutHelperActivity.class));
                break;
            case R.id.me_myconversion_rl:
                startActivity(new Intent(MeActivity.this, ConversationActivity.class));
                break;
            case R.id.me_haslogin_rl:
                Intent intent = new Intent(MeActivity.this, QRCodeActivity.class);
                // QRCodeActivity stores this "from" value in its source field.
                intent.putExtra("from", "me");
                startActivity(intent);
                break;

            case R.id.me_logout_btn:
                showLogoutDialog();
                break;

            case R.id.iv_back_gray:
                closeActivity();
                break;


        }


    }


    private void showLogoutDialog() {
        new AlertDialogBuilder(MeActivity.this)
                .build()
                .setTitle("警告")
                .setMessage("确定退出?", Gravity.CENTER)
                .setNegativeButton("取消", new MeClickListener(MeActivity.this))
                .setPositiveButton("好的", new LogoutClickListener(MeActivity.this)).show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }


    private void closeActivity() {
        this.finish();
    }


    // Cached device key: serial number first, then IMEI, then Android ID
    public String getDeviceKey(Context context) {
        // Later calls return the first key; a device whose serial is "unknown" and IMEI is "123"
        // gets "al_123" every time.
        if (deviceId != null) {
            return deviceId;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission; it may give null, which falls through to the Android
        // ID below.
        String tmDevice = telephonyManager.getDeviceId();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String serial = Build.SERIAL;

        // "unknown" is the value Build.SERIAL holds when the serial is unavailable, so it counts
        // as missing, like null or empty.
        if (serial != null && !"".equals(serial) && !"unknown".equals(serial)) {
            deviceId = "al_" + serial;
        } else if (tmDevice != null && !"".equals(tmDevice)) {
            deviceId = "al_" + tmDevice;
        } else {
            // Last fallback, with no check, so a null Android ID gives "al_null" through string
            // concatenation.
            deviceId = "al_" + androidId;
        }
        return deviceId;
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
