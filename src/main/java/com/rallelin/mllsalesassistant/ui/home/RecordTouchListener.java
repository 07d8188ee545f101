/*
 * Maps press, release and move on RecordActivity's record button to its recorder view and tracks
 * whether a recording is in progress. A press creates a new .amr file name and starts recording, a
 * release ends it only if one was started, and a move is passed on as it is.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.views.AmrRecorder;

/**
 * 长按录音触摸监听器
 */
class RecordTouchListener implements View.OnTouchListener {

    final RecordActivity activity;

    RecordTouchListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.record:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下开始录音
                        activity.recordFileName = AmrRecorder.generateFileName() + ".amr";
                        // The flag is set before onTouchDown, so it stays true even when that call
                        // throws and is caught, and the next release still calls onTouchUp.
                        activity.isRecording = true;
                        try {
                            activity.recorderView.onTouchDown(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 松开结束录音
                        if(activity.isRecording){
                            activity.recorderView.onTouchUp(event);
                            activity.isRecording = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        activity.recorderView.onTouchMove(event);
                        break;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs; touches on views other than R.id.record are ignored.
        return false;
    }
}
