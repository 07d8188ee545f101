/*
 * Dialog with its own style that shows a spinning image and an optional message. The layout is
 * inflated and the message view found in the constructor. The spinner animation is started
 * whenever the window's focus changes, so it runs once the dialog is on screen.
 */
package com.rallelin.mllsalesassistant.picture;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

public class LoadingDialog extends Dialog {

	private Context context;
	private TextView messageView;
	private ImageView spinner;
	private View contentView;

	public LoadingDialog(Context context) {
		super(context, R.style.iphone_progress_dialog);
		this.context = context;

		// load content view
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.view_progress_dialog , null);
		messageView = (TextView) contentView
				.findViewById(R.id.iphone_progress_dialog_txt);

		setContentView(contentView);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Runs on both focus gain and loss, so each change restarts the animation from the start.
		spinner = (ImageView) contentView
				.findViewById(R.id.iphone_progress_dialog_img);
		// load animation
		Animation spinnerAnimation = AnimationUtils.loadAnimation(context, R.anim.progressbar);
		// start animation
		spinner.startAnimation(spinnerAnimation);
	}

	public void setMessage(String message) {
		// The text view is made visible each time a message is set.
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}

	/**
	 * Takes a string resource id rather than the text itself.
	 */
	public void setMessage(int messageRsId) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(messageRsId);
	}
}
