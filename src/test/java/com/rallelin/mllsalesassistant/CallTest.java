/*
 * Checks the dial flows. A call button on a customer row, or a pick on the goods page, opens a
 * confirmation dialog; confirming it starts an ACTION_CALL intent, and the app logs the call in
 * its talk history. The my-calls screen lists that history newest first. Helpers confirm the
 * latest dialog, check the dial intent and read the history from the application's registry, after
 * a login through the shared helpers.
 */
package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.customer.list.CustomerListFragment;
import com.rallelin.mllsalesassistant.ui.home.CustomListActivity;
import com.rallelin.mllsalesassistant.ui.home.CustomListShareActivity;
import com.rallelin.mllsalesassistant.ui.me.ConversationActivity;
import com.rallelin.mllsalesassistant.ui.me.MeActivity;
import com.rallelin.mllsalesassistant.ui.message.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Rule
    public AppRule app = new AppRule();

    /** Confirms the call dialog the row's call button opened and returns the dial intent the app started. */
    private static Intent confirmCall(Activity activity, String name, String mobile) {
        // The latest dialog must name both the customer and the number before it is confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog).containsAll(Arrays.asList(name, mobile)));
        dialog.findViewById(R.id.helper_dialog_sure).performClick();
        // Robolectric records started activities instead of running them; this pops the next one
        // the activity started, which here is the dial intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertDials(Intent dial, String mobile) {
        // ACTION_CALL dials at once, unlike ACTION_DIAL, and its data is the tel: URI of the
        // number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());
    }

    private static List<UserTalkHistory> calls() {
        // The talk history lives in the application's object registry; the tests read index 0 as
        // the latest call.
        return ((TalkHistoryManager) MllApplication.getInstance().get("UserTalkProvider")).getTalkHistory();
    }

    /** 我的通话, opened from the customers tab through the title's me icon. */
    private static ConversationActivity myCalls(MainActivity main) {
        // The customers tab's title button leads to the personal centre; a new calls screen is
        // opened on every call of this helper, so its list is read fresh.
        CustomerListFragment.getInstance().getView().findViewById(R.id.rl_title_right).performClick();
        MeActivity me = Screens.waitFor(main, MeActivity.class);
        me.findViewById(R.id.me_myconversion_rl).performClick();
        return Screens.waitFor(me, ConversationActivity.class);
    }

    private static List<String> names(ConversationActivity calls) {
        List<String> names = new ArrayList<String>();
        ListView list = (ListView) calls.findViewById(R.id.call_list_id);
        // Names are read from the adapter's items, not the child views, so rows that are not laid
        // out yet are counted too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((UserTalkHistory) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void callingFromARowDialsItsNumberAndLogsTheCall() {
        MainActivity main = CustomerTest.customersTab();
        CustomerTest.row(main, "李女士").findViewById(R.id.call).performClick();
        assertDials(confirmCall(main, "李女士", "13900000002"), "13900000002");
        UserTalkHistory call = calls().get(0);
        assertEquals(Arrays.asList("李女士", "13900000002"), Arrays.asList(call.getName(), call.getMobile()));
    }

    @Test
    public void myCallsListsTheCallsNewestFirstAndCallsAgain() {
        MainActivity main = CustomerTest.customersTab();
        // Before any call is made, the empty-list image shows.
        assertEquals(View.VISIBLE, myCalls(main).findViewById(R.id.no_call_img).getVisibility());
        CustomerTest.row(main, "李女士").findViewById(R.id.call).performClick();
        confirmCall(main, "李女士", "13900000002");
        CustomerTest.row(main, "刘芳").findViewById(R.id.call).performClick();
        confirmCall(main, "刘芳", "13900000001");
        ConversationActivity calls = myCalls(main);
        assertEquals(View.GONE, calls.findViewById(R.id.no_call_img).getVisibility());
        // After two calls, the second and more recent one is listed first.
        assertEquals(Arrays.asList("刘芳", "李女士"), names(calls));

        // Lets the list lay out its children so getChildAt returns rows; index 1 is the older
        // call's row.
        Screens.idle(300);
        ((ListView) calls.findViewById(R.id.call_list_id)).getChildAt(1).findViewById(R.id.conversion_item_phone).performClick();
        assertDials(shadowOf(calls).getNextStartedActivity(), "13900000002");
        // Calling again from the list logs a new entry at the top, so that customer now appears
        // twice.
        assertEquals(Arrays.asList("李女士", "刘芳", "李女士"), names(myCalls(main)));
    }

    /** The intent the goods detail page (WebDetail) opens the customer pickers with. */
    private static Intent fromGoodsPage(Class<?> picker, String call) {
        // The call extra selects the picker's mode (call here, share for the chat picker); the
        // other extras describe the product.
        return new Intent(RuntimeEnvironment.getApplication(), picker).putExtra("call", call).putExtra("gid", "39526")
                .putExtra("goodsUrl", "goods-39526.html").putExtra("content", "实木双人床1.8米").putExtra("imgUrl", "39526.jpg");
    }

    @Test
    public void pickingACustomerFromTheGoodsPageCallsThem() {
        Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        Activity picker = Screens.open(fromGoodsPage(CustomListActivity.class, "call"));
        // The picker loads its customers asynchronously, so the test waits for the expected name
        // before clicking.
        Screens.until(() -> CustomerTest.names(picker).contains("刘芳"));
        CustomerTest.row(picker, "刘芳").performClick();
        assertDials(confirmCall(picker, "刘芳", "13900000001"), "13900000001");
        assertEquals("13900000001", calls().get(0).getMobile());
    }

    @Test
    public void pickingAChatUserFromTheGoodsPageOpensTheChatWithTheProduct() {
        Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        Activity picker = Screens.open(fromGoodsPage(CustomListShareActivity.class, "share"));
        Screens.until(() -> CustomerTest.names(picker).contains("张先生"));
        CustomerTest.row(picker, "张先生").performClick();
        // A customer without a chat account gets a refusal dialog, which is dismissed before
        // another row is tried.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog()).contains("暂不支持分享"));
        ShadowDialog.getLatestDialog().dismiss();

        CustomerTest.row(picker, "刘芳").performClick();
        // A customer with a chat account gets a confirmation that names the product in brackets.
        Screens.until(() -> Screens.texts(ShadowDialog.getLatestDialog()).contains("[实木双人床1.8米]"));
        ShadowDialog.getLatestDialog().findViewById(R.id.helper_dialog_sure).performClick();
        ChatActivity room = Screens.waitFor(picker, ChatActivity.class);
        // Confirming closes the picker and opens the chat room, which shows the customer, the
        // product card's title and the send button.
        assertTrue(picker.isFinishing());
        Screens.until(() -> Screens.texts(room).containsAll(Arrays.asList("刘芳", "[美家]北欧实木双人床1.8米", "发送")));
    }
}
