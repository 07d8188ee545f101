/*
 * Login screen. d sets the layout, f prefills the stored username, and the login button runs
 * attemptLogin. A login chains three asynchronous steps: the UserProvider login with a
 * LoginResultCallback, then on success loginChat with a ChatConnectionCallback, then a chat
 * service lookup whose ChatServiceCallback calls navigateTo to leave this screen. The loading
 * dialog shown at the start is dismissed on login failure, on a chat connect error, or once the
 * chat connects. Back is intercepted by a press-twice-to-exit guard.
 */
package com.rallelin.mllsalesassistant.ui.login;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rallelin.core.ChatManager;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.user.UserRepository;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.ToastUtils;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.kymjs.kjframe.e;
import org.kymjs.kjframe.ui.BindView;

public class LoginActivity extends NewBaseActivity {

    @BindView(id = R.id.username_edittext)
    private EditText usernameEdit;
    @BindView(id = R.id.password_edittext)
    private EditText passwordEdit;
    @BindView(click = true, id = R.id.login_button)
    private Button loginButton;
    @BindView(id = R.id.title_view)
    private LinearLayout titleLayout;
    /**
     * Set by the first back press and cleared by ExitResetTask two seconds later, from the timer's
     * thread.
     */
    boolean exitPending;

    @Override
    public void d() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void f() {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.login_bg));
        UserRepository userRepository = (UserRepository) MllApplication.getInstance().getObject("UserProvider");
        UserModle modle = userRepository.getUser();
        if (modle != null) {
            usernameEdit.setText(modle.getUsername());
            // Puts the cursor after the prefilled name; for a five-character name it lands at
            // index 5.
            usernameEdit.setSelection(modle.getUsername().length());
        }
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                attemptLogin();
                break;
            default:
                break;
        }
    }

    private void attemptLogin() {
        // Both fields are trimmed, so whitespace-only input counts as empty and is rejected; the
        // trimmed password is the one sent.
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (username.length() == 0) {
            ToastUtils.showToast(this, "请输入用户名");
        } else if (password.length() == 0) {
            ToastUtils.showToast(this, "请输入密码");
        } else {
            LoadingDialog.showLoadingDialog(this, "登录中...", true);
            // The current username is recorded in the application before the login result is
            // known.
            MllApplication.getInstance().setCurrentUsername(username);
            UserModle modle = new UserModle();
            modle.setUsername(username);
            modle.setPassword(password);
            UserRepository userRepository = (UserRepository) MllApplication.getInstance().getObject("UserProvider");
            // The trimmed credentials also go to LoginResultCallback, which passes them on to
            // loginChat after the server login succeeds.
            userRepository.login(modle.getUsername(), modle.getPassword(), new LoginResultCallback(this,username,password));
        }
    }

    void loginChat(final String username,String password) {
        MllChatSetting mllChatSetting = new MllChatSetting();
        mllChatSetting.setUsername(username);
        mllChatSetting.setPassword(password);
        mllChatSetting.setResouce("mllsalesassistant");
        mllChatSetting.setAnonymously(false);
        // The database file name is the username plus "chat.db": "user1" gives
        // ".../databases/user1chat.db", one file per user.
        mllChatSetting.setDbPathAndName("/data/data/com.rallelin.mllsalesassistant/databases/" + username + "chat.db");
        e.a(this, username + "chat.db");
        // The callback is registered before login starts, so it is in place when the connection
        // result arrives.
        ChatManager.getInstance().registerConnectionCallback(new ChatConnectionCallback(this,username));
        ChatManager.getInstance().login(mllChatSetting);
    }


    /**
     * The chat callbacks use this as the way out of login; finish removes this activity, so going
     * back from the next screen does not return here.
     */
    void navigateTo(Class c) {
        Intent intent = new Intent(this, c);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the back key is consumed; returning true skips the default back handling, which
        // would close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            // A new Timer is made for each first press. After 2000 ms the flag resets, so only a
            // second press within that window exits.
            timer.schedule(new ExitResetTask(this), 2000L);
        } else {
            // A second press inside the window ends the process at once.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
