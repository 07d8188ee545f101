/*
 * Lets the user pick a recent chat room to share a product into, or to start a chat about it. On
 * create, it requests the product for the "gid" extra, loads the logged-in user's recent rooms
 * from ChatManager, and stays registered as a room listener until onDestroy so that new rooms are
 * appended. Choosing a room goes through shareTo: goods_info_share asks for confirmation with the
 * product's image and title before opening ChatActivity, and single_chat opens ChatActivity at
 * once. With exactly one room, shareTo runs right after loading.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rallelin.core.ChatManager;
import com.rallelin.core.listener.MessageListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter2.ChatRoomAdapter;
import com.rallelin.mllsalesassistant.contentprovider.product.ProductProvider;
import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.utils.MessagePopupWindow;
import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.zxing.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint("SdCardPath")
public class ShareMllServiceActivity extends Activity implements View.OnClickListener, MessageListener {

    private static final String GOODS_BASE_INFO_TAG = "TAG_GOODS_BASE_INFO";

    Context context;

    private ListView messageList;

    /**
     * Rooms for this screen. loadRecentRooms replaces the list with ChatManager's list when that
     * list is non-empty, and onRoomUpdated appends to it. Its size decides whether shareTo runs at
     * once and whether returning from AddFriendsActivity closes the screen.
     */
    List<MllChatRoom> rooms = new ArrayList<>();

    private final int maxRooms = 3;

    ChatRoomAdapter adapter;

    /**
     * 点击+按钮显示的popwindow对象
     */
    private MessagePopupWindow shareHelper;

    private ImageView titleMoreButton;
    /**
     * 关闭并返回到商品详情页
     */
    private ImageView moreButton;

    private String type;

    /**
     * Product being shared; shareTo builds a goods card only once this is non-null.
     */
    ProductModle product;

    /**
     * Receives code 1 after rooms load or a new room arrives, and code 2 if loading throws.
     */
    private final Handler handler = new ShareServiceHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_mll_service);
        // Selects the shareTo branch: goods_info_share or single_chat.
        type = getIntent().getStringExtra("type");
        shareHelper = new MessagePopupWindow();
        //请求商品信息
        ProductProvider mllProvider = (ProductProvider) MllApplication.getInstance().getObject("ProductProvider");

        // The LOGIN_USER object must be present; its token is sent with the product request, and
        // the result goes to ShareProductCallback.
        UserModle modle = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        mllProvider.fetchProduct(modle.getToken(), "", getIntent().getStringExtra("gid"), new ShareProductCallback(this));

        // Views must be found before listeners and the adapter use them, and initAdapter comes
        // last because it may call shareTo at once.
        findViews();
        bindListeners();
        initAdapter();
    }

    /**
     * 加载adapter
     */
    private void initAdapter() {
        // Shows the loading dialog, with no text, while the rooms load.
        LoadingDialog.showLoadingDialog(this, null, false);

        // The application context serves the adapter and every Intent started from this screen; it
        // is null until this line runs.
        context = getApplicationContext();

        adapter = new ChatRoomAdapter(context, new ShareRoomSelectCallback(this));

        messageList.setAdapter(adapter);
        loadRecentRooms();

        // With exactly one recent room, the choice is made automatically; with zero or several
        // rooms, the screen waits for the user to pick one.
        if(rooms!=null&&rooms.size() == 1){
            shareTo(rooms.get(0));
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        titleMoreButton.setOnClickListener(this);
        moreButton.setOnClickListener(new ShareCloseClickListener(this));

        // This listener is added here and removed in onDestroy.
        ChatManager.getInstance().registerRoomCallback(this);
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        moreButton = (ImageView) findViewById(R.id.share_title_more); //右上角X按钮
        messageList = (ListView) findViewById(R.id.share_message_listview);
        titleMoreButton = (ImageView) findViewById(R.id.sharemll_title_more); // +号添加好友
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in bindListeners, so ChatManager stops calling onRoomUpdated
        // after the screen is gone.
        ChatManager.getInstance().unregisterRoomCallback(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.msg_pop_addfriends: // 添加好友
                MobclickAgent.onEvent(this, "addfriend");
                // Request code 6004 is also the result code AddFriendsActivity sets when backing
                // out, so onActivityResult's 6004 branch runs on return.
                startActivityForResult(new Intent(context, AddFriendsActivity.class), 6004);
                shareHelper.dismissPopup();
                break;

            case R.id.msg_pop_scan: // 扫一扫
                MobclickAgent.onEvent(this, "msgs");
                // The scanner's answer returns under request code 3.
                startActivityForResult(new Intent(context, CaptureActivity.class), 3); // 跳转到扫一扫界面
                shareHelper.dismissPopup();
                break;

            case R.id.sharemll_title_more:
                shareHelper.showPopup(v, this, this);
                break;

            default:
                break;
        }
    }

    /**
     * 加载最近聊天联系人
     */
    private void loadRecentRooms() {
        final UserModle modle = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        List<MllChatRoom> rFilters = ChatManager.getInstance().listRooms(modle.getUsername());

        try {
            // The previous rooms are kept when ChatManager returns null or an empty list, so a
            // reload never empties the screen.
            if (rFilters != null && rFilters.size() > 0) {
                rooms = rFilters;
            }
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3: // 好友聊天界面 跳转到扫一扫

                // Only a successful scan is read, and the "result" extra may still be absent,
                // leaving result null.
                if (resultCode == RESULT_OK) {
                    String result = null;
                    if (data.getExtras() != null && data.getExtras().keySet().contains("result")) {
                        result = data.getStringExtra("result");
                    }

                    if (result != null) {
                        // Exactly eleven digits, for example 12345678901, are passed to
                        // QrCodeResultHandler. Anything else, such as a URL or a 12-digit string,
                        // is only shown in a dialog padded with blank lines.
                        if (Pattern.matches("^\\d{11}$", result)) {
                            QrCodeResultHandler qrCodeResultHandler = new QrCodeResultHandler(this);
                            qrCodeResultHandler.handleScannedText(result);
                        } else {
                            new AlertDialogBuilder(this).builder().setMessage("\n" + result + "\n").show();
                        }
                    }
                }
                break;

            // 添加到好友列表
            case 6004:
                // If exactly one room existed when the user went to add a friend, the screen
                // closes; the reload below still runs.
                if(rooms!=null&&rooms.size() == 1){
                    finish();
                }

                loadRecentRooms();
                break;

            default:
                break;
        }
    }

    final void shareTo(MllChatRoom room) {
        // Needs both the goods_info_share type and a loaded product; with that type and no product
        // yet, the call does nothing.
        if ("goods_info_share".equals(type) && product != null) {
            //商品详情卡片点击发出
            String url = product.getImage().contains("http://image.shop.example/") ? product.getImage() : "http://image.shop.example/" + product.getImage();
            // The title is brand in brackets, then style, a space and name; for example, brand
            // "A", style "B" and name "C" give "[A]B C".
            String info = "[" + product.getBrand() + "]" + product.getStyle() + " " + product.getName();
            new AlertDialogBuilder(this)
                    .builder()
                    .setImageUrl(url)
                    .setTitle(info)
                    .setPositiveButton("发送", new ShareRoomClickListener(this,url,room))
                    .setNegativeButton("取消", new ShareBlankClickListener(this))
                    .show();

        } else if ("single_chat".equals(type)) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("type", "single_chat");
            intent.putExtra("gid", getIntent().getStringExtra("gid"));
            // When only one room exists, that room is sent whatever room was passed in.
            if (rooms != null && rooms.size() == 1) {
                intent.putExtra("room", rooms.get(0));
            } else {
                intent.putExtra("room", room);
            }

            startActivity(intent);
            finish();
        }
    }

    /**
     * Rooms are matched by the string form of getUsernames(), not by object identity. An unmatched
     * room is appended, and code 1 refreshes the list.
     */
    @Override
    public void onRoomUpdated(MllChatRoom mllChatRoom, List<MllChatMessage> chatMessages) {

        boolean isNewRoom = true;
        for (MllChatRoom room : rooms) {
            if (room.getUsernames().toString().equals(mllChatRoom.getUsernames().toString())) {
                isNewRoom = false;
                break;
            }
        }

        if (isNewRoom) {
            rooms.add(mllChatRoom);
            handler.sendEmptyMessage(1);
        }
    }
}
