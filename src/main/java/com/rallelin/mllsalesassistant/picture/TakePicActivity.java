/*
 * Album screen. onCreate queries the media store once and groups every picture into a bucket per
 * folder display name, keeping the query's newest-first order. Tapping a folder sends its items to
 * ImageGridActivity. When that screen returns RESULT_OK, this activity passes the same result
 * Intent to its own caller and finishes, so the caller reads "pics" as if it came straight from
 * the grid. A cancelled grid keeps this list open, and the back view finishes it.
 */
package com.rallelin.mllsalesassistant.picture;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册: lists the picture folders of the device; a folder opens ImageGridActivity, and the pictures
 * picked there come back to the caller as the "pics" string list.
 */
public class TakePicActivity extends Activity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /**
     * This request code belongs to this activity and is separate from the code the caller used to
     * open it.
     */
    private static final int REQUEST_PICK = 1;

    List<ImageBucket> buckets = new ArrayList<ImageBucket>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_pic_activity);
        findViewById(R.id.take_pic_back).setOnClickListener(this);
        buckets = loadBuckets();
        ListView listView = (ListView) findViewById(R.id.take_pic_list);
        listView.setAdapter(new ImageBucketAdapter(this, buckets));
        listView.setOnItemClickListener(this);
    }

    /**
     * Groups the pictures of the media store by folder, in the order the store returns them.
     */
    private List<ImageBucket> loadBuckets() {
        // A LinkedHashMap keeps folders in the order first seen. Because rows come newest-modified
        // first, the folder holding the most recently modified picture is listed first, and each
        // folder's pictures are also newest first.
        Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
        // Columns are requested in this order, so index 0 is the file path and index 1 the folder
        // display name.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor from the query yields an empty folder list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String name = cursor.getString(1);
                // Buckets are keyed by display name, so two different folders with the same name
                // are merged into one bucket.
                ImageBucket bucket = map.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = name;
                    bucket.imageList = new ArrayList<ImageItem>();
                    map.put(name, bucket);
                }
                // Only imagePath is set, so thumbnailPath stays null and isSelected false for
                // every item.
                ImageItem item = new ImageItem();
                item.imagePath = path;
                bucket.imageList.add(item);
                bucket.count++;
            }
            cursor.close();
        }
        return new ArrayList<ImageBucket>(map.values());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The folder's list is wrapped in an ArrayList, which is Serializable, so it can travel as
        // the Serializable extra the grid reads.
        intent.putExtra("imagelist", new ArrayList<ImageItem>(buckets.get(position).imageList));
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onClick(View v) {
        // The back view is the only view given this click listener, so any click here closes the
        // screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // The grid's Intent is forwarded untouched, so the "pics" extra reaches this screen's
            // caller as built.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
