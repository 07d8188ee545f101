/*
 * Counts characters in the notice text: every change logs the text and its length and updates
 * contentCountView as "length/140".
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.utils.LogUtils;

class NoticeTextWatcher implements TextWatcher {

	final AddNoticeActivity activity;

	NoticeTextWatcher(AddNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		LogUtils.log(activity.context, "text on", s.toString(), false);
		int length = s.length();
		// The toast appears only at a length of exactly 140, for example when the 140th character
		// is typed.
		if (length == 140) {
			Toast.makeText(activity, "请将公告内容保持在140字以内", Toast.LENGTH_SHORT).show();
		}
		LogUtils.log(activity.context, "text count", length + "", false);
		activity.contentCountView.setText((length) + "/140");
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
