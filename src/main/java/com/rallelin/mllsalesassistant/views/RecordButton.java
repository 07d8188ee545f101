/*
 * A hold-to-talk button that drives an AudioRecorder2 and a record dialog. onActionDown starts the
 * recorder, shows the dialog, sets state to STATE_CANCEL to mark an active recording and starts a
 * RecordTimerRunnable thread. That thread counts time and sends handler messages: what 1 refreshes
 * the volume image, and what 2 calls finishRecord at the limit. onActionMove toggles cancellation
 * by vertical drag. onActionUp, or a touch ACTION_CANCEL, ends the session, either discarding the
 * file or handing its path to RecordListener. onTouchEvent here does not call the onAction
 * methods, so they must be invoked from outside.
 */
package com.rallelin.mllsalesassistant.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.ToastUtils;

import java.io.File;

/**
 * [聊天消息录制语音时所用的按钮]<br/>
 */
public class RecordButton extends Button {

    /**
     * STATE_CANCEL marks an active recording and STATE_NORMAL an idle one; RecordTimerRunnable
     * tests the literal value 1.
     */
    private final static int STATE_NORMAL = 0;
    private final static int STATE_CANCEL = 1;

    public interface RecordListener {
        public void onRecordFinished(String recordPath);
    }

    /**
     * The timer thread loops while this equals STATE_CANCEL.
     */
    int state = STATE_NORMAL;
    private float startY;
    /**
     * The timer thread adds 0.1 every 100 ms; finishRecord compares the result with
     * MIN_RECORD_SECONDS.
     */
    float recordSeconds = 0;
    double volume = 0;

    private Context context;
    /**
     * True while the finger is slid far enough up; it stops volume polling and makes finishRecord
     * delete the file.
     */
    boolean cancelled = false;
    private Thread recordThread;
    /**
     * Set by the timer thread when the limit is passed. onActionDown refuses to start while it is
     * true, and finishRecord clears it.
     */
    boolean reachedMaxDuration = false;

    private Dialog dialog;
    private ImageView volumeImage;
    private ImageView micImage;
    private TextView hintText;

    private RecordListener recordListener;
    AudioRecorder2 audioRecorder;

    /**
     * Recordings shorter than this are deleted and a toast is shown.
     */
    private static final int MIN_RECORD_SECONDS = 2;
    private static final int MAX_RECORD_SECONDS = 60;

    /**
     * One runnable shared by every recording; each onActionDown starts a new Thread over it.
     */
    private Runnable recordRunnable = new RecordTimerRunnable(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new RecordStateHandler(this);

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public RecordButton(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Set your audio record utils
     *
     * @param audioRecorder your extension
     */
    public void setAudioRecord(AudioRecorder2 audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    private void showRecordDialog(int state) {
        setMyTextColor(true);
        // Built lazily on the first show and reused afterwards, so the views are looked up only
        // once.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.chat_voice_dialogstyle);
            dialog.setContentView(R.layout.dialog_record);
            volumeImage = (ImageView) dialog.findViewById(R.id.record_dialog_img);
            micImage = (ImageView) dialog.findViewById(R.id.record_dialog_img_conter);
            hintText = (TextView) dialog.findViewById(R.id.record_dialog_txt);
        }
        micImage.setImageResource(R.drawable.message_microphone);
        // default covers STATE_NORMAL and any other value.
        switch (state) {
            default:
                micImage.setVisibility(VISIBLE);
                hintText.getBackground().setAlpha(0);// 背景透明
                hintText.setText("手指上滑，取消发送");
                break;
            case STATE_CANCEL:
                // Shows the cancel icon in the volume image; volume updates stop while cancelled
                // because the timer thread stops posting them.
                volumeImage.setImageResource(R.drawable.message_cancelsendvoice);
                micImage.setVisibility(View.GONE);
                hintText.setBackgroundColor(Color.parseColor("#c13030"));
                hintText.setText("松开手指，取消发送");
                break;
        }

        dialog.show();
    }

    private void showToast(String s) {
        ToastUtils.showToast(context, s, Gravity.CENTER);
    }

    private void startRecordThread() {
        recordThread = new Thread(recordRunnable);
        recordThread.start();
    }

    /**
     * Execute on UI thread
     */
    final void updateVolumeImage() {
        // Maps volume to one of six images. Values exactly on a boundary (such as 200 or 1400) and
        // values in the 3000–4000 and 6000–8000 ranges match no branch, so the previous image
        // stays.
        if (volume < 200.0) {
            volumeImage.setImageResource(R.drawable.chatwindow_voiceprompt_1);
        } else if (volume > 200.0 && volume < 1400) {
            volumeImage.setImageResource(R.drawable.chatwindow_voiceprompt_2);
        } else if (volume > 1400 && volume < 1800) {
            volumeImage.setImageResource(R.drawable.chatwindow_voiceprompt_3);
        } else if (volume > 1800 && volume < 3000) {
            volumeImage.setImageResource(R.drawable.chatwindow_voiceprompt_4);
        } else if (volume > 4000 && volume < 6000) {
            volumeImage.setImageResource(R.drawable.chatwindow_voiceprompt_5);
        } else if (volume > 8000 && volume < 10000) {
            volumeImage.setImageResource(R.drawable.chatwindow_voiceprompt_6);
        } else if (volume > 10000) {
            volumeImage.setImageResource(R.drawable.chatwindow_voiceprompt_6);
        }
    }

    public void onActionUp(MotionEvent event) {
        finishRecord();
    }

    /**
     * Can be called on both UI and Timer thread
     */
    final void finishRecord() {
        // Clearing this first lets a new press start again after a max-length stop.
        reachedMaxDuration = false;
        // Acts only during a recording, and state is reset at once, so a second call (a
        // timer-limit stop followed by the finger lift) does nothing.
        if (state == STATE_CANCEL) {
            state = STATE_NORMAL;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            audioRecorder.cancelRecording();
            // state is already STATE_NORMAL, so the interrupted timer loop exits on its next
            // condition check.
            recordThread.interrupt();

            // Outcomes are checked in this order: a slid-up cancel deletes the file; a too-short
            // recording deletes it and shows a toast; otherwise the path goes to the listener.
            // With no listener, the file is kept and nobody is told.
            if (cancelled) {
                audioRecorder.deleteRecording();
            } else if (recordSeconds < MIN_RECORD_SECONDS) {
                showToast("录音时间太短");
                audioRecorder.deleteRecording();
            } else if (recordListener != null) {
                String recordPath = audioRecorder.getRecordPath();
                File recordFile = new File(recordPath);
                // An empty file is not reported; deleteOnExit removes it only when the VM exits.
                if (recordFile != null && recordFile.length() == 0) {
                    recordFile.deleteOnExit();
                } else {
                    recordListener.onRecordFinished(audioRecorder.getRecordPath());
                }
            }

            cancelled = false;
            setMyTextColor(false);
            setText("按住说话");
        }
    }

    /**
     * [设置文字颜色] 是否是灰色
     */
    private void setMyTextColor(boolean isGray) {
        if (isGray) {
            this.setTextColor(getResources().getColorStateList(R.color.gray));
        } else {
            this.setTextColor(getResources().getColorStateList(R.color.black));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A system cancel mid-recording, such as a parent taking over the gesture, runs the same
        // teardown. It always deletes the file and shows a failure toast.
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (state == STATE_CANCEL) {
                reachedMaxDuration = false;
                state = STATE_NORMAL;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                audioRecorder.cancelRecording();
                recordThread.interrupt();
                audioRecorder.deleteRecording();

                cancelled = false;
                setMyTextColor(false);
                setText("按住说话");

                showToast("录音失败");
            }
        }
        // Button's own handling still runs for every event.
        return super.onTouchEvent(event);
    }

    public void onActionDown(MotionEvent event) {
        // Ignored while already recording or while the max-duration flag is still set; with no
        // recorder set, nothing happens.
        if (state != STATE_CANCEL && !reachedMaxDuration) {
            if (audioRecorder != null) {
                // An exception from startRecording is treated as missing record permission, and
                // the press is dropped without changing state.
                try {
                    audioRecorder.startRecording();
                } catch (Exception e) {
                    showToast("没有开启应用录音权限，请在“设置”中进行开启。");
                    return;
                }
                showRecordDialog(STATE_NORMAL);
                startY = event.getY();// 记录按下时的位置
                // From here on, the timer thread's loop condition holds.
                state = STATE_CANCEL;
                audioRecorder.stopRecording();
                startRecordThread();
            }
        }
    }


    public void onActionMove(MotionEvent event) {
        float moveY = event.getY();
        // 根据y的坐标，判断是否想要取消
        if (startY - moveY > 50 && state == STATE_CANCEL) {
            cancelled = true;
            showRecordDialog(STATE_CANCEL);
        }
        if (startY - moveY < 20 && state == STATE_CANCEL) {
            cancelled = false;
            showRecordDialog(STATE_NORMAL);
        }
    }


}
