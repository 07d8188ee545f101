/*
 * Screen for finding a user and adding them as a friend, either by typing a username or by
 * scanning a QR code. A typed search goes through ChatManager.searchServices with
 * SearchResultCallback, and a scan goes through UserSearchCallback. Both callbacks refill the
 * shared services list and post codes to AddFriendsHandler, which updates the list or shows
 * toasts. Tapping a result, or a scan with a match, ends in QrCodeResultHandler.handleScannedText.
 * The room and service listeners are built once in h() and are registered with ChatManager only
 * while the window has focus, so a failed add reaches the handler as code 4 with errorMessage.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rallelin.core.ChatManager;
import com.rallelin.core.listener.MessageListener;
import com.rallelin.core.listener.ServiceListener;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter2.FriendListAdapter;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.ClearEditText;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.zxing.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 添加好友
 */
public class AddFriendsActivity extends NewBaseActivity implements FriendListAdapter.ItemClickListener {

    @BindView(id = R.id.addf_title)
    private View titleView;

    //查找用户
    @BindView(click = true, id = R.id.rl_user_search)
    private LinearLayout searchLayout;

    //扫描二维码
    @BindView(click = true, id = R.id.rl_erweima)
    private RelativeLayout qrCodeLayout;

    /**
     * Shown when the input is blank and hidden while results are listed; SearchTextWatcher and
     * handler code 2 switch it.
     */
    @BindView(id = R.id.rl_erweima)
    RelativeLayout emptyLayout;

    //电话号码
    @BindView(id = R.id.input_telnum)
    private ClearEditText telInput;

    @BindView(id = R.id.lv_roaster)
    ListView resultList;

    //callbacks
    MessageListener roomCallback;
    private ServiceListener serviceCallback;

    FriendListAdapter adapter;
    /**
     * Results of the latest search, passed to the adapter and shared with both search callbacks,
     * SearchTextWatcher and AddFriendsHandler; each successful callback clears it before adding
     * new matches.
     */
    List<MllChatService> services = new ArrayList<>();
    /**
     * Message from the last onServiceFailed; handler code 4 shows it, or a generic retry toast
     * when it is null.
     */
    String errorMessage;
    /**
     * Built with the implicit Handler() constructor, so it is bound to the looper of the thread
     * that constructs the activity; callbacks post codes here so that the UI work runs on that
     * thread.
     */
    Handler handler = new AddFriendsHandler(this);

    @Override
    public void d() {
        setContentView(R.layout.activity_add_friends);
    }

    @Override
    public void h() {
        super.h();
        TitleBar titleBar = new TitleBar(this, titleView);
        titleBar.setTitle("添加好友", getResources().getColor(R.color.black))
                .setBackIcon(R.drawable.mll_back, null)
                .setBackgroundColor(getResources().getColor(R.color.white));

        // The activity is passed as the item listener, so taps on a result arrive in onItemClick.
        adapter = new FriendListAdapter(services, this, this);
        resultList.setAdapter(adapter);
        telInput.addTextChangedListener(new SearchTextWatcher(this));
        // Created only when missing, so a repeated h() keeps the instances that
        // onWindowFocusChanged registers and unregisters.
        if(roomCallback == null){
            roomCallback = new EmptyRoomCallback(this);
        }
        if(serviceCallback == null){
            serviceCallback = new ServiceCallback(this);
        }

    }

    @Override
    public void widgetClick(View v) {

        super.widgetClick(v);
        switch (v.getId()) {

            case R.id.rl_user_search:
                searchUser(); // 根据用户名查找用户
                break;

            case R.id.rl_erweima: // 扫描二维码加好友
                // The scanner's answer comes back in onActivityResult under this same request
                // code.
                startActivityForResult(new Intent(this, CaptureActivity.class), 12345);
                break;

            default:
                break;
        }
    }

    /**
     * 扫描二维码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 12345:
                // With no returned Intent, there is no scanned text to search for.
                if (data == null) {
                    break;
                }

                String str = data.getStringExtra("result");
                // A missing "result" extra yields null, which is passed to searchUserByCode
                // unchanged.
                searchUserByCode(str);

                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Listeners receive ChatManager events only while this window has focus; losing focus, for
        // example to a dialog or another screen, detaches them.
        if (!hasFocus) {
            ChatManager.getInstance().unregisterRoomCallback(roomCallback);
            ChatManager.getInstance().unregisterServiceCallback(serviceCallback);
        } else {
            ChatManager.getInstance().registerRoomCallback(roomCallback);
            ChatManager.getInstance().registerServiceCallback(serviceCallback);
        }
    }

    /**
     * 根据输入的用户名查找用户
     */
    private void searchUser() {
        String username = telInput.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and posts code
        // 5.
        if (TextUtils.isEmpty(username)) {
            handler.sendEmptyMessage(5);
        } else if(TextUtils.equals(username,((UserModle)MllApplication.getInstance().getObject("LOGIN_USER")).getUsername())){
            Toast.makeText(this,"不能添加自己为好友!",Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog stays up until SearchResultCallback dismisses it on results or on
            // error.
            LoadingDialog.showLoadingDialog(this, "搜索中...", true);
            ChatManager.getInstance().searchServices(username, new SearchResultCallback(this));
        }
    }

    @Override
    public void onItemClick(MllChatService chatService) {
        UserModle modle = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        if (TextUtils.equals(chatService.getUsername(), modle.getUsername())) {
            Toast.makeText(this, "不能添加自己为好友", Toast.LENGTH_SHORT).show();
        } else {
            LoadingDialog.showLoadingDialog(this, "添加好友中...", false);
            new Handler().postDelayed(new AddFriendRunnable(this,chatService), 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog still open from a search or an add whose callback has not
        // yet arrived.
        roomCallback = null;
        serviceCallback = null;
        LoadingDialog.dismissLoadingDialog();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        telInput.setFocusable(false);
        // Result code 6004 matches the request code ShareMllServiceActivity uses to open this
        // screen; there it reloads the recent rooms.
        setResult(6004);
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter key events are consumed here and start a search instead of reaching the focused
        // view.
        if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return super.dispatchKeyEvent(event);
        } else {
            searchUser();
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent sees this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 根据用户名获取好友信息
     */
    private void searchUserByCode(String userName) {
        // Same self check as searchUser but with no empty check. Results go to UserSearchCallback,
        // which opens the first match directly instead of listing it.
        if(TextUtils.equals(userName,((UserModle)MllApplication.getInstance().getObject("LOGIN_USER")).getUsername())){
            Toast.makeText(this,"不能添加自己为好友!",Toast.LENGTH_SHORT).show();
        }else{
            LoadingDialog.showLoadingDialog(this, "搜索中...", true);
            ChatManager.getInstance().searchServices(userName, new UserSearchCallback(this));
        }
    }
}
