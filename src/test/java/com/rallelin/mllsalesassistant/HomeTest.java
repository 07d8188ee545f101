/*
 * Logs in through LoginTest.login and checks the main screen. It covers the home page's task
 * counts and newest notice, then the side drawer's menu entries, the title's right button and the
 * four bottom tabs. Both tests wait for the 促单 label to be shown before any check, so they run
 * only once the home page is displayed.
 */
package com.rallelin.mllsalesassistant;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.customer.list.CustomerListFragment;
import com.rallelin.mllsalesassistant.ui.home.GoodsQueryActivity;
import com.rallelin.mllsalesassistant.ui.home.MllActivity;
import com.rallelin.mllsalesassistant.ui.home.Mllzxing;
import com.rallelin.mllsalesassistant.ui.home.fragment.HomeFragment;
import com.rallelin.mllsalesassistant.ui.me.MeActivity;
import com.rallelin.mllsalesassistant.ui.message.chat.MessageListFragment;
import com.rallelin.mllsalesassistant.ui.order.OrderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The id must name a TextView on the main screen; otherwise the cast or the getText call
     * fails.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTaskCountsAndLatestNotice() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());

        // Each label holds its count in parentheses; the expected counts and notice are tied to
        // the data the test backend serves for this user, so changing that data means changing
        // these lines.
        assertEquals("促单邀约(3)", text(main, R.id.home_custom_cudan));
        assertEquals("成单邀约(2)", text(main, R.id.home_custom_chengdan));
        assertEquals("到店未下单(5)", text(main, R.id.home_custom_unorder));
        assertEquals("订单完成(3)", text(main, R.id.home_custom_finished));
        assertEquals("【培训通知】新品实木床产品知识培训，请全体导购参加", text(main, R.id.home_notice_content));
        assertEquals("3", text(main, R.id.home_notice_unread));
    }

    @Test
    public void drawerTabsAndTitleButtonsOfTheMainScreen() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.rl_title_left).performClick();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.main_group);
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor's size so each draw covers the whole window.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Robolectric draws no frames: drawing them lets the drawer's slide run
        Screens.until(() -> {
            decor.draw(frame);
            return drawer.isDrawerOpen(main.findViewById(R.id.main_menu));
        });

        // menus and items are paired by index, so the third item, menu_layout4, must lead to
        // Mllzxing; menu_layout3 isn't checked.
        Class<?>[] menus = {MllActivity.class, GoodsQueryActivity.class, Mllzxing.class};
        int[] items = {R.id.menu_layout1, R.id.menu_layout2, R.id.menu_layout4};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Each check consumes the started intent, so it sees only the start from its own
            // click.
            assertEquals(menus[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.rl_title_right).performClick();
        assertEquals(MeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int[] tabs = {R.id.type_custom_layout, R.id.type_order_layout, R.id.type_message_layout, R.id.type_first_layout};
        // Matching by getInstance assumes each returns the same fragment the main screen attaches;
        // the last tab brings the home page back.
        Fragment[] fragments = {CustomerListFragment.getInstance(), OrderFragment.getInstance(),
                MessageListFragment.getInstance(), HomeFragment.getInstance()};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // A second of looper time lets the fragment switch finish before isResumed is checked.
            Screens.idle(1000);
            assertTrue(fragments[i].isResumed());
        }
    }
}
