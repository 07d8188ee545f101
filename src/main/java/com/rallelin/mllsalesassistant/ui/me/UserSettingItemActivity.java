/*
 * Name-editing screen. The current name arrives in the "name" intent extra and is placed in a
 * clearable edit field, whose editor actions go to UserSettingItemEditorListener. The back button
 * finishes the screen, and hideKeyboard dismisses the soft keyboard. Umeng analytics is told when
 * the screen resumes and pauses.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class UserSettingItemActivity extends NewBaseActivity{

	@BindView(id = R.id.iv_back_gray, click = true)
	private ImageView ivGoBack;
	@BindView(id = R.id.tv_title)
	private TextView tivTitle;
	@BindView(id = R.id.title_view)
	private LinearLayout titleView;
	
	private TitleBar textHelper;

	private View rootView;

	/**
	 * Package-visible, with no bound view; set in initName().
	 */
	ClearEditText nameEdit;

	@Override
	public void d() {
		setContentView(R.layout.activity_user_setting_item);
	}

	@Override
	public void f() {
		super.f();
		// initName must run before setListeners, because setListeners dereferences nameEdit.
		initName();
		ivGoBack.setVisibility(View.VISIBLE);
		tivTitle.setVisibility(View.VISIBLE);
		tivTitle.setText("修改姓名");
		titleView.setBackgroundColor(this.getResources().getColor(R.color.white));
		setListeners();
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_gray:
			finish();
			break;

		}
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard(EditText s) {

		// Uses the window token of whichever view has focus, not the passed field; with no focused
		// view nothing is hidden, and any exception is only printed.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (this.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void setListeners() {
		nameEdit.setOnEditorActionListener(new UserSettingItemEditorListener(this));
	}

	protected void initName() {
		
		// A missing extra gives null, which leaves the field empty.
		String name = getIntent().getStringExtra("name");
		nameEdit = (ClearEditText) findViewById(R.id.ed_name);
		nameEdit.setText(name);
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
