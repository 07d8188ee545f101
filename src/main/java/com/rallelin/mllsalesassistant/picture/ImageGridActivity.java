/*
 * Shows the pictures of one folder in a grid backed by ImageGridAdapter, whose selectedPaths
 * collection is the single record of what is picked. Tapping a cell opens a full-size ViewPager
 * preview over the grid, built from the same items list, so a page index equals a grid position.
 * Back closes the preview before it leaves the screen, and submitSelection copies selectedPaths
 * into the result. Grid taps, preview page changes and the select icon are handled by listener
 * objects that receive this activity, which is why several fields are package-visible.
 */
package com.rallelin.mllsalesassistant.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of one folder (extra "imagelist"); up to five can be picked, in the grid or in the
 * full-size preview. "完成" returns the picked paths as "pics".
 */
public class ImageGridActivity extends Activity implements ImageGridAdapter.OnImageClickListener {

    List<ImageItem> items;
    ImageGridAdapter adapter;
    /**
     * The handler is created at field initialisation, so it already exists when onCreate passes it
     * to the adapter.
     */
    Handler handler = new MaxSelectHandler(this);
    TextView countText;
    ImageView selectIcon;
    /**
     * This is the index of the picture shown in the preview, set when the preview opens.
     */
    int currentPosition;
    private View previewLayout;
    private ViewPager previewPager;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_grid_activity);
        items = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
        // A missing extra gives an empty list, so the adapter and pager see zero items instead of
        // null.
        if (items == null) {
            items = new ArrayList<ImageItem>();
        }
        countText = (TextView) findViewById(R.id.image_grid_count);
        selectIcon = (ImageView) findViewById(R.id.image_grid_select);
        previewLayout = findViewById(R.id.image_grid_preview);
        previewPager = (ViewPager) findViewById(R.id.image_grid_pager);
        GridView gridView = (GridView) findViewById(R.id.image_grid_grid);
        // This activity is passed both as context and as the OnImageClickListener that receives
        // onImageClick.
        adapter = new ImageGridAdapter(this, items, handler, this);
        adapter.setSelectCountListener(new SelectCountListener(this));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        findViewById(R.id.image_grid_back).setOnClickListener(new ImageGridBackClickListener(this));
        findViewById(R.id.image_grid_cancel).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.image_grid_done).setOnClickListener(new ActionClickListener(this));
        selectIcon.setOnClickListener(new ImageSelectClickListener(this));
        previewPager.setAdapter(new PreviewAdapter());
        previewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));
    }

    /**
     * Opens the full-size preview at the tapped picture.
     */
    @Override
    public void onImageClick(int position) {
        currentPosition = position;
        previewLayout.setVisibility(View.VISIBLE);
        // Passing false jumps straight to the page without a scroll animation, so the preview
        // opens directly on the tapped picture.
        previewPager.setCurrentItem(position, false);
        // The icon reflects whether this picture's path is in selectedPaths: a picked picture
        // shows icon_data_select, any other shows icon_unselect.
        selectIcon.setImageResource(adapter.selectedPaths.contains(items.get(position).imagePath)
                ? R.drawable.icon_data_select : R.drawable.icon_unselect);
    }

    @Override
    public void onBackPressed() {
        if (previewLayout.getVisibility() == View.VISIBLE) {
            previewLayout.setVisibility(View.GONE);
            // The grid is refreshed when the preview closes, so picks changed in the preview show
            // in the cells.
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the picked paths to the caller as "pics".
     */
    void submitSelection() {
        Intent data = new Intent();
        // The selection is copied into a new ArrayList, as putStringArrayListExtra requires, in
        // the iteration order of selectedPaths.
        data.putStringArrayListExtra("pics", new ArrayList<String>(adapter.selectedPaths));
        // TakePicActivity forwards this same Intent to its own caller, so "pics" reaches the
        // publish screen unchanged.
        setResult(RESULT_OK, data);
        finish();
    }

    class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageGridActivity.this);
            // Each page decodes its file when the page is created, reduced by powers of two toward
            // 1024 per side, and does not go through BitmapCache's memory.
            Bitmap bitmap = BitmapCache.decodeSampled(items.get(position).imagePath, 1024);
            imageView.setImageBitmap(bitmap);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A removed page is recreated, and its file decoded again, when it comes back into the
            // pager's range.
            container.removeView((View) object);
        }
    }
}
