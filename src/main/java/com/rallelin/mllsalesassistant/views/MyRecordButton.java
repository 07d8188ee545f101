/*
 * Press-and-hold voice recording button: onTouchDown prepares and starts the AudioRecorder and
 * launches a thread running recordTask, onTouchMove flags a cancel when the finger slides up, and
 * onTouchUp calls stopRecording, which stops the recorder and either deletes the file or hands its
 * path to the RecordListener. The flags state, touchDown, cancelPending and recordDuration are
 * package-visible and shared with recordTask and uiHandler. onTouchEvent itself reacts only to
 * ACTION_CANCEL, so the other three handlers must be called by whoever receives the touch events.
 * setAudioRecord must be called before any press.
 */
package com.rallelin.mllsalesassistant.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.ToastUtils;

import java.io.File;

/**
 * 实现了IM即时通讯的输入框中的按住说话功能
 */
public class MyRecordButton extends Button {
    private static final int MIN_RECORD_SECONDS = 2; // 最小录音时间，2秒
    private static final int MAX_RECORD_SECONDS = 60; // 最大录音时间，60秒
    private static final int STATE_IDLE = 0; // 闲置状态
    private static final int STATE_RECORDING = 1; // 录音状态

    private Context context;
    private Thread recordThread;
    private RecordListener recordListener;

    int state = STATE_IDLE; // 当前闲置状态
    AudioRecorder audioRecord; // 负责录音和保存录音文件的对象

    /**
     * Seconds recorded; stopRecording discards the take when this is below MIN_RECORD_SECONDS, so
     * a value of 1.5 is dropped with a toast while 2.0 is kept.
     */
    float recordDuration = 0; // 录音的时间
    private Dialog recordingDialog; // 录音的Dialog
    private ImageView iconView; // 录音的图标
    private TextView tipView; // 录音窗口上的文字，表示目前的状态

    double amplitude; // 声音的多少，振幅
    /**
     * Y of the press point; onTouchMove measures upward travel from it.
     */
    private float startY; // 在y轴上按下的位置
    // 录音的线程
    private Runnable recordTask = new RecordTimerTask(MyRecordButton.this);

    // 在主线程处理消息
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new RecordButtonHandler(this);

    boolean cancelPending = false; // 是否执行取消的操作
    boolean touchDown = false; // 是否按下

    // 构造函数
    public MyRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public MyRecordButton(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    public MyRecordButton(Context context) {
        super(context);
        initContext(context);
    }

    // 上下文对象
    private void initContext(Context context) {
        this.context = context;
    }

    public void setAudioRecord(AudioRecorder audioRecorder) {
        this.audioRecord = audioRecorder;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * 监听录音Button的不同状态的接口
     */
    public interface RecordListener {
        // 录音完毕
        abstract void onRecordFinished(String file);
    }

    // 取消录音状态变化时调用（0标识录音，1标识取消录音），当前为空实现
    private void setCancelState(int state) {
    }

    // 弹出用户的提示框
    void showToast(String message) {
        ToastUtils.showToast(context, message, Gravity.CENTER);
    }

    // 开始录音的方法
    private void startRecording() {
        // Each press creates a fresh thread running the same recordTask; stopRecording and the
        // ACTION_CANCEL branch interrupt whichever thread this field holds.
        recordThread = new Thread(recordTask);
        recordThread.start();
    }

    // 当用户松开手指的时候，停止录音
    public void onTouchUp(MotionEvent event) {
        stopRecording();
    }

    // 停止录音
    final void stopRecording() {
        // Cleared even when no recording was active, so the next press is never blocked by it.
        touchDown = false;
        if (state == STATE_RECORDING) {
            // Set idle before any other step, so a repeated call or a later ACTION_CANCEL skips
            // the whole block.
            state = STATE_IDLE;
            // 先停止录音
            audioRecord.stopRecording();
            // The recorder is stopped before the timer thread is interrupted; state is RECORDING
            // only after onTouchDown has also called startRecording, so recordThread is set here.
            recordThread.interrupt();
            // 丢弃录音文件
            if (cancelPending) {
                audioRecord.deleteRecording();
            } else if (recordDuration < MIN_RECORD_SECONDS) {
                showToast("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed");
                audioRecord.deleteRecording();
            } else {
                if (recordListener != null) {
                    String recordFile = audioRecord.getFilePath();
                    File file = new File(recordFile);
                    // A zero-length file is only scheduled for deletion when the JVM exits, and
                    // the listener is not called for it.
                    if (file != null && file.length() == 0) {
                        file.deleteOnExit();
                    } else {
                        recordListener.onRecordFinished(audioRecord.getFilePath());
                    }

                }
            }

            // Reset so the next press starts uncancelled, and the button text returns to black.
            cancelPending = false;
            setMyTextColor(false);
        }
    }

    // 设置录音Button上文字的颜色
    private void setMyTextColor(boolean isTouch) {
        if (isTouch) {
            setTextColor(getResources().getColorStateList(R.color.gray));
        } else {
            setTextColor(getResources().getColorStateList(R.color.black));
        }
    }

    // 触摸被取消时，终止录音并提示失败
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        // On a system cancel the take is deleted whatever its length, and a failure toast is
        // shown.
        if (action == MotionEvent.ACTION_CANCEL) {
            if (state == STATE_RECORDING) {
                touchDown = false;
                state = STATE_IDLE;
                // Unlike stopRecording, this path also dismisses recordingDialog if it is showing.
                if (recordingDialog != null && recordingDialog.isShowing()) {
                    recordingDialog.dismiss();
                }
                // 先停止录音
                audioRecord.stopRecording();
                recordThread.interrupt();
                // 丢弃录音文件
                audioRecord.deleteRecording();

                cancelPending = false;
                setMyTextColor(false);
                showToast("\u5f55\u97f3\u5931\u8d25");
            }
        }
        // The event still goes to Button so its pressed state and click handling proceed.
        return super.onTouchEvent(event);
    }

    // 当用户按下手指的时候，开始录音

    public void onTouchDown(MotionEvent event) {
        // 如果正在录音，或者已经按下，就直接返回，不进行录音
        if (state == STATE_RECORDING || touchDown) {
            return;
        } else {
            // Without a recorder the press is ignored and state stays idle.
            if (audioRecord != null) {
                try {
                    // If prepare throws, a toast is shown and the method returns before state
                    // changes, so the button stays idle and a later press retries.
                    audioRecord.prepare();
                } catch (Exception e) {
                    showToast("\u6ca1\u6709\u5f00\u542f\u5e94\u7528\u5f55\u97f3\u6743\u9650\uff0c\u8bf7\u5728\u201c\u8bbe\u7f6e\u201d\u4e2d\u8fdb\u884c\u5f00\u542f\u3002");
                    return;
                }
                setCancelState(0);
                startY = event.getY();
                // State is set before the recorder starts, so stopRecording and ACTION_CANCEL can
                // act as soon as this method returns.
                state = STATE_RECORDING;
                audioRecord.startRecording();
                // 开始录音计时线程
                startRecording();
            }
        }

    }

    // 手指上滑超过一定距离时标记取消录音，滑回时恢复
    public void onTouchMove(MotionEvent event) {
        float mY = event.getY();
        // Positive when the finger has moved up, since screen y grows downward.
        float move = startY - mY;
        // Hysteresis: more than 50 px up marks a cancel, less than 20 clears it, and 20 to 50
        // keeps the last choice. For a press at y=300, moving to 240 (move 60) cancels, going back
        // to 270 (move 30) stays cancelled, and reaching 290 (move 10) resumes.
        if (move > 50 && state == STATE_RECORDING) {
            cancelPending = true;
            setCancelState(1);
            return;
        }
        if (move < 20 && state == STATE_RECORDING) {
            cancelPending = false;
            setCancelState(0);
            return;
        }
    }
}
