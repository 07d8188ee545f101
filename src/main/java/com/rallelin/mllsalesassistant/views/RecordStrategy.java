package com.rallelin.mllsalesassistant.views;

/**
 * Steps of one recording as MyRecordButton drives them: prepare, start, stop, then keep the file
 * (getFilePath) or delete it.
 */
public interface RecordStrategy {

    /**
     * Sets the recorder up for a new file; a failure here means recording is not allowed.
     */
    void prepare();

    void startRecording();

    void stopRecording();

    void deleteRecording();

    /**
     * Current input level, 0 when not recording.
     */
    double getAmplitude();

    /**
     * Where the recording is written. Read it after stopRecording to keep the file rather than
     * deleting it.
     */
    String getFilePath();
}
