/*
 * Title bar built in code: the constructor fixes its height to actionbar_height and sets a
 * background, then addItems inflates a left icon, a bold centre title and a right icon and places
 * each one with createItemParams. Every item's view id is set to its position constant (0, 1 or
 * 2), so an ActionBarClickListener can tell the items apart by v.getId(). Each item gets its own
 * wrapper listener, which forwards clicks only when a non-null listener was passed in.
 */
package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

/**
 * 通用的顶部titlebar
 */
public class NewActionBarView extends RelativeLayout {

	private LayoutInflater inflater; // 布局填充器
	private RelativeLayout.LayoutParams layoutParams; // 布局参数
	
	
	public static final int POSITION_LEFT = 0; // 左边
	public static final int POSITION_CENTER = 1; // 中间
	public static final int POSITION_RIGHT = 2; // 右边

	// 点击事件的监听
	public ActionBarClickListener actionBarClickListener;

	public NewActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context); // 得到填充器
		// 布局的参数=title的高
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getResources()
						.getDimensionPixelOffset(R.dimen.actionbar_height));
		this.setLayoutParams(layoutParams);
		setBackgroundResource(R.drawable.home_entry_item);
	}

	/**
	 * 添加左图标、中间标题和右图标三个条目
	 * @param callName 中间的标题（字符串资源id或字符串）
	 * @param leftIconResId 左边显示的图标
	 * @param rightIconResId 右边显示的图标
	 * @param clickListener  对条目的点击监听
	 */
	public void addItems(Object callName, int leftIconResId, int rightIconResId,
			ActionBarClickListener clickListener) {
		// 依次添加左、中、右三个条目
		addItem(ImageView.class, POSITION_LEFT, leftIconResId, clickListener);
		addItem(TextView.class, POSITION_CENTER, callName, clickListener);
		addItem(ImageView.class, POSITION_RIGHT, rightIconResId, clickListener);
	}

	/**
	 * 把view添加到layout中
	 * 
	 * @param viewType
	 * @param position
	 * @param resIdOrText
	 * @param clickListener
	 */
	public void addItem(Class viewType, int position,
			Object resIdOrText, ActionBarClickListener clickListener) {
		if (viewType.equals(ImageView.class)) {
			// For images, resIdOrText must be a non-null Integer drawable id, because it is cast
			// and unboxed.
			addImageItem(position, (Integer) resIdOrText, clickListener);
		} else if (viewType.equals(TextView.class)) {
			// View classes other than ImageView and TextView are ignored without adding anything.
			addTextItem(position, resIdOrText, clickListener);
		}
	}

	/**
	 * 生成图片条目
	 * 
	 * @param position
	 *            :布局中的位置
	 * @param drawableResId
	 *            :ImageView的图片的id
	 * @param clickListener
	 *            :对条目进行点击,点击事件的接口
	 */
	private void addImageItem(int position, int drawableResId,
			ActionBarClickListener clickListener) {
		ImageView itemView = null;
		// Inflated with no parent, so the layout root's own layout attributes are dropped and
		// createItemParams supplies them instead.
		itemView = (ImageView) inflater.inflate(
				R.layout.actionbar_item_imageview, null);
		itemView.setLayoutParams(createItemParams(position));
		
		itemView.setImageResource(drawableResId);
		itemView.setOnClickListener(new ImageItemClickListener(
				clickListener));
		// The position doubles as the view id, so the right icon has id 2; adding two items at the
		// same position gives them the same id.
		itemView.setId(position);
		this.addView(itemView);
	}

	class ImageItemClickListener implements View.OnClickListener {

		private ActionBarClickListener clickListener;

		public ImageItemClickListener(ActionBarClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View v) {
			// A null listener makes the item inert instead of throwing.
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}
	}


	/**
	 * 
	 * 生成文字条目
	 * @param position
	 *            :布局中的位置
	 * @param resIdOrText
	 *            :字符串资源id或字符串
	 * @param clickListener
	 *            :对条目进行点击,点击事件的接口
	 */
	private void addTextItem(int position, Object resIdOrText,
							 ActionBarClickListener clickListener) {
		TextView itemView = null;
		itemView = (TextView) inflater.inflate(R.layout.actionbar_item_textview,
				null);
		itemView.setLayoutParams(createItemParams(position));
        //判断添加的类型
		String resTextType = "Integer";
		if (resIdOrText !=null){
			resTextType = resIdOrText.getClass().getSimpleName();
		}
		if ("Integer".equals(resTextType)){
			int resTextId = (Integer) resIdOrText;
			itemView.setText(getResources().getString(resTextId));
		}else if ("String".equals(resTextType)){
			itemView.setText((String)resIdOrText);
		}

		// The title is always bold, whatever the layout file sets.
		itemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		itemView.setOnClickListener(new TextItemClickListener(clickListener));
		itemView.setId(position);

		this.addView(itemView);
	}

	// 文字条目的点击监听
	class TextItemClickListener implements View.OnClickListener {

		private ActionBarClickListener clickListener;

		public TextItemClickListener(ActionBarClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}
	}

	// 添加条目的时候的布局参数
	public RelativeLayout.LayoutParams createItemParams(int position) {
		// The height is fixed to margin_pading_20dp and every item is vertically centred; the
		// switch adds only the horizontal placement. POSITION_LEFT aligns to the left edge with a
		// margin_pading_15dp left margin, and a position outside the three constants gets no
		// horizontal rule, so it sits at the left edge with no margin.
		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				getResources().getDimensionPixelOffset(R.dimen.margin_pading_20dp));
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		switch (position) {
		case POSITION_LEFT:
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_pading_15dp);
			break;
		case POSITION_CENTER:
			params.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			break;
		case POSITION_RIGHT:
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_pading_15dp);
			break;
		}
		return params;
	}

	public void setActionBarClickListener(
			ActionBarClickListener actionBarClickListener) {
		this.actionBarClickListener = actionBarClickListener;
	}

	/**
	 * 点击事件的接口
	 */
	public interface ActionBarClickListener {
		/**
		 * Receives the clicked item view, whose id is that item's position constant.
		 */
		void onClick(View v);
	}
}
