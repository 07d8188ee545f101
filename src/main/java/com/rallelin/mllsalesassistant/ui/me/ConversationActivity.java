/*
 * Lists the call history held by the "UserTalkProvider" entry of the application registry, newest
 * first, by reversing the provider's list before handing it to a TalkHistoryAdapter. h builds the
 * list and the adapter, and f binds the adapter to the list view, so f needs h to have run first.
 * The list area and divider are made visible only when the history is non-empty; otherwise the
 * views keep their layout visibility. Every onStart after the first redraws the list.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.user.TalkHistoryAdapter;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

public class ConversationActivity extends NewBaseActivity {

    @BindView(id = R.id.tv_title)
    private TextView titleView;
    @BindView(id = R.id.iv_back_gray, click = true)
    private ImageView backButton;
    @BindView(id = R.id.title_view)
    private LinearLayout titleLayout;
    @BindView(id = R.id.call_list_id)
    private ListView callListView;
    @BindView(id = R.id.no_call_img)
    private LinearLayout noCallLayout;
    @BindView(id = R.id.conversion_list_rl)
    private RelativeLayout conversionLayout;
    @BindView(id = R.id.coversation_line_v)
    View dividerView;

    private TalkHistoryAdapter adapter;
    /**
     * False until the first onStart, so that start skips a refresh of the freshly built adapter.
     */
    private boolean isResumed;
    private List<UserTalkHistory> talkHistory = new ArrayList<>();
    private TalkHistoryManager talkProvider;

    @Override
    public void d() {
        setContentView(R.layout.activity_usercenter_mycollect);
    }

    @Override
    public void f() {
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("我的通话");
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Checks the list filled in h; an empty history leaves the no-call layout as laid out.
        if (talkHistory.size() != 0) {
            conversionLayout.setVisibility(View.VISIBLE);
            noCallLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
        }
        callListView.setAdapter(adapter);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only redraws; it does not read the provider again, so new calls appear only if they land
        // in this same list object.
        if (isResumed) {
            adapter.notifyDataSetChanged();
        } else {
            isResumed = true;
        }
    }

    @Override
    public void h() {
        super.h();
        talkProvider = (TalkHistoryManager) MllApplication.getInstance().get("UserTalkProvider");
        talkHistory = talkProvider.getTalkHistory();
        // Reverses in place, so if getTalkHistory hands back the provider's own list, the
        // provider's order flips too.
        Collections.reverse(talkHistory);
        adapter = new TalkHistoryAdapter(talkHistory, this);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_gray:
                closeActivity();
                break;
        }
    }


    private void closeActivity() {
        finish();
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
