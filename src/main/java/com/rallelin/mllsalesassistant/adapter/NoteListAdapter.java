/*
 * List adapter for notes, used in at least two modes that ConfirmDeleteListener tells apart. Each
 * row shows the title, a short creation time, the text, the voice length and the first image. Each
 * row also gets delete, edit and voice-play handlers that reach back into this adapter's fields.
 * All rows share one AudioRecordPlayer, and its completion callback redraws the list. cancelAlarm
 * rebuilds an alarm's request code from the reminder date so that it can cancel the alarm.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.utils.AudioRecordPlayer;
import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.utils.MyAlarmReceiver;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.kymjs.kjframe.b_2;

public class NoteListAdapter extends BaseAdapter {
	Context context;
	/**
	 * ConfirmDeleteListener removes items from this list directly, so it has to be a mutable list
	 * that this adapter shares.
	 */
	ArrayList<NoteInfoModle> notes;
	LayoutInflater inflater;
	/**
	 * A single player serves every row, so whether a tap plays or stops depends on this player's
	 * state, not on the row.
	 */
	AudioRecordPlayer voicePlayer = new AudioRecordPlayer();
	/**
	 * Read by ConfirmDeleteListener: 1 and 2 choose which delete-all broadcast it sends when the
	 * list becomes empty.
	 */
	int mode = 0;

	public NoteListAdapter(Context context,
						   ArrayList<NoteInfoModle> notes, int mode) {
		this.mode = mode;
		this.context = context;
		this.notes = notes;
		inflater = LayoutInflater.from(context);

		// Playback completion triggers notifyDataSetChanged, and each redrawn row resets its icon
		// to play.
		voicePlayer.setCallback(new VoicePlayerRefreshListener(this));
	}

	public void setNotes(ArrayList<NoteInfoModle> notes) {
		this.notes = notes;
		this.notifyDataSetChanged();
	}

	public AudioRecordPlayer getVoicePlayer() {
		return voicePlayer;
	}

	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public Object getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoteViewHolder holder;
		// A new row inflates the layout and looks up its views once; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new NoteViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.note_list_item,
					null);
			holder.title = (TextView) convertView.findViewById(R.id.note_title);
			holder.time = (TextView) convertView.findViewById(R.id.note_time);
			holder.length = (TextView) convertView.findViewById(R.id.voice_length);
			holder.content = (TextView) convertView.findViewById(R.id.note_content);
			holder.clockIcon = (ImageView) convertView.findViewById(R.id.note_clock);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.note_delete);
			holder.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.note_voice_layout);
			holder.voiceStateIcon = (ImageView) convertView.findViewById(R.id.note_item_voicestate);
			holder.imageView = (ImageView)convertView.findViewById(R.id.imageview);
			holder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.item_root);
			convertView.setTag(holder);
		} else {
			holder = (NoteViewHolder) convertView.getTag();
		}



		final NoteInfoModle note = notes.get(position);

		holder.title.setText(note.getType());

		// Creation time is shown as month-day hour:minute, for example 03-05 14:30.
		String formatTime = DateUtils.reformatDateTime(note.getCreateTime(),
				"MM-dd HH:mm");
		holder.time.setText(formatTime);
		holder.content.setText(note.getContent());

		if("".equals(note.getLetDate())){
			holder.clockIcon.setVisibility(View.GONE);
		}

		if (note.getVoicePath() != null && !"".equals(note.getVoicePath())) {
			try {
				// The result is treated as milliseconds and cut to whole seconds. Anything above
				// 60 shows as 60; for example 75000 ms gives 75, which is shown as 60″.
				long voiceDuration = AudioRecordPlayer.getAmrDuration(new File(
						note.getVoicePath()));
                voiceDuration=voiceDuration/1000;
				if(voiceDuration<=60){
					holder.length.setText(voiceDuration + " \u2033");
				}else
			  	    holder.length.setText(60 + " \u2033");
			} catch (IOException e) {
				// On an IOException only the trace is printed and the length text is not set for
				// this bind.
				e.printStackTrace();
			}
		}

		String imagePath = note.getImagePath();

		// A new b_2 is created on each bind.
		b_2 kjb = new b_2();
		if(imagePath!=null&&!"".equals(imagePath)){
			holder.imageView.setVisibility(View.VISIBLE);
			// The path field can hold several comma-separated paths; the row passes only the first
			// one, with this holder, to kjb.a.
			String[] images = imagePath.split(",");
			kjb.a(holder.imageView, images[0],new ImageLoadCallback(this,
					holder));
		}else{
			holder.imageView.setVisibility(View.GONE);
		}

		if (note.getVoicePath() != null && !"".equals(note.getVoicePath())) {
			holder.voiceLayout.setVisibility(View.VISIBLE);
		} else {
			holder.voiceLayout.setVisibility(View.GONE);
		}

		if (note.getContent() != null && !"".equals(note.getContent())) {
			holder.content.setVisibility(View.VISIBLE);
		} else {
			holder.content.setVisibility(View.GONE);
		}


		// The provider is fetched by name from the application on each bind and handed to the
		// delete handler.
		final NoteProvider noteProvider = ((NoteProvider) MllApplication
				.getInstance().getProvider("NoteProvider"));
		// Handlers are attached anew on each bind, so a recycled row acts on the note and position
		// it currently shows.
		holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, note, noteProvider, position));
		holder.itemRoot.setOnClickListener(new EditNoteClickListener(this, note));

		//给语音播放按钮添加点击事件
		holder.voiceStateIcon.setImageResource(android.R.drawable.ic_media_play);
		holder.voiceLayout.setOnClickListener(new VoicePlayClickListener(this, holder, note));
		return convertView;
	}

	public void release() {

	}

	/**
	 * AlarmManager.cancel matches an alarm by its PendingIntent. The receiver class and request
	 * code must therefore be built exactly as when the alarm was set. An empty date skips the
	 * cancel.
	 */
	public void cancelAlarm(String dateStr) {

		if (!TextUtils.isEmpty(dateStr)) {
			int alarmId = alarmIdFromTime(dateStr);

			Intent intent = new Intent(context,
					MyAlarmReceiver.class);
			PendingIntent senderr = PendingIntent
					.getBroadcast(context, alarmId, intent, 0);
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			am.cancel(senderr);
		}

	}

	/**
	 * "2021-03-05 14:30" gives 2103051430, the same code CreateNoteActivity.timeToRequestCode
	 * gives (later years wrap past the int range). The input must match yyyy-MM-dd HH:mm.
	 */
	public int alarmIdFromTime(String dateStr) {
		if (TextUtils.isEmpty(dateStr)) {
			return 0;
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			// A date that does not parse gives 0, and 0 is then used as the request code.
			return 0;
		}

		return (int) Long.parseLong(DateUtils.formatTime(date.getTime(), "yyMMddHHmm"));
	}

	/**
	 * Holds one row's views, found once when the row is inflated and kept as its tag.
	 * ImageLoadCallback and VoicePlayClickListener update the row through it.
	 */
	public static class NoteViewHolder {
		LinearLayout container;
		TextView title;
		TextView time;
		TextView length;
		TextView content;
		ImageView clockIcon;
		ImageView deleteIcon;
		RelativeLayout voiceLayout;
		ImageView voiceStateIcon;
		ImageView imageView;
		RelativeLayout itemRoot;
	}
}
