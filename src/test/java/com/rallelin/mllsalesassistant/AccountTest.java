package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.contentprovider.user.UserRepository;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.VerificationActivity;
import com.rallelin.mllsalesassistant.ui.customer.list.CustomerListFragment;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;
import com.rallelin.mllsalesassistant.ui.me.AboutHelperActivity;
import com.rallelin.mllsalesassistant.ui.me.FeedbackActivity;
import com.rallelin.mllsalesassistant.ui.me.MeActivity;
import com.rallelin.mllsalesassistant.ui.me.UserSettingActivity;
import com.rallelin.stub.backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public AppRule app = new AppRule();

    /** Logs zhangsan in from the launcher and opens the personal centre with the main screen's right title button. */
    static MeActivity openMe() {
        // LoginTest.login returns the activity the launch ended on; waitFor runs the looper until
        // the main screen has been started from it.
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        main.findViewById(R.id.rl_title_right).performClick();
        return Screens.waitFor(main, MeActivity.class);
    }

    /**
     * Reads a view's current text by id; a ClassCastException here means the id does not belong to
     * a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Creates the parent folders first, then fills the file with the given count of zero bytes, so
     * the file's size is exactly that count.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void profileAndSettingsShowTheLoggedInUser() {
        MeActivity me = openMe();
        assertEquals("张三", text(me, R.id.me_username_tv));
        assertEquals("13811110001", text(me, R.id.me_phone_tv));

        me.findViewById(R.id.me_persionsetting_rl).performClick();
        UserSettingActivity settings = Screens.waitFor(me, UserSettingActivity.class);
        assertEquals("张三", text(settings, R.id.nickname));
        assertEquals("北京朝阳体验馆", text(settings, R.id.user_exper_address));
        // The sex field shows the stored code as it is, not a label.
        assertEquals("1", text(settings, R.id.sex));
        assertEquals("13811110001", text(settings, R.id.account_name));
        assertTrue(Screens.texts(settings).contains("我的二维码"));
    }

    @Test
    public void changedPhoneGoesIntoTheChatCardAndTheStoredUser() {
        MeActivity me = openMe();
        me.findViewById(R.id.me_persionsetting_rl).performClick();
        UserSettingActivity settings = Screens.waitFor(me, UserSettingActivity.class);
        settings.findViewById(R.id.account_name_view).performClick();
        VerificationActivity verification = Screens.waitFor(settings, VerificationActivity.class);
        // Waits for the session cookie that the verification screen obtains on opening; the code
        // request below comes after it.
        Screens.until(() -> String.valueOf(CookieManager.getInstance().getCookie("http://mtest.shop.example")).contains("ECS_ID="));
        // When the screen is opened for a phone change, its main button reads confirm rather than
        // login.
        assertEquals("确认", text(verification, R.id.login_btn_id));

        ((EditText) verification.findViewById(R.id.phon_id)).setText("13811119999");
        verification.findViewById(R.id.btn_getcode).performClick();
        Screens.until(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verification.findViewById(R.id.captcha_id)).setText(BackendServer.captcha("13811119999"));
        verification.findViewById(R.id.login_btn_id).performClick();
        // A correct code finishes the screen; the checks below run only once that has happened.
        Screens.until(verification::isFinishing);

        assertEquals("已修改绑定的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("13811119999", text(settings, R.id.account_name));
        assertEquals("13811119999", text(me, R.id.me_phone_tv));
        // The user store is fetched from the application's object registry by key, and its user
        // must also carry the new mobile.
        UserRepository users = (UserRepository) MllApplication.getInstance().getObject("UserProvider");
        assertEquals("13811119999", users.getUser().getMobile());
        Screens.until(() -> "13811119999".equals(BackendServer.chatProfile("zhangsan").getString("tel")));
    }

    @Test
    public void wrongSmsCodeKeepsTheBoundPhone() {
        MeActivity me = openMe();
        me.findViewById(R.id.me_persionsetting_rl).performClick();
        UserSettingActivity settings = Screens.waitFor(me, UserSettingActivity.class);
        settings.findViewById(R.id.account_name_view).performClick();
        VerificationActivity verification = Screens.waitFor(settings, VerificationActivity.class);
        ((EditText) verification.findViewById(R.id.phon_id)).setText("13811119999");
        ((EditText) verification.findViewById(R.id.captcha_id)).setText("000000");
        // No code was requested for this number, so the confirm click is refused before any change
        // is made.
        verification.findViewById(R.id.login_btn_id).performClick();
        Screens.until(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // The screen stays open with its button still enabled, and the settings screen keeps
        // showing the old phone.
        assertFalse(verification.isFinishing());
        assertTrue(verification.findViewById(R.id.login_btn_id).isEnabled());
        assertEquals("13811110001", text(settings, R.id.account_name));
    }

    @Test
    public void logoutReturnsToLoginWithTheNameAndTheNextLaunchStaysThere() {
        MeActivity me = openMe();
        me.findViewById(R.id.me_logout_btn).performClick();
        // The logout button only opens a confirmation dialog; nothing is logged out until it is
        // confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog).contains("确定退出?"));

        dialog.findViewById(R.id.helper_dialog_sure).performClick();
        LoginActivity login = Screens.waitFor(me, LoginActivity.class);
        // Confirming also finishes the main screen, so back cannot return to it.
        assertTrue(MainActivity.getInstance().isFinishing());
        assertEquals("zhangsan", ((EditText) login.findViewById(R.id.username_edittext)).getText().toString());

        // A new launch ends on the login screen with the user name filled in: logout drops the
        // session but keeps the name.
        Activity next = Screens.launch();
        assertEquals(LoginActivity.class, next.getClass());
        assertEquals("zhangsan", ((EditText) next.findViewById(R.id.username_edittext)).getText().toString());
    }

    @Test
    public void updateCheckFindsNothingAndTheMainScreenStaysUsable() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        // Gives the start-up update check time to answer; with nothing to update it shows neither
        // a toast nor a dialog.
        Screens.idle(1000);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The tab switch is clicked only once the home content is on screen.
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.type_custom_layout).performClick();
        Screens.idle(300);
        assertTrue(CustomerListFragment.getInstance().isVisible());
    }

    @Test
    public void aboutShowsVersionAndCacheSizeAndClearsTheCaches() throws IOException {
        MeActivity me = openMe();
        // One file goes in the app's cache folder and one in the image cache on external storage;
        // clearing must remove both.
        File page = new File(me.getCacheDir(), "web/page.html");
        File image = new File(Environment.getExternalStorageDirectory(), "mll/image/cache/1.cnt");
        write(page, 2048);
        write(image, 1024);
        me.findViewById(R.id.me_abouthelper_rl).performClick();
        AboutHelperActivity about = Screens.waitFor(me, AboutHelperActivity.class);
        assertEquals("V 1.0", text(about, R.id.version_num));
        // The size is computed after the screen opens and shown later, so it is polled; the same
        // applies after clearing.
        Screens.until(() -> "2.00K".equals(text(about, R.id.cache_size)));

        about.findViewById(R.id.clear_cache).performClick();
        Screens.until(() -> "0.00B".equals(text(about, R.id.cache_size)));
        assertEquals("清理完成!", ShadowToast.getTextOfLatestToast());
        assertFalse(page.exists());
        assertFalse(image.exists());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        MeActivity me = openMe();
        me.findViewById(R.id.me_abouthelper_rl).performClick();
        AboutHelperActivity about = Screens.waitFor(me, AboutHelperActivity.class);
        about.findViewById(R.id.suggestion_feedback).performClick();
        FeedbackActivity feedback = Screens.waitFor(about, FeedbackActivity.class);
        // Submitting with the text field empty only shows a refusal toast; the count checked below
        // proves nothing was sent.
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.context)).setText("界面很好用!");
        feedback.findViewById(R.id.feedback_submit).performClick();
        Screens.until(feedback::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BackendServer.feedbacks().size());
        assertEquals("13811110001", BackendServer.feedbacks().get(0).getString("username"));
        assertEquals("界面很好用", BackendServer.feedbacks().get(0).getString("info"));
        assertEquals("mllsale", BackendServer.feedbacks().get(0).getString("os"));
    }

    @Test
    public void firstBackOnLoginAndMainOnlyWarns() {
        Activity login = LoginTest.login("zhangsan", "zs123456");
        // The first back press on the login screen only warns, and the login already under way
        // still reaches the main screen.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        MainActivity main = Screens.waitFor(login, MainActivity.class);
        // Clears the recorded toasts so the next assertion can only see the main screen's own
        // warning.
        ShadowToast.reset();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Screens.idle(2500);
    }
}
