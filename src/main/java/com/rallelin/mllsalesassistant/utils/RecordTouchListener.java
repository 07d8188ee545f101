/*
 * Forwards press, drag and release touches on the record button to RecordButton's matching action
 * handlers.
 */
package com.rallelin.mllsalesassistant.utils;

import android.view.MotionEvent;
import android.view.View;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.views.AmrRecorder;
import com.rallelin.mllsalesassistant.views.RecordButton;

final class RecordTouchListener implements View.OnTouchListener {
    private final RecordButton record;

    RecordTouchListener(RecordButton record) {
        this.record = record;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches from a view with id btn_rcd are forwarded; events from any other view fall
        // through unhandled.
        switch (v.getId()) {
            case R.id.btn_rcd:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        String fName = AmrRecorder.generateFileName() + ".amr";
                        // A failure while starting is printed and swallowed, so the touch stream
                        // continues. The move and up handlers are not guarded this way.
                        try {
                            record.onActionDown(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        record.onActionMove(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        record.onActionUp(event);
                        break;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling also runs.
        return false;
    }
}
