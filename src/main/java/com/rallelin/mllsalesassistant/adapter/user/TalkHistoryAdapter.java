/*
 * Supplies list rows for the call history. Each row shows a formatted time, a name shortened to
 * fit (or the number when there is no name) and a call button. The call button's
 * CallHistoryListener uses this adapter's provider, context and history list to save a new entry,
 * place the call and insert the entry at the top before refreshing. The divider line is hidden on
 * the last row only.
 */
package com.rallelin.mllsalesassistant.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话历史适配器
 *
 */
public class TalkHistoryAdapter extends BaseAdapter {

    /**
     * The constructor replaces this default list with its argument; CallHistoryListener inserts
     * into whatever list was passed in.
     */
    List<UserTalkHistory> history = new ArrayList<UserTalkHistory>();
    private LayoutInflater inflater;
    Context context;
    /**
     * Looked up from the application's "UserTalkProvider" when the adapter is created;
     * CallHistoryListener saves through it.
     */
    TalkHistoryManager provider = (TalkHistoryManager) MllApplication.getInstance()
            .getProvider("UserTalkProvider");
    UserTalkHistory tempHistory = new UserTalkHistory();

    public TalkHistoryAdapter(List<UserTalkHistory> history, Context context) {
        this.history = history;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the hash of the date string, which holds the epoch milliseconds saved with
        // the entry.
        return history.get(position).getDate().hashCode();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final UserTalkHistory conversion = history.get(position);
        TalkHistoryViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.conversion_item, null);
            viewHolder = new TalkHistoryViewHolder();
            viewHolder.header = (ImageView) convertView.findViewById(R.id.conversion_item_header);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.conversion_item_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.conversion_item_time);
            viewHolder.phoneButton = (ImageView) convertView.findViewById(R.id.conversion_item_phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TalkHistoryViewHolder) convertView.getTag();
        }

        // getDate holds epoch milliseconds as a string, which DateUtils turns into a display time.
        viewHolder.timeView.setText(DateUtils.formatDateTimeFromMillis(conversion.getDate()));
        if (conversion.getName() != null && !conversion.getName().equals("")) {
            // A name over 11 characters keeps its first 8 plus "...", so a 12-character name shows
            // as 11 characters.
            if (conversion.getName().length() > 11) {
                String name = conversion.getName().substring(0, 8) + "...";
                viewHolder.nameView.setText(name);
            } else {
                viewHolder.nameView.setText(conversion.getName());
            }
        } else {
            viewHolder.nameView.setText(conversion.getMobile());
        }

        viewHolder.phoneButton.setOnClickListener(new CallHistoryListener(this, conversion));
        // Rows are recycled, so visibility is set in both branches; otherwise a reused former last
        // row would keep its divider hidden.
        if (position == history.size() - 1) {
            convertView.findViewById(R.id.conversion_line).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.conversion_line).setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Caches the row's views; it is stored as the row tag.
     */
    class TalkHistoryViewHolder {
        private ImageView header;
        private TextView nameView;
        private TextView timeView;
        private ImageView phoneButton;
    }
}
