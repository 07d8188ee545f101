package com.rallelin.mllsalesassistant.views;

import com.rallelin.mllsalesassistant.utils.AudioRecordPlayer;

import java.io.File;

/**
 * AMR recorder for RecordButton. It keeps its files in AudioRecordPlayer.recordDir, named by
 * generateFileName(), and maps RecordButton's calls onto the steps of an AudioRecorder:
 * startRecording prepares (RecordButton reads a failure as a missing record permission),
 * stopRecording then starts capturing, and cancelRecording ends the capture.
 */
public class AmrRecorder implements AudioRecorder2 {

    /**
     * Null until startRecording; any other call before it throws NullPointerException.
     */
    private RecordStrategy recorder;

    /**
     * Name (without extension) of a recording started now, to the second.
     */
    public static String generateFileName() {
        return AudioRecorder.generateFileName();
    }

    @Override
    public void startRecording() {
        // A new AudioRecorder per start, so getRecordPath and deleteRecording act on the latest
        // recording only.
        recorder = new AudioRecorder(new File(AudioRecordPlayer.recordDir).getPath());
        recorder.prepare();
    }

    @Override
    public void stopRecording() {
        recorder.startRecording();
    }

    @Override
    public void cancelRecording() {
        recorder.stopRecording();
    }

    @Override
    public void deleteRecording() {
        recorder.deleteRecording();
    }

    @Override
    public String getRecordPath() {
        return recorder.getFilePath();
    }

    @Override
    public double getVolume() {
        return recorder.getAmplitude();
    }
}
