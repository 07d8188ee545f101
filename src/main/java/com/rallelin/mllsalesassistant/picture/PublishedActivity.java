/*
 * Publish screen that keeps no list of its own: the grid adapter reads SelectedImages every time
 * it draws. onResume refreshes the grid so changes made in the photo viewer appear on return.
 * Pictures picked in the album come back through onActivityResult, which appends each path and a
 * reduced bitmap to the shared lists until there are five. Grid taps and the send button are
 * handled by listener objects that receive this activity.
 */
package com.rallelin.mllsalesassistant.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rallelin.mllsalesassistant.R;

import java.util.ArrayList;

/**
 * Publish screen: the picked pictures (SelectedImages) in a grid with an "add" cell at the end; a
 * picture opens PhotoActivity, "add" offers the album, "发布" hands the stored file names on.
 */
public class PublishedActivity extends Activity {

    /**
     * This request code is matched in onActivityResult; TakePicActivity relays the grid's result
     * under it.
     */
    private static final int REQUEST_ALBUM = 1;

    GridView gridView;
    private PublishedGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.published_activity);
        gridView = (GridView) findViewById(R.id.published_grid);
        adapter = new PublishedGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PublishedItemClickListener(this));
        findViewById(R.id.published_send).setOnClickListener(new PublishClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grid is refreshed on every return to this screen, because SelectedImages may have
        // changed while another screen was on top.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent leaves the selection unchanged.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pics = data.getStringArrayListExtra("pics");
            if (pics != null) {
                for (String path : pics) {
                    // The cap of five is checked before each add. For example, with 3 already
                    // picked and 4 returned, the first 2 are added and the rest are dropped.
                    if (SelectedImages.paths.size() >= 5) {
                        break;
                    }
                    // Each path and its bitmap are appended together, keeping the two shared lists
                    // index-aligned, which the photo viewer relies on. Each bitmap is decoded
                    // here, reduced toward 256 per side.
                    SelectedImages.paths.add(path);
                    SelectedImages.bitmaps.add(BitmapCache.decodeSampled(path, 256));
                }
                // After this loop every path has its bitmap, so loadIndex equals the bitmap count.
                SelectedImages.loadIndex = SelectedImages.bitmaps.size();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picked pictures followed by one "add" cell while fewer than five are picked.
     */
    class PublishedGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // For example, 3 bitmaps give 4 cells, the last being the add cell, and 5 bitmaps give
            // 5 cells with no add cell.
            return SelectedImages.bitmaps.size() < 5 ? SelectedImages.bitmaps.size() + 1 : 5;
        }

        @Override
        public Object getItem(int position) {
            // The picked picture's bitmap; the "add" cell has none.
            return position < SelectedImages.bitmaps.size() ? SelectedImages.bitmaps.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused by casting it, which works because every cell this adapter
            // creates is an ImageView.
            ImageView imageView = convertView == null ? new ImageView(PublishedActivity.this)
                    : (ImageView) convertView;
            // Cells are a fixed 200 by 200 pixels and centre-cropped, so pictures of any shape
            // fill the cell.
            imageView.setLayoutParams(new GridView.LayoutParams(200, 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < SelectedImages.bitmaps.size()) {
                Bitmap bitmap = SelectedImages.bitmaps.get(position);
                imageView.setImageBitmap(bitmap);
            } else {
                // Any position past the stored bitmaps is the add cell and shows the platform's
                // add icon.
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return imageView;
        }
    }

    /**
     * Bottom popup offering the album, shown over the given view as soon as it is built.
     */
    class AddPhotoPopup extends PopupWindow implements View.OnClickListener {
        private final Button albumButton;

        /**
         * The popup shows itself at the bottom of parent at the end of the constructor, so
         * creating one also displays it.
         */
        AddPhotoPopup(Context context, View parent) {
            super(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            albumButton = new Button(context);
            albumButton.setText("从相册中选择");
            albumButton.setOnClickListener(this);
            Button cancelButton = new Button(context);
            cancelButton.setText("取消");
            cancelButton.setOnClickListener(this);
            layout.addView(albumButton);
            layout.addView(cancelButton);
            setContentView(layout);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onClick(View v) {
            // Both buttons close the popup first. Only the album button then opens the album,
            // whose result returns under REQUEST_ALBUM; cancel just closes the popup.
            dismiss();
            if (v == albumButton) {
                startActivityForResult(new Intent(PublishedActivity.this, TakePicActivity.class),
                        REQUEST_ALBUM);
            }
        }
    }
}
