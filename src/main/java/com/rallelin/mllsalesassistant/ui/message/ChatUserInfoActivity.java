/*
 * Shows a searched chat user and lets the user add them. h reads the user from the intent, and f
 * fills the name, user name and phone. The add button runs ChatManager.addService on a background
 * thread. That thread records the outcome in extraInfo and then sends message 1 to
 * ChatUserInfoHandler, which displays the result.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rallelin.core.ChatManager;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

/**
 * 联系人资料: shows a chat user found by search (extra "chatService") and adds them as a contact.
 */
public class ChatUserInfoActivity extends NewBaseActivity {

    @BindView(id = R.id.chat_user_info_close)
    private View closeView;
    @BindView(id = R.id.chat_user_info_name)
    private TextView nameText;
    @BindView(id = R.id.chat_user_info_username)
    private TextView usernameText;
    @BindView(id = R.id.chat_user_info_tel)
    private TextView telText;
    @BindView(id = R.id.chat_user_info_add, click = true)
    private Button addButton;

    MllChatService chatService;
    /**
     * Text shown by ChatUserInfoHandler after an add; null means the add failed.
     */
    String extraInfo;
    Handler handler = new ChatUserInfoHandler(this);

    @Override
    public void d() {
        setContentView(R.layout.chat_user_info);
    }

    @Override
    public void h() {
        super.h();
        chatService = (MllChatService) getIntent().getSerializableExtra("chatService");
    }

    @Override
    public void f() {
        super.f();
        closeView.setOnClickListener(new ChatUserInfoCloseClickListener(this));
        // f depends on chatService having been read by h. When the extra is missing, only the
        // close button is wired and the texts stay as laid out.
        if (chatService == null) {
            return;
        }
        // Shows the nickname when one is set, and falls back to the user name otherwise.
        nameText.setText(TextUtils.isEmpty(chatService.getNickname())
                ? chatService.getUsername() : chatService.getNickname());
        usernameText.setText(chatService.getUsername());
        telText.setText(chatService.getTel());
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // A tap on add does nothing when no chat user was passed in.
        if (v.getId() == R.id.chat_user_info_add && chatService != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Any exception from addService counts as a failure. extraInfo is written
                    // before the message is sent, so the handler reads the outcome of this
                    // attempt.
                    try {
                        ChatManager.getInstance().addService(chatService.getUsername());
                        extraInfo = "添加成功";
                    } catch (Exception e) {
                        extraInfo = null;
                    }
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }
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
}
