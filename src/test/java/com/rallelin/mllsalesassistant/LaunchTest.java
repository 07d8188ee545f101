/*
 * Checks where a launch lands. The first one shows the guide screen, whose login button opens a
 * login screen with both input fields, and any launch after that opens the login screen directly.
 */
package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.widget.EditText;

import com.rallelin.mllsalesassistant.ui.NewLeaderActivity;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void firstLaunchShowsTheGuideWhoseButtonLeadsToLogin() {
        Activity guide = Screens.launch();
        assertEquals(NewLeaderActivity.class, guide.getClass());

        guide.findViewById(R.id.new_leader_login).performClick();
        Activity login = Screens.waitFor(guide, LoginActivity.class);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(login.findViewById(R.id.username_edittext) instanceof EditText);
        assertTrue(login.findViewById(R.id.password_edittext) instanceof EditText);
    }

    @Test
    public void laterLaunchGoesStraightToLogin() {
        // The first launch is made only so that the second counts as a later one; its screen isn't
        // checked.
        Screens.launch();
        assertEquals(LoginActivity.class, Screens.launch().getClass());
    }
}
