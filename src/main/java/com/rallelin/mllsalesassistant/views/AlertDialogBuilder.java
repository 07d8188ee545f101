/*
 * Builds a centred alert card from the helper_alertdialog layout and adds a 60 dp image and a
 * message text under the title in code. build (or builder) must be called first, because it
 * creates every view and the Dialog that the setters write to. The setters only fill in text,
 * listeners and flags. show then runs updateButtons, which uses those flags to decide which title
 * and buttons become visible. The card starts at a fixed 270 by 131 dp; setMessage switches it to
 * wrap-content height, and setImageUrl adds the image height only while the height is still fixed.
 */
package com.rallelin.mllsalesassistant.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

import org.kymjs.kjframe.KJBitmap;

public class AlertDialogBuilder {

	private Context context;
	Dialog dialog;
	private Display display;
	private LinearLayout contentView;

	private TextView titleView, cancelView, sureView;
	private TextView messageView;
	private ImageView imageView;

	/**
	 * Set by the setters and read only in updateButtons; nothing resets them, so they carry over
	 * to later show calls on the same builder.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasSure = false;
	private boolean hasCancel = false;

	public AlertDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * 创建弹出框（必需）
	 */
	public AlertDialogBuilder build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.helper_alertdialog, null);

		contentView = (LinearLayout) view
				.findViewById(R.id.helper_dialog_view);
		titleView = (TextView) view.findViewById(R.id.helper_dialog_title);
		titleView.setVisibility(View.GONE);

		cancelView = (TextView) view
				.findViewById(R.id.helper_dialog_cancel);
		cancelView.setVisibility(View.GONE);

		sureView = (TextView) view
				.findViewById(R.id.helper_dialog_sure);
		sureView.setVisibility(View.GONE);

		// Message and image sit under the title, hidden until setMessage/setImageUrl.
		ViewGroup titleParent = (ViewGroup) titleView.getParent();
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setVisibility(View.GONE);
		// Inserted right after the title, and the message right after the image, so the order
		// under the parent is title, image, message.
		titleParent.addView(imageView, titleParent.indexOfChild(titleView) + 1,
				new LinearLayout.LayoutParams(dip2px(context, 60f), dip2px(context, 60f)));
		messageView = new TextView(context);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		messageView.setTextColor(Color.BLACK);
		messageView.setGravity(Gravity.CENTER);
		int padding = dip2px(context, 10f);
		messageView.setPadding(padding, padding / 2, padding, padding / 2);
		messageView.setVisibility(View.GONE);
		titleParent.addView(messageView, titleParent.indexOfChild(imageView) + 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dip2px(context, 270f),
				dip2px(context, 131f));
		// At density 2 the card starts at 540 by 262 px.
		contentView.setLayoutParams(layoutParams);
		return this;
	}

	/**
	 * Same as build().
	 */
	public AlertDialogBuilder builder() {
		return build();
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 设置标题
	 */
	public AlertDialogBuilder setTitle(String title) {
		hasTitle = true;
		if ("".equals(title)) {
			titleView.setText("");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	/**
	 * 设置内容
	 */
	public AlertDialogBuilder setMessage(String message) {
		hasMessage = true;
		// Only the first call resizes the card; later calls just replace the text.
		if (messageView.getVisibility() != View.VISIBLE) {
			// The card keeps its current height as a minimum and grows with the message.
			contentView.setMinimumHeight(contentView.getLayoutParams().height);
			contentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		messageView.setText(TextUtils.isEmpty(message) ? "" : message);
		messageView.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 设置内容及其对齐方式（Gravity）
	 */
	public AlertDialogBuilder setMessage(String message, int gravity) {
		setMessage(message);
		messageView.setGravity(gravity);
		return this;
	}

	/**
	 * 设置图片（网络地址）
	 */
	public AlertDialogBuilder setImageUrl(String url) {
		if (imageView.getVisibility() != View.VISIBLE) {
			// The card grows by the image height, so the buttons stay inside it.
			if (contentView.getLayoutParams().height >= 0) {
				// Skipped once setMessage has set the height to WRAP_CONTENT, a negative constant,
				// because the card then grows to fit by itself; with the fixed height, 131 dp plus
				// the 60 dp image gives 191 dp.
				contentView.getLayoutParams().height += imageView.getLayoutParams().height;
			}
			imageView.setVisibility(View.VISIBLE);
		}
		// Because the visibility check above runs only once, calling this again with another URL
		// replaces the picture without growing the card a second time.
		new KJBitmap().display(imageView, url);
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancel) {
		// Needs build first, because dialog is null until then.
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * 设置确定按钮
	 */
	public AlertDialogBuilder setPositiveButton(String text,
			final View.OnClickListener listener) {
		hasSure = true;
		if ("".equals(text)) {
			sureView.setText("");
		} else {
			sureView.setText(text);
		}
		sureView.setOnClickListener(new SureClickListener(this, listener));
		return this;
	}

	/**
	 * 设置取消按钮
	 */
	public AlertDialogBuilder setNegativeButton(String text,
			final View.OnClickListener listener) {
		hasCancel = true;
		if ("".equals(text)) {
			cancelView.setText("");
		} else {
			cancelView.setText(text);
		}
		cancelView
				.setOnClickListener(new CancelClickListener(this, listener));
		return this;
	}

	private void updateButtons() {
		// 默认状态
		if (!hasTitle && !hasMessage) {
			titleView.setText("");
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}

		// With no button set, the sure view becomes a blank button whose click goes to a
		// DismissClickListener on this builder.
		if (!hasSure && !hasCancel) {
			sureView.setText("");
			sureView.setVisibility(View.VISIBLE);
			sureView.setOnClickListener(new DismissClickListener(this));
		}

		// The button cases by hasSure and hasCancel: both shows both, with the left-side
		// background on cancel; only sure shows sure alone; only cancel shows cancel with the
		// single-button background; neither is handled above.
		if (hasSure && hasCancel) {
			sureView.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setBackgroundResource(R.drawable.alertdialog_left_selector);
		}
		if (hasSure && !hasCancel) {
			sureView.setVisibility(View.VISIBLE);
		}

		if (!hasSure && hasCancel) {
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

	}

	public void show() {
		// Runs on every show, so visibility reflects all setters called before this call.
		updateButtons();
		dialog.show();
	}
}
