/*
 * List adapter that shows one row per image bucket: its name, its image count and a thumbnail of
 * the bucket's first image. Rows are reused through a ViewHolder kept in the row's tag. Thumbnails
 * come from the adapter's own BitmapCache, and BucketImageCallback applies them only while the
 * image view's tag still holds the requested path.
 */
package com.rallelin.mllsalesassistant.picture;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

	/**
	 * Log tag, also read by BucketImageCallback.
	 */
	final String tag = getClass().getSimpleName();

	List<ImageBucket> buckets;
	BitmapCache bitmapCache;
	BitmapCache.ImageLoadCallback callback = new BucketImageCallback(this);

	Activity activity;

	public ImageBucketAdapter(Activity activity, List<ImageBucket> list) {
		this.activity = activity;
		this.buckets = list;
		bitmapCache = new BitmapCache();
	}

	@Override
	public int getCount() {
		// A null bucket list is shown as an empty list.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows read the buckets list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflates only when no recycled row is offered, so findViewById runs once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.item_image_bucket, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.countText = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageBucket item = buckets.get(position);
		// The count is turned into a string first, because setText with an int would treat it as a
		// resource id.
		holder.countText.setText("" + item.count);
		holder.nameText.setText(item.bucketName);
		// The selection mark is always hidden in bucket rows.
		holder.selectedIcon.setVisibility(View.GONE);

		if(item.imageList != null && item.imageList.size() > 0) {
			String thumb = item.imageList.get(0).thumbnailPath;
			String url = item.imageList.get(0).imagePath;
			// The tag is set before loading so the callback can tell whether this view still shows
			// the same bucket.
			holder.image.setTag(url);
			bitmapCache.loadImage(holder.image, thumb, url, callback);
		} else {
			// Clears the image so a recycled row does not keep the previous bucket's thumbnail.
			holder.image.setImageBitmap(null);
			LogUtils.debug(tag, "no images in bucket " + item.bucketName);
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView image;
		private ImageView selectedIcon;
		private TextView nameText;
		private TextView countText;
	}

}
