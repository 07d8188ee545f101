package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.widget.EditText;

import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public AppRule app = new AppRule();

    /** Logs in from the launcher with the login screen, as a user would. */
    public static Activity login(String username, String password) {
        Activity login = Screens.launch();
        if (!(login instanceof LoginActivity)) {
            login.findViewById(R.id.new_leader_login).performClick();
            login = Screens.waitFor(login, LoginActivity.class);
        }
        ((EditText) login.findViewById(R.id.username_edittext)).setText(username);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void userWithPhoneReachesMainScreen() {
        MainActivity main = Screens.waitFor(login("zhangsan", "zs123456"), MainActivity.class);
        assertEquals(MainActivity.class, main.getClass());
    }
}
