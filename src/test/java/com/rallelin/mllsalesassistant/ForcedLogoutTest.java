/*
 * Checks what the app does when the same account logs in from a second XMPP connection. After a
 * real login through LoginTest.login, loginElsewhere opens another connection with the app's
 * resource, and conflictDialog waits for the dialog carrying MESSAGE. Each test then asserts that
 * the dialog can't be cancelled and that its buttons start LoginActivity from whichever screen is
 * in front. The second connection is disconnected in a finally block so it doesn't outlive the
 * test.
 */
package com.rallelin.mllsalesassistant;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;
import com.rallelin.mllsalesassistant.ui.me.MeActivity;
import com.rallelin.stub.backend.BackendServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    /**
     * conflictDialog finds the dialog only by this text, so it must match what the app shows
     * character for character.
     */
    private static final String MESSAGE = "你的帐号已经在其他设备登录，此设备帐号被迫退出";

    @Rule
    public AppRule app = new AppRule();

    /** Logs the account in on "another device" with the app's resource, so prosody ends the app's session. */
    private static XMPPTCPConnection loginElsewhere(String username) throws Exception {
        // Stays null if no user entry has this name; when names repeat, the last match wins.
        String password = null;
        for (Object user : BackendServer.data().getJSONArray("users")) {
            if (username.equals(((JSONObject) user).getString("username"))) {
                password = ((JSONObject) user).getString("xmpp_password");
            }
        }
        // Connects without TLS; the host and service name must be those of the server the app is
        // logged in to, or no conflict arises.
        ConnectionConfiguration config = new ConnectionConfiguration("app.shop.example", 5222, "app.shop.example");
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPTCPConnection other = new XMPPTCPConnection(config);
        other.connect();
        other.login(username, password, "mllsalesassistant");
        // The caller owns the returned connection and must disconnect it.
        return other;
    }

    private static Dialog conflictDialog() {
        // Polls until the newest dialog is both showing and holds MESSAGE, so an older or hidden
        // dialog is never returned.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog()).contains(MESSAGE));
        return ShadowDialog.getLatestDialog();
    }

    private static String started(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees only starts made
        // since the previous check; null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loginElsewhereShowsAFixedDialogWhoseButtonsBothLeadToLogin() throws Exception {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        XMPPTCPConnection other = loginElsewhere("zhangsan");
        try {
            Dialog dialog = conflictDialog();
            // The dialog must block: it can't be dismissed without choosing one of its buttons.
            assertFalse(shadowOf(dialog).isCancelable());

            dialog.findViewById(R.id.helper_dialog_cancel).performClick();
            assertEquals(LoginActivity.class.getName(), started(main));
            assertTrue(main.isFinishing());
            // The second button still works after the first one finished main; started already
            // consumed the first intent, so this assertion sees only the start made by this click.
            dialog.findViewById(R.id.helper_dialog_sure).performClick();
            assertEquals(LoginActivity.class.getName(), started(main));
        } finally {
            other.disconnect();
        }
    }

    @Test
    public void loginElsewhereWhileAnotherScreenIsInFrontAsksThere() throws Exception {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        main.findViewById(R.id.rl_title_right).performClick();
        MeActivity me = Screens.waitFor(main, MeActivity.class);
        // Robolectric doesn't pause the screen underneath on its own, so main is paused by hand,
        // leaving MeActivity as the only resumed screen when the conflict arrives.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        XMPPTCPConnection other = loginElsewhere("zhangsan");
        try {
            Dialog dialog = conflictDialog();
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.helper_dialog_sure).performClick();
            // The login screen must be started from MeActivity, the screen in front, not from
            // main.
            assertEquals(LoginActivity.class.getName(), started(me));
            assertTrue(me.isFinishing());
        } finally {
            other.disconnect();
        }
    }
}
