/*
 * Robolectric tests that drive the app's collection and chat screens while a second XMPP client,
 * built in writes, plays another user writing to zhangsan. wangwuWrites logs zhangsan in to the
 * main screen before wangwu's client connects and sends. Every chat message that client later
 * receives lands in the shared received list, which the tests poll to see what zhangsan sent. The
 * connection is kept in a field so the after-test step can close it, and the before-test step
 * empties zhangsan's chat store so room counts start from zero. Navigation and collection checks
 * reuse GoodsTest's helpers.
 */
package com.rallelin.mllsalesassistant;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.core.ChatManager;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.me.MyCollectActivity;
import com.rallelin.mllsalesassistant.ui.message.ChatActivity;
import com.rallelin.mllsalesassistant.ui.message.ShareMllServiceActivity;
import com.rallelin.mllsalesassistant.ui.message.chat.MessageListFragment;
import com.rallelin.stub.backend.BackendServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The collection's chat paths: sharing a collected product, and collecting a product card from a chat. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * wangwu's chat client, closed after each test; it stays null if a test fails before writes
     * returns, which is why disconnect checks for null.
     */
    XMPPConnection wangwu;
    /**
     * Filled by the packet listener of every client opened through writes, including lisi's. A
     * copy-on-write list lets the listener add while the test thread reads it.
     */
    final List<Message> received = new CopyOnWriteArrayList<Message>();

    @Before
    public void noChatsYet() throws Exception {
        // Without this, chats stored by an earlier test would add rooms and break the count of two
        // rooms checked below.
        ChatTest.emptyChatStore("zhangsan");
    }

    @After
    public void disconnect() throws Exception {
        if (wangwu != null) {
            wangwu.disconnect();
        }
    }

    /** zhangsan logs in and wangwu, on his own chat client, writes to him. */
    MainActivity wangwuWrites(String body) throws Exception {
        // zhangsan must be signed in on the main screen before wangwu's message is sent.
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        wangwu = writes("wangwu", body);
        return main;
    }

    /** The user, on his own chat client, writes to zhangsan. */
    XMPPConnection writes(String user, String body) throws Exception {
        String host = "app.shop.example";
        ConnectionConfiguration config = new ConnectionConfiguration(host, 5222, host);
        // The test client connects to the chat host on the standard client port with TLS turned
        // off.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection client = new XMPPTCPConnection(config);
        // The filter passes only Message packets, which is why the cast to Message holds.
        client.addPacketListener(new PacketListener() {
            public void processPacket(Packet packet) {
                received.add((Message) packet);
            }
        }, new PacketTypeFilter(Message.class));
        client.connect();
        // The XMPP password comes from the stub backend's users array; when no entry matches the
        // user, login is skipped.
        for (Object account : BackendServer.data().getJSONArray("users")) {
            if (user.equals(((JSONObject) account).getString("username"))) {
                client.login(user, ((JSONObject) account).getString("xmpp_password"), "test");
            }
        }
        // A one-to-one chat message to zhangsan at the same host, which starts or extends their
        // room.
        Message message = new Message("zhangsan@" + host, Message.Type.chat);
        message.setBody(body);
        client.sendPacket(message);
        // Gives the app time to receive and store the message before the caller inspects its
        // screens.
        Screens.idle(3000);
        return client;
    }

    @Test
    public void sharesCollectedGoodsToAChatOrTheShareSheet() throws Exception {
        // wangwu's greeting creates the only chat room, which the share list then offers.
        MyCollectActivity collection = GoodsTest.collectionFrom(wangwuWrites("你好"));
        GoodsTest.menu(collection, 0).findViewById(R.id.share).performClick();
        // In the share popup, app_icon1 leads to the in-app chat picker; app_icon2, used below,
        // leads to the system share sheet.
        shareEntry(R.id.app_icon1).performClick();
        ShareMllServiceActivity share = Screens.waitFor(collection, ShareMllServiceActivity.class);
        Screens.idle(1500);
        ListView rooms = (ListView) share.findViewById(R.id.share_message_listview);
        assertTrue(Screens.texts(rooms).contains("王五"));
        // Choosing the room first asks for confirmation in a dialog that names the goods.
        rooms.getChildAt(0).performClick();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog()).contains("[美家]北欧 实木床头柜"));
        ShadowDialog.getLatestDialog().findViewById(R.id.helper_dialog_sure).performClick();
        Screens.waitFor(share, ChatActivity.class);
        Screens.until(() -> received.size() > 0);
        // The shared goods reaches wangwu as its page URL.
        assertEquals("http://www.shop.example/goods-39528.html", received.get(0).getBody());
        // The host destroys the closed share screen; a chat that starts later no longer reaches it.
        new Instrumentation().callActivityOnDestroy(share);
        // lisi's chat adds a second room after the share screen was destroyed.
        XMPPConnection lisi = writes("lisi", "你好");
        try {
            Screens.until(() -> ChatManager.getInstance().listRooms("zhangsan").size() == 2);
            // The destroyed screen's list keeps its single row even though the store now holds two
            // rooms.
            assertEquals(1, rooms.getAdapter().getCount());
        } finally {
            lisi.disconnect();
        }

        GoodsTest.menu(collection, 0).findViewById(R.id.share).performClick();
        shareEntry(R.id.app_icon2).performClick();
        // A system share goes out as a chooser that wraps an ACTION_SEND; its text is the short
        // name, a newline, then the page URL.
        Intent chooser = shadowOf(collection.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("实木床头柜\nhttp://www.shop.example/goods-39528.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static View shareEntry(int id) {
        // The share entries sit in the most recent popup window, the menu just opened from the
        // collection row.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void productCardInChatIsCollectedOnce() throws Exception {
        // The body is a goods page URL, which the chat shows as a product card.
        MainActivity main = wangwuWrites("http://www.shop.example/goods-39527.html");
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.type_message_layout).performClick();
        Screens.idle(1000);
        ((ListView) MessageListFragment.getInstance().getView().findViewById(R.id.message_listview)).getChildAt(0).performClick();
        ChatActivity chat = Screens.waitFor(main, ChatActivity.class);
        Screens.idle(1500);
        ListView messages = (ListView) chat.findViewById(R.id.lv_msg);
        // The last list child is the newest message, the product card wangwu sent, which carries
        // the collect button.
        View collect = messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.chat_msg_left_product_collect);
        assertTrue(Screens.texts(chat).contains("[美家]现代简约布艺软包双人床1.5米"));
        collect.performClick();
        Screens.until(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The collect reaches the shop backend, not only the toast.
        assertTrue(GoodsTest.storedGoods(chat).contains("39527"));
        // A second collect of the same goods adds nothing to the collection; the app shows a
        // second toast instead.
        collect.performClick();
        // Waiting on the toast count rather than the text catches the new toast, whose text
        // differs from the first.
        Screens.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("该商品已经存在于您的收藏夹中。", ShadowToast.getTextOfLatestToast());
    }
}
