package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rallelin.core.chat.extension.MessageTypeExtension;
import com.rallelin.mllsalesassistant.services.MLLCOREService;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.me.MeActivity;
import com.rallelin.mllsalesassistant.ui.me.QRCodeActivity;
import com.rallelin.mllsalesassistant.ui.message.AddFriendsActivity;
import com.rallelin.mllsalesassistant.ui.message.ChatActivity;
import com.rallelin.mllsalesassistant.ui.message.ChatImageActivity;
import com.rallelin.mllsalesassistant.ui.message.ChatUserInfoActivity;
import com.rallelin.mllsalesassistant.ui.message.chat.MessageListFragment;
import com.rallelin.mllsalesassistant.zxing.activity.CaptureActivity;
import com.rallelin.mllsalesassistant.views.AudioRecorder2;
import com.rallelin.stub.backend.BackendServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screens, run against the backend stand-in and prosody with a second user on a plain Smack connection. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Serves as both the XMPP service name and the host for the test's own connections, and as the
     * domain of every JID built below.
     */
    static final String HOST = "app.shop.example";
    XMPPConnection peer;
    /**
     * Filled from Smack's listener threads while the test thread reads it, hence copy-on-write
     * lists.
     */
    final List<Message> received = new CopyOnWriteArrayList<Message>();
    final List<String> subscribers = new CopyOnWriteArrayList<String>();

    /** A fresh install for the chat: no local chat store, no contacts or queued messages on prosody. */
    @Before
    public void freshChatAccounts() throws Exception {
        // These are the accounts the tests chat as: the app user, the peer, and a customer who has
        // a chat account.
        for (String user : new String[]{"zhangsan", "wangwu", "13900000001"}) {
            emptyChatStore(user);
            XMPPConnection c = connect(user);
            Roster roster = c.getRoster();
            while (!(Boolean) field(roster, "rosterInitialized")) {
                Screens.idle(50);
            }
            for (RosterEntry entry : roster.getEntries()) {
                // Removing every entry on the server clears contacts left over from an earlier
                // test.
                roster.removeEntry(entry);
            }
            c.disconnect();
        }
        // The setup connections also fed the shared list, so it is emptied last and then holds
        // only this test's messages.
        received.clear();
    }

    /** Empties the user's local chat store (the app keeps it at a fixed path that outlives a test). */
    static void emptyChatStore(String user) throws Exception {
        java.sql.DriverManager.registerDriver(new org.sqldroid.g());
        java.sql.Connection c = java.sql.DriverManager.getConnection(
                "jdbc:sqldroid:/data/data/com.rallelin.mllsalesassistant/databases/" + user + "chat.db");
        // Rooms, services and messages are each emptied in turn, and the tables themselves are
        // kept for the app to reuse.
        for (String table : new String[]{"MllChatRoomInfo", "MllChatServiceInfo", "MllChatMessageInfo"}) {
            try {
                c.createStatement().execute("DELETE FROM " + table);
            } catch (java.sql.SQLException noTableYet) {
                // the app creates it at its first chat login
            }
        }
        c.close();
    }

    @After
    public void closePeer() throws Exception {
        if (peer != null) {
            peer.disconnect();
        }
    }

    /** Logs the user in on a plain Smack connection with the xmpp password of stubs/data.json. */
    XMPPConnection connect(String user) throws Exception {
        // Reads the seed file from the working directory and searches both the users and
        // chat_users arrays; a later match replaces an earlier one, and password stays null if
        // none matches.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/data.json").toPath()), "UTF-8"));
        String password = null;
        for (String list : new String[]{"users", "chat_users"}) {
            for (Object o : data.getJSONArray(list)) {
                if (user.equals(((JSONObject) o).getString("username"))) {
                    password = ((JSONObject) o).getString("xmpp_password");
                }
            }
        }
        // Port 5222 is the standard XMPP client port; security is disabled so the connection stays
        // plain TCP.
        ConnectionConfiguration config = new ConnectionConfiguration(HOST, 5222, HOST);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection c = new XMPPTCPConnection(config);
        // Both listeners are added before connect, so packets that arrive during login are
        // collected too.
        c.addPacketListener(new PacketListener() {
            public void processPacket(Packet p) {
                received.add((Message) p);
            }
        }, new PacketTypeFilter(Message.class));
        c.addPacketListener(new PacketListener() {
            public void processPacket(Packet p) {
                // Only subscribe presences are kept; these are the friend requests that the
                // add-contact test checks for.
                if (((Presence) p).getType() == Presence.Type.subscribe) {
                    subscribers.add(p.getFrom());
                }
            }
        }, new PacketTypeFilter(Presence.class));
        c.connect();
        c.login(user, password, "test");
        return c;
    }

    void peerSends(String body, int type) throws Exception {
        // Always a chat message addressed to the app user's JID.
        Message m = new Message("zhangsan@" + HOST, Message.Type.chat);
        m.setBody(body);
        // A negative type sends the body with no type extension at all.
        if (type >= 0) {
            m.addExtension(new MessageTypeExtension(type));
        }
        peer.sendPacket(m);
    }

    Message peerReceives(int count) {
        // Polls for up to 15 s while idling the main looper so the app keeps working meanwhile.
        // count is 1-based, so peerReceives(2) returns the second message.
        long until = System.currentTimeMillis() + 15000;
        while (received.size() < count && System.currentTimeMillis() < until) {
            Screens.idle(200);
        }
        // If the wait runs out, the failure message says how many messages arrived.
        assertTrue("peer got " + received.size() + " messages", received.size() >= count);
        return received.get(count - 1);
    }

    static String mType(Message m) {
        // The message kind sits in an extension named mType in the jabber:client namespace. The
        // tests compare its value as a string: 0 for text, 1 for a photo, 2 for voice and 5 for a
        // product card.
        return ((DefaultPacketExtension) m.getExtension("mType", "jabber:client")).getValue("value");
    }

    /** zhangsan logs in; wangwu sends him a first message; the message tab is opened. */
    MainActivity conversationWithWangwu() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        peer = connect("wangwu");
        peerSends("你好，张三", -1);
        // Three seconds of looper time let the greeting arrive and be stored before the message
        // tab is shown.
        Screens.idle(3000);
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.type_message_layout).performClick();
        Screens.idle(1000);
        return main;
    }

    ChatActivity openRoom(MainActivity main) {
        ListView list = (ListView) MessageListFragment.getInstance().getView().findViewById(R.id.message_listview);
        // Clicks the first laid-out row of the conversation list.
        list.getChildAt(0).performClick();
        return Screens.waitFor(main, ChatActivity.class);
    }

    @Test
    public void conversationsListRoomsWithUnreadCounts() throws Exception {
        MainActivity main = conversationWithWangwu();
        View tab = MessageListFragment.getInstance().getView();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王五", "你好，张三")));
        // The room's badge and the main screen's tab badge must agree.
        assertEquals("2", ((TextView) tab.findViewById(R.id.chat_room_unread)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_unread_count)).getText().toString());

        EditText filter = (EditText) tab.findViewById(R.id.filter_edit);
        // A filter that matches no room shows the empty image; the matching filter that follows
        // brings the room back for openRoom.
        filter.setText("李");
        tab.findViewById(R.id.friend_search).performClick();
        Screens.idle(300);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_message_list_img).getVisibility());
        filter.setText("王");
        tab.findViewById(R.id.friend_search).performClick();
        Screens.idle(300);
        ChatActivity chat = openRoom(main);
        assertTrue(Screens.texts(chat).contains("你好，张三"));
        // Opening the room reads its messages, which hides the tab badge.
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_count).getVisibility());
    }

    @Test
    public void chatSendsTextPhotoAndVoiceAndShowsWhatArrives() throws Exception {
        ChatActivity chat = openRoom(conversationWithWangwu());
        StringBuilder text = new StringBuilder();
        // 60 × 10 gives 600 characters, which is over the send limit.
        for (int i = 0; i < 60; i++) {
            text.append("0123456789");
        }
        ((EditText) chat.findViewById(R.id.et_edit_msg)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        Message sent = peerReceives(1);
        // Text longer than 500 characters goes out as its first 500 plus three dots: 600
        // characters in, 503 out.
        assertEquals(text.substring(0, 500) + "...", sent.getBody());
        assertEquals("0", mType(sent));

        // the camera: writes its picture where the app asked, and answers OK
        chat.findViewById(R.id.ll_take_pic).performClick();
        // The camera intent is only recorded, so the test plays the camera: it writes a 40 × 30
        // JPEG to the EXTRA_OUTPUT path and returns RESULT_OK with no data.
        Intent camera = shadowOf(chat).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        FileOutputStream picture = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        picture.close();
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        Message photo = peerReceives(2);
        assertEquals("1", mType(photo));
        assertNotNull(BackendServer.upload(photo.getBody()));

        // the microphone: the shadowed MediaRecorder writes nothing, so the sound lands in the recorder's file here
        chat.findViewById(R.id.iv_speak).performClick();
        View record = chat.findViewById(R.id.btn_rcd);
        long t = SystemClock.uptimeMillis();
        // Pressing the record button starts recording; the up event below carries a time 2500 ms
        // after this down, matching the idle in between.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.idle(2500);
        // The recorder's file path is reached through two private fields: the chat's record
        // button, then its recorder.
        File sound = new File(((AudioRecorder2) field(field(chat, "recordButton"), "audioRecorder")).getRecordPath());
        sound.getParentFile().mkdirs();
        // Writes a short AMR-headed file, so that on release the recording has a file to upload.
        Files.write(sound.toPath(), "#!AMR\n0123456789".getBytes("UTF-8"));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, 10, 10, 0));
        Message voice = peerReceives(3);
        assertEquals("2", mType(voice));
        assertNotNull(BackendServer.upload(voice.getBody()));

        peerSends("照片收到了", 0);
        // The peer's reply must show as a left-hand text row at the end of the list.
        Screens.idle(2000);
        ListView list = (ListView) chat.findViewById(R.id.lv_msg);
        assertEquals("照片收到了", ((TextView) row(list, list.getAdapter().getCount() - 1)
                .findViewById(R.id.chat_msg_left_text)).getText().toString());
        // Position 3 is the sent photo's row, and tapping its image opens the image viewer.
        row(list, 3).findViewById(R.id.chat_msg_right_image).performClick();
        assertEquals(ChatImageActivity.class.getName(), started(chat).getComponent().getClassName());
    }

    /** A product card as the share screen (ShareRoomClickListener) hands it to the chat: the goods search endpoint fills it, the goods info endpoint names it on the other side. */
    @Test
    public void productCardGoesOutWithItsKindAndOpensTheGoodsPage() throws Exception {
        MainActivity main = conversationWithWangwu();
        // Builds the intent the share screen would: goods id, the goods_info_share kind, an image
        // URL, and the first room listed for the app user.
        Intent share = new Intent(main, ChatActivity.class).putExtra("gid", "39526").putExtra("type", "goods_info_share")
                .putExtra("goodsUrl", "http://image.shop.example/39526.jpg")
                .putExtra("room", com.rallelin.core.ChatManager.getInstance().listRooms("zhangsan").get(0));
        ChatActivity chat = (ChatActivity) Screens.open(share);
        // Opening the chat with these extras sends the card at once, without any click.
        Message card = peerReceives(1);
        assertEquals("5", mType(card));
        // The body carries the goods link, while the product name on the sender's own row comes
        // from the goods lookup.
        assertTrue(card.getBody(), card.getBody().contains("goods-39526"));
        ListView list = (ListView) chat.findViewById(R.id.lv_msg);
        View row = row(list, list.getAdapter().getCount() - 1);
        assertEquals("[美家]北欧实木双人床1.8米", ((TextView) row.findViewById(R.id.chat_msg_right_product_name)).getText().toString());
        row.findViewById(R.id.chat_msg_right_product_detail).performClick();
        // Tapping the card's detail starts the goods page with the same goods id.
        assertEquals("39526", started(chat).getStringExtra("gid"));
    }

    @Test
    public void chatFromCustomerRowOpensOnlyForChatAccounts() throws Exception {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.type_custom_layout).performClick();
        // Gives the customer list time to load before its rows are read.
        Screens.idle(3000);
        ListView list = (ListView) main.findViewById(R.id.listView);
        customerRow(list, "13900000002").findViewById(R.id.message).performClick();
        Screens.idle(2000);
        // The customer without a chat account is refused with a dialog; the one who has an account
        // opens a chat titled with their name.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog()).contains("暂不支持聊天"));
        customerRow(list, "13900000001").findViewById(R.id.message).performClick();
        ChatActivity chat = Screens.waitFor(main, ChatActivity.class);
        assertTrue(Screens.texts(chat).contains("刘芳"));
    }

    static View customerRow(ListView list, String mobile) {
        // Matches on the customer model's mobile rather than on visible text, and fails the test
        // if no row has it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (mobile.equals(((com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle)
                    list.getAdapter().getItem(i)).getMobile())) {
                return row(list, i);
            }
        }
        throw new AssertionError("no customer " + mobile);
    }

    /** The title bar's phone button shows the phone the peer bound and dials it. */
    @Test
    public void phoneButtonShowsAndDialsThePeersBoundPhone() throws Exception {
        // The peer saves a vCard with a home phone before the app opens the room, so the title's
        // phone button has a number to show.
        peer = connect("wangwu");
        VCard card = new VCard();
        card.setPhoneHome("NUMBER", "13766660003");
        card.save(peer);
        peer.disconnect();
        ChatActivity chat = openRoom(conversationWithWangwu());
        chat.findViewById(R.id.right_chat_phone).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog).toString(), Screens.texts(dialog).contains("13766660003"));
        dialog.findViewById(R.id.helper_dialog_sure).performClick();
        assertEquals("tel:13766660003", shadowOf(chat).getNextStartedActivity().getDataString());
    }

    @Test
    public void addContactBySearchOrScan() throws Exception {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        peer = connect("wangwu");
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.type_message_layout).performClick();
        Screens.idle(500);
        MessageListFragment.getInstance().getView().findViewById(R.id.rl_title_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.msg_pop_addfriends).performClick();
        AddFriendsActivity add = Screens.waitFor(main, AddFriendsActivity.class);

        EditText input = (EditText) add.findViewById(R.id.input_telnum);
        // Searching for one's own account is refused at once with a toast.
        input.setText("zhangsan");
        add.findViewById(R.id.rl_user_search).performClick();
        assertEquals("不能添加自己为好友!", ShadowToast.getTextOfLatestToast());
        input.setText("wangwu");
        add.findViewById(R.id.rl_user_search).performClick();
        // The search answers asynchronously, so two seconds pass before the first result row is
        // read.
        Screens.idle(2000);
        ListView results = (ListView) add.findViewById(R.id.lv_roaster);
        View found = row(results, 0);
        assertEquals("王五", ((TextView) found.findViewById(R.id.tv_friend_name)).getText().toString());
        found.performClick();
        // Tapping the result starts the profile screen; it is opened here by hand because started
        // activities are only recorded.
        Activity profile = Screens.open(started(add));
        assertEquals(ChatUserInfoActivity.class, profile.getClass());
        assertTrue(Screens.texts(profile).contains("wangwu"));

        // The add button opens a chat with the found user and sends a subscription, which the
        // peer's listener records within a second of looper time.
        found.findViewById(R.id.iv_add_friend).performClick();
        ChatActivity chat = Screens.waitFor(add, ChatActivity.class);
        assertTrue(Screens.texts(chat).contains("王五"));
        Screens.idle(1000);
        assertTrue(subscribers.contains("zhangsan@" + HOST));

        add.findViewById(R.id.rl_erweima).performClick();
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertEquals(CaptureActivity.class, Screens.open(scan).getClass());
        // The scanner's answer is handed back in its result extra, and the app then opens a chat
        // with the scanned account.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "13900000001"));
        assertTrue(Screens.texts(Screens.waitFor(add, ChatActivity.class)).contains("刘芳"));
    }

    @Test
    public void myQrCodeHoldsMyUserName() throws Exception {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        main.findViewById(R.id.rl_title_right).performClick();
        MeActivity me = Screens.waitFor(main, MeActivity.class);
        me.findViewById(R.id.me_haslogin_rl).performClick();
        QRCodeActivity qr = Screens.waitFor(me, QRCodeActivity.class);
        assertTrue(Screens.texts(qr).contains("张三"));
        // The QR image is decoded from its pixels with ZXing; it must hold the account name, not
        // the display name.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_image)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("zhangsan", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }

    @Test
    public void backgroundMessagesAreNotifiedPerSenderUntilConversationsOpen() throws Exception {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        // Robolectric only records started services, so the recorded intents are popped until the
        // core service's one is found; that service is then created and started by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!MLLCOREService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(MLLCOREService.class, service).create().startCommand(0, 1);
        peer = connect("wangwu");
        // With the launcher reported in front, the app counts as in the background, which is when
        // it posts notifications.
        inForeground("com.android.launcher");
        peerSends("在吗", 0);
        peerSends("http://image.shop.example/a.jpg", 1);
        Screens.idle(3000);
        org.robolectric.shadows.ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager)
                main.getSystemService(Context.NOTIFICATION_SERVICE));
        // There is one notification per sender, tagged with the peer's full JID and id 1. Two
        // messages raise its number to 2, and its text is the image placeholder because the latest
        // message is a photo.
        android.app.Notification note = notifications.getNotification(peer.getUser(), 1);
        assertEquals(2, note.number);
        assertEquals("[图片]", note.extras.getString(android.app.Notification.EXTRA_TEXT));

        inForeground(main.getPackageName());
        main.findViewById(R.id.type_message_layout).performClick();
        Screens.idle(500);
        // Back in front, opening the conversations removes the notifications, and a later message
        // starts the count again at 1.
        assertEquals(0, notifications.size());
        inForeground("com.android.launcher");
        peerSends("再问一下", 0);
        Screens.idle(3000);
        assertEquals(1, notifications.getNotification(peer.getUser(), 1).number);
    }

    @Test
    public void receivedKindsFollowTheirExtensionOrAGoodsLink() throws Exception {
        MainActivity main = conversationWithWangwu();
        // Type 1 and type 2 bodies must show as image and voice rows. Untyped text holding a goods
        // link becomes a product card, while the link to goods 0 stays plain text.
        peerSends("http://app.shop.example/plugins/fastpath/files/a.jpg", 1);
        peerSends("http://app.shop.example/plugins/fastpath/files/a.amr", 2);
        peerSends("看看这个 http://www.shop.example/goods-39526.html", -1);
        peerSends("http://www.shop.example/goods-0.html", -1);
        Screens.idle(3000);
        ListView list = (ListView) openRoom(main).findViewById(R.id.lv_msg);
        // Positions 2 to 5 hold these four messages in the order they were sent.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.chat_msg_left_image).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.chat_msg_left_voice).getVisibility());
        // The first getView for the card only starts the goods lookup; the row is built again once
        // the lookup has answered.
        row(list, 4);
        Screens.idle(2000); // the first showing fetches the goods info; the row shows it from then on
        View card = row(list, 4);
        assertEquals("[美家]北欧实木双人床1.8米", ((TextView) card.findViewById(R.id.chat_msg_left_product_name)).getText().toString());
        assertEquals("http://www.shop.example/goods-0.html",
                ((TextView) row(list, 5).findViewById(R.id.chat_msg_left_text)).getText().toString());
    }

    @Test
    public void textOf500CharactersGoesOutWhole() throws Exception {
        ChatActivity chat = openRoom(conversationWithWangwu());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 50; i++) {
            text.append("0123456789");
        }
        ((EditText) chat.findViewById(R.id.et_edit_msg)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(text.toString(), peerReceives(1).getBody());
    }

    /** wangwu adds zhangsan: the app gets a room for him and sees him online, so its sends wait for his receipt. */
    @Test
    public void sentMessagesArriveOnlyWhenAnOnlineContactAcknowledges() throws Exception {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        peer = connect("wangwu");
        // The peer adds the app user to its roster, which the app shows as a room with an
        // added-you line.
        peer.getRoster().createEntry("zhangsan@" + HOST, "张三", null);
        Screens.idle(3000);
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.type_message_layout).performClick();
        Screens.idle(500);
        assertTrue(Screens.texts(main).contains("wangwu添加了你，现在可以开始聊天了。"));
        ChatActivity chat = openRoom(main);
        EditText input = (EditText) chat.findViewById(R.id.et_edit_msg);
        input.setText("没人确认");
        chat.findViewById(R.id.btn_send).performClick();
        // The peer got the text but sends no receipt, so after 4 s the row shows the failed
        // status.
        peerReceives(1);
        Screens.idle(4000);
        ListView list = (ListView) chat.findViewById(R.id.lv_msg);
        assertEquals("发送失败", ((TextView) row(list, 1).findViewById(R.id.chat_msg_right_status)).getText().toString());

        input.setText("有人确认");
        chat.findViewById(R.id.btn_send).performClick();
        Message acknowledged = peerReceives(2);
        // the receipt (smtq) that wangwu's app sends once the message arrives
        java.net.HttpURLConnection receipt = (java.net.HttpURLConnection) new java.net.URL("http://" + HOST
                + "/mllChatAppMfs/appMF?md=smtq&os=Android&type=available&username=wangwu&mid=" + acknowledged.getPacketID()).openConnection();
        assertEquals(200, receipt.getResponseCode());
        Screens.idle(2000);
        // Once the message is acknowledged, the status text is empty.
        assertEquals("", ((TextView) row(list, 2).findViewById(R.id.chat_msg_right_status)).getText().toString());
    }

    @Test
    public void unreadCountsAddUpOverRooms() throws Exception {
        MainActivity main = conversationWithWangwu();
        // A second room, from the customer's chat account, adds two more messages that count
        // toward the total.
        XMPPConnection customer = connect("13900000001");
        for (String body : new String[]{"我是刘芳", "在吗"}) {
            Message m = new Message("zhangsan@" + HOST, Message.Type.chat);
            m.setBody(body);
            customer.sendPacket(m);
        }
        Screens.idle(3000);
        customer.disconnect();
        // The main badge sums the unread counts over both rooms.
        assertEquals("5", ((TextView) main.findViewById(R.id.tv_unread_count)).getText().toString());
        openRoom(main);
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_count).getVisibility());
    }

    /**
     * Puts the given package in front. As the platform answers since Android 5, the task list holds only the app's
     * own task, in front or not; the app process's importance tells which.
     */
    static void inForeground(String packageName) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, "Top");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app, 1, new String[] {app});
        // Only the process importance decides: foreground for the app's own package, cached for
        // any other.
        process.importance = app.equals(packageName) ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        org.robolectric.shadows.ShadowActivityManager host = shadowOf(
                (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        // Replaces whatever the shadow reported before, so later calls can switch back and forth.
        host.setTasks(Collections.singletonList(top));
        host.setProcesses(Collections.singletonList(process));
    }

    /** The next screen the activity (or its application context) started. */
    static Intent started(Activity activity) {
        // Idles first so that a start posted to the looper has happened. It checks the activity,
        // then the application, because some starts go through the application context.
        Screens.idle(300);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The list row the user sees for the message at position. */
    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row, so any position can be read even
        // when it is off screen or not laid out.
        return list.getAdapter().getView(position, null, list);
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and throws
        // if the name is absent there.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
