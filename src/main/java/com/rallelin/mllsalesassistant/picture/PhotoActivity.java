/*
 * Lets the user view the picked pictures at full size and remove some of them. onCreate copies the
 * shared bitmaps and paths into lists owned by this activity, so removals here leave
 * SelectedImages' lists unchanged, although the Bitmap objects themselves are shared. The pager
 * shows displayedPaths: a position that has a stored small bitmap draws it, and any other position
 * decodes its file. Back, delete and confirm are handled by listener objects that receive this
 * activity, and they work on the package-visible lists.
 */
package com.rallelin.mllsalesassistant.picture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallelin.mllsalesassistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size viewer of the picked pictures (SelectedImages), opened at extra "ID". Pictures can be
 * removed; "确定" makes the edited lists the shared selection, back discards the changes.
 */
public class PhotoActivity extends Activity {

    List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    List<String> paths = new ArrayList<String>();
    List<String> displayedPaths = new ArrayList<String>();
    List<String> deletedNames = new ArrayList<String>();
    int loadIndex;
    int currentPosition;
    ViewGroup indicatorContainer;
    PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity);
        // addAll copies the elements into this activity's own lists; the lists are not aliases of
        // the shared ones.
        bitmaps.addAll(SelectedImages.bitmaps);
        paths.addAll(SelectedImages.paths);
        displayedPaths.addAll(SelectedImages.paths);
        loadIndex = SelectedImages.loadIndex;
        indicatorContainer = (ViewGroup) findViewById(R.id.photo_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        adapter = new PhotoPagerAdapter();
        // The adapter holds the displayedPaths list itself, not a copy, so removing from
        // displayedPaths and then notifying the adapter changes the pages.
        adapter.setPaths(displayedPaths);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        // "ID" is a position in displayedPaths and defaults to 0 when the extra is absent.
        currentPosition = getIntent().getIntExtra("ID", 0);
        pager.setCurrentItem(currentPosition);
        findViewById(R.id.photo_back).setOnClickListener(new PhotoBackClickListener(this));
        findViewById(R.id.photo_delete).setOnClickListener(new DeletePhotoClickListener(this));
        findViewById(R.id.photo_confirm).setOnClickListener(new ConfirmPhotoClickListener(this));
    }

    class PhotoPagerAdapter extends PagerAdapter {
        /**
         * Starting with an empty list keeps getCount at zero until setPaths is called.
         */
        private List<String> pagePaths = new ArrayList<String>();

        void setPaths(List<String> pagePaths) {
            this.pagePaths = pagePaths;
        }

        @Override
        public int getCount() {
            return pagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are rebuilt after a removal, so the pager shows the remaining pictures.
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // rebuild all pages; otherwise the pager would keep views of removed pictures.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoActivity.this);
            // This relies on bitmaps and pagePaths being index-aligned. With 3 bitmaps and 4
            // paths, pages 0 to 2 use the stored bitmaps and page 3 decodes its file toward 1024
            // per side.
            if (position < bitmaps.size()) {
                imageView.setImageBitmap(bitmaps.get(position));
            } else {
                imageView.setImageBitmap(BitmapCache.decodeSampled(pagePaths.get(position), 1024));
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
