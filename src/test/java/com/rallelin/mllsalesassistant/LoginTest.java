/*
 * Drives the login screen with the login helper, which other tests also use to reach the main
 * screen, and checks where each outcome leads. The outcomes are the main screen, the verification
 * screen for a user without a phone, a toast for bad input, and a login that happens by itself on
 * later launches.
 */
package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.VerificationActivity;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;
import com.rallelin.stub.backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public AppRule app = new AppRule();

    /** Logs in from the launcher with the login screen, as a user would. */
    public static Activity login(String username, String password) {
        // The first launch in a test lands on the guide, so its login button is pressed first; a
        // launch landing on any screen other than the guide or the login screen has no such
        // button, and the click fails.
        Activity login = Screens.launch();
        if (!(login instanceof LoginActivity)) {
            login.findViewById(R.id.new_leader_login).performClick();
            login = Screens.waitFor(login, LoginActivity.class);
        }
        ((EditText) login.findViewById(R.id.username_edittext)).setText(username);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Returns as soon as login is clicked; callers wait for the next screen themselves, since
        // the answer comes back later.
        return login;
    }

    @Test
    public void userWithPhoneReachesMainScreen() {
        MainActivity main = Screens.waitFor(login("zhangsan", "zs123456"), MainActivity.class);
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void userWithoutPhoneIsSentToVerification() {
        VerificationActivity verification = Screens.waitFor(login("lisi", "ls123456"), VerificationActivity.class);
        // Reached straight from login, the verification screen hides its back arrow.
        assertEquals(View.GONE, verification.findViewById(R.id.iv_back_gray).getVisibility());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        Activity login = login("zhangsan", "wrong");
        Screens.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("您输入的用户名密码不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.password_edittext)).setText(" ");
        // A single space counts as no password, so blanks alone don't pass the check.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.username_edittext)).setText("");
        login.findViewById(R.id.login_button).performClick();
        // With both fields empty, the username message is the last toast shown.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // After half a second of following, the login screen is still the current one: none of the
        // refused attempts moved on.
        assertEquals(LoginActivity.class, Screens.follow(login, 500).getClass());
    }

    @Test
    public void laterLaunchLogsTheStoredUserInByItself() {
        Screens.waitFor(login("zhangsan", "zs123456"), MainActivity.class);
        assertEquals(MainActivity.class, Screens.launch().getClass());

        // the password was changed on the server: the stored one fails and the login screen shows the name
        BackendServer.data().getJSONArray("users").getJSONObject(0).put("password", "new123456");
        Activity login = Screens.launch();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("zhangsan", ((EditText) login.findViewById(R.id.username_edittext)).getText().toString());
    }
}
