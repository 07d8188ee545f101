/*
 * Records microphone audio to AMR files, plays audio files through one reused MediaPlayer, builds
 * timestamped photo paths and estimates AMR durations by walking frame headers. The constructor
 * sets the shared static folder paths and creates the player. startRecording and stopRecording
 * must be paired on one instance because the recorder lives in a field. The playing flag is set by
 * play and cleared by stopPlayback or by the completion listener, which also notifies the optional
 * callback and stops the given animation.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioRecordPlayer {

    private MediaPlayer player;
    private boolean playing;//是否正在播放录音
    MediaRecorder recorder;
    private static String rootDir;
    private String rootFolder = "mll" + '/';
    private String multimediaFolder = "multimedia" + '/';
    /**
     * Public and static, so every instance and outside code see the paths from the latest
     * initPaths call; both end in a slash and are empty until the first instance is built.
     */
    public static String recordDir = "";
    public static String imageDir = "";
    /**
     * Optional; run only when a file plays to its end, never by stopPlayback.
     */
    PlaybackCallback callback;

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * 初始化存储的目录
     */
    public void initPaths() {
        rootDir = Environment.getExternalStorageDirectory() + "/" + rootFolder;
        recordDir = rootDir;
        String recordPath = rootDir + multimediaFolder;
        String imagePath = rootDir + "image/";
        File recordFile = new File(recordPath);
        if (!recordFile.exists()) {
            // mkdirs also creates any missing parent folders, including the root folder.
            recordFile.mkdirs();
        }
        File imgFile = new File(imagePath);
        if (!imgFile.exists()) {
            // mkdir makes only the last level, so it relies on the root folder from the step
            // above.
            imgFile.mkdir();
        }
        // Absolute paths with a trailing slash let callers append a bare file name, as
        // startRecording and createImageFile do.
        imageDir = imgFile.getAbsolutePath() + "/";
        recordDir = recordFile.getAbsolutePath() + "/";
        player = new MediaPlayer();// 初始化播放器
    }

    public AudioRecordPlayer() {
        initPaths();
    }

    public void playAudio(final String filePath, Context context, AnimationDrawable animationDrawable) {
        File file = new File(filePath);
        LogUtils.log(context, getClass().getName(), "===>播放音频文件：path:" + file.getAbsolutePath(), true);
        // A missing file stops current playback and its animation and shows a toast instead.
        if (file.exists()) {
            play(0, file.getAbsolutePath(), animationDrawable);
        } else {
            stopPlayback(animationDrawable);
            Toast.makeText(context, R.string.record_file_un_use, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * @param position 音频播放进度
     */
    private void play(int position, String filePath, AnimationDrawable ad) {
        try {
            // The one player is stopped and reset so it can take the new data source.
            if (playing) {
                player.stop();
            }
            playing = true;
            player.reset();
            player.setDataSource(filePath);
            player.prepare();
            // playAudio always passes 0, so the listener never seeks for its calls.
            player.setOnPreparedListener(new SeekOnPreparedListener(position));
            player.setOnCompletionListener(new PlaybackCompletionListener(ad));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback(AnimationDrawable ad) {
        try {
            // Null is accepted for callers with no animation; any player state error is only
            // printed.
            if (ad != null) {
                ad.stop();
            }
            playing = false;
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录音
     */
    public void startRecording(Context context, String fileName) {
        String sdcardState = Environment.getExternalStorageState();
        // Without mounted external storage only a toast is shown and the recorder field is left
        // unchanged.
        if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "SD卡不存在，请插入SD卡！", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // 创建文件
                File file = new File(recordDir + fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                LogUtils.log(context, getClass().getName(),
                        "===>录制音频文件：path:" + file.getAbsolutePath(), true);
                recorder = new MediaRecorder();
                // 设置录音的声音来源
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // 设置录制的声音输出格式（必须在设置声音编码格式之前设置）
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                // 设置声音编码格式
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(file.getAbsolutePath());
                recorder.prepare();// 准备录音
                recorder.start();// 开始录音
            } catch (Exception e) {
                e.printStackTrace();
                // After a failure the recorder is released and cleared, so a later stopRecording
                // does nothing.
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            }
        }
    }

    /**
     * 创建拍照用的图片文件
     */
    public File createImageFile(Context activity) {

        File imageFile = null;
        String sdcardState = Environment.getExternalStorageState();
        if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(activity, "Cannot find SD card, please insert SD Card!!!", Toast.LENGTH_SHORT).show();
        } else {
            File storageDir = new File(imageDir);
            // mkdirs runs only when the folder is missing; null is returned if storage is
            // unmounted or the folder cannot be made.
            if (!(storageDir.exists() || storageDir.mkdirs())) {
                Toast.makeText(activity, "Failed to create directory!!!", Toast.LENGTH_SHORT).show();
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String timeStamp = dateFormat.format(new Date());
                // Only the path is built, not the file; names are the 14-digit local time to the
                // second, so two calls within one second yield the same path.
                imageFile = new File(imageDir + timeStamp + ".jpg");
            }
        }
        return imageFile;
    }

    /**
     * 停止录音
     */
    public void stopRecording(String fileName, Context context) {
        File file = new File(recordDir + fileName);
        LogUtils.log(context, getClass().getName(), "===>停止录制音频文件：path:" + file.getAbsolutePath(), true);
        if (recorder != null) {
            // stop throws if recording never really started; the recorder is released and cleared
            // either way.
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * Starts the shared player once prepared, then seeks to position in milliseconds if it is
     * above zero.
     */
    private final class SeekOnPreparedListener implements MediaPlayer.OnPreparedListener {
        private int position;

        public SeekOnPreparedListener(int position) {
            this.position = position;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            player.start();// 开始播放
            if (position > 0) {// 如果音乐不是从头播放
                player.seekTo(position);
            }
        }
    }

    /**
     * 播放完毕监听
     */
    private final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        AnimationDrawable ad;

        public PlaybackCompletionListener(AnimationDrawable ad) {
            this.ad = ad;
        }

        /**
         * playing is cleared before the callback runs, so onComplete sees isPlaying() false.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.d("TAG", "播放完成");
            playing = false;// 更新播放状态为未在播放状态
            mp.stop();
            if (callback != null) {
                callback.onComplete();
            }
            if (ad != null) {
                ad.stop();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public interface PlaybackCallback {
        void onComplete();
    }

    /**
     * 获取amr文件时长
     *
     * @throws java.io.IOException
     */
    public static long getAmrDuration(File f) throws IOException {
        long duration = -1;
        // Indexed by the 4-bit type read from each frame's first byte; the entry plus that byte is
        // the distance to the next frame.
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(f, "rw");
            long length = f.length();// 文件的长度
            int pos = 6;// 设置初始位置
            int frameCount = 0;// 初始帧数
            int packedPos = -1;
            byte[] datas = new byte[1];// 初始数据值
            while (pos <= length) {
                randomAccessFile.seek(pos);
                // The read fails only at pos == length, when the last step lands exactly on the
                // end; then (length - 6) / 650 replaces the -1 start value, while an overshoot
                // exits the loop with duration still -1.
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                // Shift and mask give 0 to 15, so the index always fits the 16-entry table.
                // Example: first byte 0x08 gives index 1, so pos moves from 6 to 20.
                packedPos = (datas[0] >> 3) & 0x0F;
                pos += packedSize[packedPos] + 1;
                frameCount++;
            }
            // Each frame adds 20; a file stepped past its end after 50 frames returns -1 + 1000 =
            // 999.
            duration += frameCount * 20;// 帧数*20
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        return duration;
    }
}
