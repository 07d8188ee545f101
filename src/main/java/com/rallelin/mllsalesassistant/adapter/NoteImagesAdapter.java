/*
 * List adapter that shows one image per file path. For each row it reads only the file's pixel
 * size, then sizes the view to the screen width minus 30dp while keeping the file's aspect ratio.
 * It then hands a file URI to a Fresco SimpleDraweeView. setPaths swaps in a new list and redraws.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;

import java.util.List;

public class NoteImagesAdapter extends BaseAdapter {
	Context context;
	List<String> paths;

	int position = 0;

	public NoteImagesAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	public void setPaths(List<String> paths) {
		this.paths = paths;
		// Redraws so the grid reflects the new list right away.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageHolder imageHolder;
		// Rows are recycled. A new row inflates the layout and stores its holder as the tag; a
		// reused row takes the holder back from the tag.
		if (convertView == null) {
			imageHolder = new ImageHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.note_images_item,
					null);
			imageHolder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.note_edit_image);
			convertView.setTag(imageHolder);
		} else {
			imageHolder = (ImageHolder) convertView.getTag();
		}

		String imagePath = paths.get(position);

		// 只读取图片尺寸，不解码像素
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imagePath, options);

		// The view is resized and loaded only when the size read gives a nonzero width and height.
		if (options != null && options.outHeight != 0 && options.outWidth != 0) {
			int width = options.outWidth;
			int height = options.outHeight;

			int imageWidth = DisplayUtils.getScreenWidth(context)
					- DisplayUtils.dpToPx(context, 30);
			// Worked example: a 1000x500 file on a 1080px screen where 30dp is 90px gives a width
			// of 990 and a height of 990 × 0.5 = 495.
			int imageHeight = (int) ((float) imageWidth * ((float) height / (float) width));

			imageHolder.image.getLayoutParams().height = imageHeight;
			// Aspect ratio is width over height, so the same 1000x500 file gives 2.0.
			imageHolder.image.setAspectRatio((float) width / (float) height);

			Uri uri = Uri.parse("file://" + imagePath);
			imageHolder.image.setImageURI(uri);
		}

		return convertView;
	}

	public class ImageHolder {
		SimpleDraweeView image;
	}
}
