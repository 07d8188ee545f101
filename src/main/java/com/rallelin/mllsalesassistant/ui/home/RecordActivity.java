/*
 * Connects the record button to an AudioRecorder and returns the finished recording to the caller.
 * f attaches the recorder, registers this activity as RecordListener and sets a
 * RecordTouchListener. When the button reports a finished file, onRecordFinished puts it in the
 * result and closes the activity.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.views.AudioRecorder;
import com.rallelin.mllsalesassistant.views.MyRecordButton;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

/**
 * 随手记录音：按住按钮录 AMR 语音（最长60秒），松开后把文件路径作为 "voice_path" 返回
 */
public class RecordActivity extends NewBaseActivity implements MyRecordButton.RecordListener {

    @BindView(id = R.id.record)
    MyRecordButton recorderView;

    /**
     * Set by RecordTouchListener while the button is held.
     */
    boolean isRecording = false;
    String recordFileName;

    @Override
    public void d() {
        setContentView(R.layout.note_record_activity);
    }

    @Override
    public void f() {
        super.f();
        // Recordings go to an "audio" folder in the parent of the app's files directory, that is,
        // the app's data directory.
        recorderView.setAudioRecord(new AudioRecorder(getFilesDir().getParent() + "/audio"));
        recorderView.setRecordListener(this);
        recorderView.setOnTouchListener(new RecordTouchListener(this));
    }

    @Override
    public void onRecordFinished(String file) {
        Intent data = new Intent();
        data.putExtra("voice_path", file);
        // RESULT_OK is set only here, so leaving without a finished recording gives the caller
        // Android's default RESULT_CANCELED.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics counts a session from each onResume to its matching onPause call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
