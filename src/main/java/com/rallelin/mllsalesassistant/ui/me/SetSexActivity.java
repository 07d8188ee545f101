/*
 * Screen for choosing a gender from three rows (secret, gentleman, lady). Tapping a row shows only
 * that row's check image and records the choice as a code string. The back button opens
 * UserSettingActivity. Umeng analytics is told when the screen resumes and pauses.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class SetSexActivity extends NewBaseActivity {
	@BindView(id = R.id.iv_back_gray, click = true)
	private ImageView ivGoBack;
	@BindView(id = R.id.tv_title)
	private TextView tivTitle;
	@BindView(id = R.id.title_view)
	private LinearLayout titleView;
	@BindView(id = R.id.sex_secrecy, click = true)
	private RelativeLayout secrteyLayout;
	@BindView(id = R.id.sex_gentleman, click = true)
	private RelativeLayout menLayout;
	@BindView(id = R.id.sex_lady, click = true)
	private RelativeLayout womenLayout;

	/**
	 * Check images at indexes 0 to 2, in the same order as the gender codes; they are filled in
	 * f() and then read by selectCheckBox.
	 */
	private ImageView[] checkImg = new ImageView[3];
	/**
	 * Holds "0", "1" or "2" after a row tap, and null until then.
	 */
	private String gender;

	/**
	 * Sets this screen's layout.
	 */
	@Override
	public void d() {
		setContentView(R.layout.activity_set_sex);
	}

	/**
	 * Shows the back button and title on a white bar, then looks up the three check images by ID.
	 */
	@Override
	public void f() {
		ivGoBack.setVisibility(View.VISIBLE);
		tivTitle.setVisibility(View.VISIBLE);
		tivTitle.setText("性别");
		titleView.setBackgroundColor(this.getResources().getColor(R.color.white));

		checkImg[0] = (ImageView) findViewById(R.id.checkBox_secrecy);
		checkImg[1] = (ImageView) findViewById(R.id.checkBox_gentleman);
		checkImg[2] = (ImageView) findViewById(R.id.checkBox_lady);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_gray:
			// Back starts a new UserSettingActivity instead of finishing this one.
			this.startActivity(new Intent(this, UserSettingActivity.class));
			break;
		case R.id.sex_secrecy:
			selectCheckBox(0);
			gender = "0";
			break;
		case R.id.sex_gentleman:
			selectCheckBox(1);
			gender = "1";
			break;
		case R.id.sex_lady:
			selectCheckBox(2);
			gender = "2";
			break;
		}

	}

	/**
	 * 选中的checkbox
	 * 
	 * @param index
	 */
	private void selectCheckBox(int index) {
		// An index outside 0 to 2 hides all three images.
		for (int i = 0; i < checkImg.length; i++) {
			if (i == index) {
				checkImg[i].setVisibility(View.VISIBLE);
			} else {
				checkImg[i].setVisibility(View.GONE);
			}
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
