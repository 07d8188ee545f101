/*
 * Shows the logged-in user's chat rooms, with a name filter, a title bar menu and an add popup
 * that leads to add friends or a QR scan. loadRooms pulls rooms from ChatManager into the shared
 * rooms list and posts a message code to MessageListHandler, which updates the adapter, the empty
 * view and the unread badge. The room, service and message callbacks registered with ChatManager
 * change the same list and post to the same handler. Package classes read and write rooms,
 * services, openingChat and the views directly, so the views and the adapter must exist before any
 * message is handled.
 */
package com.rallelin.mllsalesassistant.ui.message.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.core.ChatManager;
import com.rallelin.core.callback.ChatMessageCallback;
import com.rallelin.core.callback.RoomCallback;
import com.rallelin.core.callback.ServiceCallback;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter2.ChatRoomAdapter;
import com.rallelin.mllsalesassistant.callbacks.StatusCallback;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.BaseFragment;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.message.AddFriendsActivity;
import com.rallelin.mllsalesassistant.ui.message.ChatActivity;
import com.rallelin.mllsalesassistant.utils.MessagePopupWindow;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;
import com.rallelin.mllsalesassistant.views.ClearEditText;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.zxing.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.ui.BindView;

public class MessageListFragment extends BaseFragment implements StatusCallback {

    @BindView(id = R.id.follow_title)
    private View titleView;

    @BindView(id = R.id.message_listview)
    private ListView listView;

    @BindView(id = R.id.message_content)
    RelativeLayout contentLayout;

    @BindView(id = R.id.no_message_list_img)
    LinearLayout emptyView;

    @BindView(id = R.id.search_name)
    private TextView searchNameView;

    @BindView(id = R.id.layout_friend_search)
    private LinearLayout searchLayout;

    @BindView(id = R.id.friend_search, click = true)
    private TextView searchButton;

    @BindView(id = R.id.filter_edit, click = true)
    ClearEditText filterEdit;

    /**
     * Created in initWidget; MessageAddClickListener shows it, and onClick dismisses it after a
     * popup item is chosen.
     */
    MessagePopupWindow popupHelper;

    private TitleBar titlePopup;

    /**
     * Replaced by ChatManager's list when the filter is empty, but cleared and refilled in place
     * when filtering, so other holders of the old list see the change.
     */
    List<MllChatRoom> rooms = new ArrayList<MllChatRoom>();

    private List<MllChatRoom> filteredRooms = new ArrayList<MllChatRoom>();

    ChatRoomAdapter roomAdapter;

    private Map<String, String> drafts;

    /**
     * Lazily created by getInstance and kept for the process, so every caller of getInstance gets
     * the same fragment.
     */
    private static MessageListFragment instance;

    /**
     * Being final with a constant initializer makes this a compile-time constant, which is what
     * lets onActivityResult use it as a case label.
     */
    private final int scanRequestCode = 3;

    /**
     * MessageListHandler's code 7 reads only the first entry, so the list must be non-empty when
     * that code is posted.
     */
    List<MllChatService> services = new ArrayList<MllChatService>();

    /**
     * While true, MessageRoomListener opens the updated room in a chat instead of adding it to the
     * list; openChat sets it back to false.
     */
    boolean openingChat = false;

    @BindView(id = R.id.search_msg, click = true)
    private LinearLayout searchMsgLayout;

    private ChatMessageCallback friendListener;

    private RoomCallback roomListener;

    private ServiceCallback serviceListener;

    /**
     * Every list and toast update goes through this handler by message code instead of touching
     * the views from the caller.
     */
    Handler handler = new MessageListHandler(this);

    /**
     * Set to the room being opened in openChat and cleared at the start of every onActivityResult.
     */
    MllChatRoom selectedRoom;

    public static MessageListFragment getInstance() {
        if (instance == null) {
            instance = new MessageListFragment();
        }
        return instance;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRooms();

        // Each return to this screen reloads the rooms, cancels all of the app's notifications and
        // broadcasts the unread-cancel action, so other parts of the app can clear their unread
        // state.
        Context context = getActivity().getApplicationContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        Intent intent = new Intent();
        intent.setAction("com.rallelin.mllsalesassistant.cancleunread.action");
        context.sendBroadcast(intent);
    }

    @Override
    protected void widgetClick(View view) {
        super.widgetClick(view);

        InputMethodManager imm = null;

        // search_msg swaps the search label for the search bar and forces the keyboard open;
        // filter_edit only refocuses; friend_search hides the keyboard and reloads with the
        // current filter text.
        switch (view.getId()) {
            case R.id.search_msg:
                filterEdit.setFocusable(true);//可以获取输入焦点
                filterEdit.setFocusableInTouchMode(true);
                filterEdit.requestFocus();
                searchNameView.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(filterEdit, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.filter_edit:
                filterEdit.setFocusable(true);//可以获取输入焦点
                filterEdit.setFocusableInTouchMode(true);
                filterEdit.requestFocus();
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(filterEdit, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.friend_search:
                hideInputMethod();
                loadRooms();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // The order matters: the popup helper must exist before the title bar's add icon can be
        // tapped, and the adapter must be set before loadRooms posts a message that calls
        // roomAdapter.setRooms.
        popupHelper = new MessagePopupWindow();

        showTitleBar(getResources().getString(R.string.msg_title));

        bindListeners();

        roomAdapter = new ChatRoomAdapter(getActivity(), new MessageRoomSelectListener(this));
        listView.setAdapter(roomAdapter);

        filterEdit.addTextChangedListener(new MessageSearchWatcher(this));

        loadRooms();
    }

    public void showTitleBar(final String title) {
        titlePopup = new TitleBar(getActivity(), titleView);
        titlePopup.setMoreIcon(this.getResources().getDrawable(
                R.drawable.caidan), new MessageMenuClickListener(this));
        titlePopup.setTitle(title, getResources().getColor(R.color.black));
        titlePopup.setBackgroundColor(getResources().getColor(R.color.white));
        titlePopup.setInfoIcon(this.getResources().getDrawable(
                R.drawable.plus_add), new MessageAddClickListener(this));
    }

    /**
     * Marks the room as read, sets the app-wide badge to 0 rather than to the sum of the other
     * rooms, and passes the room, plus its draft looked up by room ID when drafts is set, to the
     * chat screen.
     */
    void openChat(MllChatRoom room) {
        selectedRoom = room;
        openingChat = false;
        hideInputMethod();
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        room.setUnReadMessageNumber(0);
        MainActivity.instance.setUnreadCount(0);
        roomAdapter.setRooms(rooms);
        intent.putExtra("room", room);
        if (drafts != null) {
            intent.putExtra("draft", drafts.get(room.getRoomID()));
        }
        MobclickAgent.onEvent(getActivity(), "chat_click");
        // Request code 6004 is not handled in onActivityResult, so returning from the chat only
        // clears selectedRoom.
        startActivityForResult(intent, 6004);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.msg_pop_addfriends:
                Intent friendsIntent = new Intent(getActivity(), AddFriendsActivity.class);
                startActivityForResult(friendsIntent, 6004);
                MobclickAgent.onEvent(getActivity(), "add_friend");
                popupHelper.dismissPopup();
                break;
            case R.id.msg_pop_scan:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Started from the host activity, so the result arrives at the activity's
                // onActivityResult with code 3; this fragment's code-3 branch runs only if the
                // activity passes it on.
                getActivity().startActivityForResult(intent, scanRequestCode);
                MobclickAgent.onEvent(getActivity(), "zxing_click");
                popupHelper.dismissPopup();
                break;

        }
    }

    /**
     * Returns without posting anything when no user is logged in, so the list keeps its previous
     * contents.
     */
    final void loadRooms() {
        UserModle userModle = (UserModle) MllApplication.getInstance().getGlobal("LOGIN_USER");
        if (userModle == null) {
            return;
        }
        List<MllChatRoom> rooms = ChatManager.getInstance().listRooms(userModle.getUsername());
        String filter = filterEdit.getText().toString();
        try {
            // An empty result posts code 2, which clears the list and shows the empty view
            // whatever the filter is.
            if (rooms.size() == 0) {
                handler.sendEmptyMessage(2);
            } else {
                if (filter.equals("")) {
                    this.rooms = rooms;
                    handler.sendEmptyMessage(1);
                } else if (!filter.equals("")) {
                    this.rooms.clear();
                    // Matching is a case-sensitive substring test on the room name: filter "Li"
                    // keeps "Lily" and "Oliver" but not "lily".
                    for (MllChatRoom room : rooms) {
                        if (room.getRoomName().contains(filter)) {
                            this.rooms.add(room);
                        }
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Each listener object is created only once, but all three are registered with ChatManager on
     * every call.
     */
    private void bindListeners() {
        if (roomListener == null) {
            roomListener = new MessageRoomListener(this);
        }

        if (serviceListener == null) {
            serviceListener = new MessageServiceListener(this);
        }

        if (friendListener == null) {
            friendListener = new ChatMessageListener(this);
        }
        ChatManager.getInstance().registerMessageCallback(friendListener);
        ChatManager.getInstance().registerRoomCallback(roomListener);
        ChatManager.getInstance().registerServiceUpdateCallback(serviceListener);
    }

    /**
     * Updates only the first room whose members include the service's username, and the loop
     * returns after posting code 5. The avatar is always copied, but the name only when the
     * nickname is non-empty. If no room matches, nothing is posted.
     */
    void refreshRoomInfo(MllChatService service) {
        try {
            for (MllChatRoom room : rooms) {
                for (String username : room.getUsernames()) {
                    if (username.equals(service.getUsername())) {
                        room.setRoomAvatar(service.getAvatar());
                        if (!TextUtils.isEmpty(service.getNickname())) {
                            room.setRoomName(service.getNickname());
                        }
                        handler.sendEmptyMessage(5);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "联系人更新了信息，本地同步失败!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sums the per-room unread counts for the main badge: rooms with 2, 0 and 3 unread give 5. Any
     * exception is only printed.
     */
    final void updateUnreadCount() {
        try {
            int count = 0;
            for (MllChatRoom room : rooms) {
                count += room.getUnReadMessageNumber();
            }
            MainActivity.instance.setUnreadCount(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared for every request code before the switch, so any result ends the current room
        // selection.
        selectedRoom = null;
        switch (requestCode) {
            case scanRequestCode:
                String result = data == null ? null : data.getStringExtra("result");
                if (result != null) {
                    // Text containing both markers is shown in a dialog; anything else is taken as
                    // a username to search for.
                    if (result.contains("examplemall") && result.contains("goods-")) {
                        new AlertDialogBuilder(getActivity())
                                .build()
                                .setMessage("\n" + result + "\n")
                                .show();
                    } else {
                        searchFriend(result);
                    }
                }
                break;
        }
    }

    /**
     * Uses the given field's window token and HIDE_NOT_ALWAYS; any exception, such as the fragment
     * being detached, is only printed.
     */
    public void hideKeyboard(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(filterEdit.getWindowToken(), 0); //强制隐藏键盘
    }


    /**
     * Refuses to search for the logged-in user's own name; otherwise shows a cancelable loading
     * dialog and hands the search result to ServiceListCallback.
     */
    private void searchFriend(String username) {
        UserModle userModle = (UserModle) MllApplication.getInstance().getGlobal("LOGIN_USER");
        if (TextUtils.equals(username, userModle.getUsername())) {
            Toast.makeText(getActivity(), "不能添加自己为好友!", Toast.LENGTH_SHORT).show();
        } else {
            LoadingDialog.showLoadingDialog(getActivity(), "搜索中...", true);
            ChatManager.getInstance().searchServices(username, new ServiceListCallback(this));
        }
    }
}
