/*
 * Binds a list of notices to rows that show an unread marker, a type label and icon, the content,
 * and a reformatted creation time. setNotices swaps the list and asks the list view to rebind.
 * getView reuses recycled rows through a NoticeViewHolder stored as the view tag.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.utils.DateUtils;

import java.util.List;

/**
 * 
 * 通知公告Adapter
 */
public class NoticeAdapter extends BaseAdapter {

	/**
	 * Used both to inflate rows and to load the type icons.
	 */
	private Context context;
	private List<NoticeInfoModle> notices;

	public NoticeAdapter() {
	}

	public NoticeAdapter(Context context, List<NoticeInfoModle> notices) {
		this.context = context;
		this.notices = notices;
	}

	/**
	 * Replacing the list and calling notifyDataSetChanged makes the list view query getCount and
	 * getView again with the new data.
	 */
	public void setNotices(List<NoticeInfoModle> notices) {
		this.notices = notices;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		// A recycled view already carries its holder in the tag, so findViewById runs only once
		// for each inflated row.
		if (convertView != null) {
			holder = (NoticeViewHolder) convertView.getTag();
		} else {
			// Inflating with a null parent means the item layout's root layout parameters are not
			// applied against the list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.notice_detail_item, null);
			holder = new NoticeViewHolder();
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.notice_iv);
			holder.unreadView = (ImageView) convertView
					.findViewById(R.id.notice_unread_iv);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.notice_content);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.notice_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.notice_time);
			convertView.setTag(holder);
		}
		NoticeInfoModle noticeInfoModle = notices.get(position);
		// Read notices hide the unread marker with GONE, so it takes no space. Unread notices show
		// it again, which matters when a recycled row last showed a read notice.
		if (noticeInfoModle.isRead()) {
			holder.unreadView.setVisibility(View.GONE);
		} else {
			holder.unreadView.setVisibility(View.VISIBLE);
		}

		// The title field holds a type code: "1", "2" and "3" map to the meeting, activity and
		// training labels and icons. Any other code sets neither the label nor the icon.
		if (noticeInfoModle.getTitle().equals("1")) {// 会议通知
			holder.titleView.setText("会议通知");
			holder.iconView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_meeting));
		} else if (noticeInfoModle.getTitle().equals("2")) {// 活动通知
			holder.titleView.setText("活动通知");
			holder.iconView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_activity));
		} else if (noticeInfoModle.getTitle().equals("3")) {// 培训通知
			holder.titleView.setText("培训通知");
			holder.iconView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_train));
		}
		holder.contentView.setText(noticeInfoModle.getContent());
		// The creation date is reformatted to minute precision, for example a value becomes
		// "yyyy-MM-dd HH:mm" like "2020-01-31 09:05".
		String time = DateUtils.reformatDateTime(noticeInfoModle.getCreateDate(),
				"yyyy-MM-dd HH:mm");
		holder.timeView.setText(time);
		return convertView;
	}

	/**
	 * Caches the five child views of one row; instances live in the row's tag.
	 */
	public class NoticeViewHolder {
		ImageView iconView;
		ImageView unreadView;
		TextView titleView;
		TextView contentView;
		TextView timeView;
	}
}
