/*
 * Declares the recorder operations RecordButton drives: start, stop, cancel, delete, path lookup
 * and volume polling.
 */
package com.rallelin.mllsalesassistant.views;

/**
 * [录音工具接口]<br/>
 */
public interface AudioRecorder2 {

    public void startRecording();

    public void stopRecording();

    public void cancelRecording();

    public void deleteRecording();

    public String getRecordPath();

    public double getVolume();
}
