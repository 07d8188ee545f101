/*
 * Handler for the image grid that shows a long toast about the five-image limit when it gets a
 * message with what 0. Other codes are ignored.
 */
package com.rallelin.mllsalesassistant.picture;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MaxSelectHandler extends Handler{

    final ImageGridActivity activity;

    MaxSelectHandler(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "最多选择5张图片", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
