/*
 * Test screen with three picker wheels for hours, minutes and seconds. Each wheel is filled with
 * zero-padded labels that carry a Chinese unit suffix and gets its own selection listener. The
 * first minute entry is preselected. Umeng analytics is told when the screen resumes and pauses.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.app.Activity;
import android.os.Bundle;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.views.PickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TextActivity extends Activity {

	/**
	 * Looked up in onCreate; null before it runs.
	 */
	PickerView hour_pv, minute_pv, second_pv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_date);

		hour_pv = (PickerView) findViewById(R.id.hour_pv);
		minute_pv = (PickerView) findViewById(R.id.minute_pv);
		second_pv = (PickerView) findViewById(R.id.second_pv);
		List<String> hourLabels = new ArrayList<String>();
		List<String> minuteLabels = new ArrayList<String>();
		List<String> secondLabels = new ArrayList<String>();

		// Values under 10 get a leading zero, so 7 gives "07时" and 15 gives "15时"; the hour list
		// has 24 entries, and the minute and second lists have 60 each.
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				hourLabels.add("0" + i + "时");
			} else {
				hourLabels.add(i + "时");
			}

		}
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minuteLabels.add("0" + i + "分");

			} else {
				minuteLabels.add(i + "分");
			}
		}

		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				secondLabels.add("0" + i + "秒");

			} else {
				secondLabels.add(i + "秒");
			}
		}
		// 设置数据
		hour_pv.setData(hourLabels);
		// Each listener is built with this activity; the data must be set before selection can
		// report a label.
		hour_pv.setOnSelectListener(new HourPickListener(this));
		minute_pv.setData(minuteLabels);
		minute_pv.setOnSelectListener(new MinutePickListener(this));
		second_pv.setData(secondLabels);
		second_pv.setOnSelectListener(new SecondPickListener(this));
		// 设置选中
		minute_pv.setSelected(0);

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
