/*
 * Drives the phone-verification screen that appears after logging in as lisi, then checks both the
 * app's screens and what the in-process backend stored. The success case reads the SMS code back
 * from the backend, submits it, and expects the bound phone in the chat profile. The refusal case
 * expects a format toast and no stored code.
 */
package com.rallelin.mllsalesassistant;

import android.webkit.CookieManager;
import android.widget.EditText;

import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.VerificationActivity;
import com.rallelin.stub.backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Rule
    public AppRule app = new AppRule();

    private static VerificationActivity open() {
        VerificationActivity verification = Screens.waitFor(LoginTest.login("lisi", "ls123456"), VerificationActivity.class);
        // The test goes on only once an ECS_ID cookie for the shop host has been set.
        Screens.until(() -> String.valueOf(CookieManager.getInstance().getCookie("http://mtest.shop.example")).contains("ECS_ID="));
        return verification;
    }

    @Test
    public void phoneBoundWithSmsCodeLetsTheNextLoginReachMainScreen() {
        VerificationActivity verification = open();
        ((EditText) verification.findViewById(R.id.phon_id)).setText("13811110002");
        verification.findViewById(R.id.btn_getcode).performClick();
        Screens.until(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) verification.findViewById(R.id.captcha_id)).setText(BackendServer.captcha("13811110002"));
        verification.findViewById(R.id.login_btn_id).performClick();
        Screens.waitFor(verification, MainActivity.class);
        Screens.until(() -> "13811110002".equals(BackendServer.chatProfile("lisi").getString("tel")));

        // A fresh launch that goes straight to MainActivity shows the phone binding lasts to the
        // next login.
        assertEquals(MainActivity.class, Screens.launch().getClass());
    }

    @Test
    public void phoneNotMatchingThePatternIsRefused() {
        VerificationActivity verification = open();
        ((EditText) verification.findViewById(R.id.phon_id)).setText("12811110002");
        verification.findViewById(R.id.btn_getcode).performClick();
        assertEquals("手机号格式有误，请重新输入", ShadowToast.getTextOfLatestToast());
        Screens.idle(500);
        // The backend's own check (1 followed by ten digits) would accept 12811110002, so a null
        // code shows the app refused the number before sending it. The pause gives any request
        // that was sent time to arrive before this check.
        assertNull(BackendServer.captcha("12811110002"));
    }
}
