/*
 * Grid adapter that shows ImageItems as thumbnails with a selection mark. Selection state lives in
 * several places kept in step by SelectClickListener and ImageSelectClickListener: each item's
 * isSelected flag, the selectedPaths list, selectedPathMap and selectedCount. Each getView binds
 * fresh listeners: taps on the mark go to SelectClickListener and taps on the image go to
 * clickListener. The handler receives a message with what 0 when the five-image limit is reached.
 */
package com.rallelin.mllsalesassistant.picture;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {

	interface OnImageClickListener {

		void onImageClick(int position);
	}

	/**
	 * Optional; SelectClickListener checks it for null before reporting a new count.
	 */
	OnSelectCountChangedListener selectCountListener = null;

	public interface OnSelectCountChangedListener {
		void onSelectCountChanged(int count);
	}

	final String tag = getClass().getSimpleName();

	/**
	 * self variables
	 */

    OnImageClickListener clickListener;
	Activity activity;

	/**
	 * items
	 */
	List<ImageItem> items;
	/**
	 * Keyed and valued by the same path and updated together with selectedPaths.
	 */
	Map<String, String> selectedPathMap = new HashMap<String, String>();
	List<String> selectedPaths = new ArrayList<>();
	/**
	 * Not computed here; the click listeners raise, lower or resync it.
	 */
	public int selectedCount = 0;

	/**
	 * Target of the limit message that SelectClickListener sends with what 0.
	 */
	Handler handler;

	/**
	 * support tools
	 */
	BitmapCache bitmapCache;
	BitmapCache.ImageLoadCallback loadCallback = new GridImageCallback(this);

	public ImageGridAdapter(Activity activity, List<ImageItem> data,
							Handler handler, OnImageClickListener clickListener) {
        this.clickListener = clickListener;
		this.activity = activity;
		this.items = data;
		bitmapCache = new BitmapCache();
		this.handler = handler;
	}


	/**
	 * Empties both path collections and redraws the grid.
	 */
	public void clearSelection() {
		selectedPathMap.clear();
		selectedPaths.clear();
		notifyDataSetChanged();
	}

	public void setSelectCountListener(OnSelectCountChangedListener selectCountListener) {
		this.selectCountListener = selectCountListener;
	}

	@Override
	public int getCount() {
		// A null item list is shown as an empty grid.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        GridViewHolder holder = null;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.label = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        ImageItem item = items.get(position);
        // The tag is set before loading so GridImageCallback can drop bitmaps that arrive after
        // the cell has been reused.
        holder.image.setTag(item.imagePath);

        bitmapCache.loadImage(holder.image, item.thumbnailPath, item.imagePath, loadCallback);

        // The mark is drawn from item.isSelected, so a reused cell shows the state of its current
        // item.
        if (item.isSelected) {
            holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
            holder.label.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.selectedIcon.setImageResource(R.drawable.icon_unselect);
            holder.label.setBackgroundColor(Color.TRANSPARENT);
        }

        // New listeners are made on each bind because the position, item and holder differ after
        // reuse.
        holder.selectedIcon.setOnClickListener(new SelectClickListener(this, position, item, holder));

        holder.image.setOnClickListener(new ImageClickListener(this, position));

		return convertView;
	}

    class GridViewHolder {
        private ImageView image;
        ImageView selectedIcon;
        TextView label;
    }
}
