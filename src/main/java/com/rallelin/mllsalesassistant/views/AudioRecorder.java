/*
 * Records microphone audio to an AMR-NB file whose name comes from the current time. prepare must
 * run before startRecording: it creates the folder, picks the file name and sets up a new
 * MediaRecorder. startRecording then prepares and starts that recorder, and stopRecording stops
 * and releases it. The recording flag blocks a second start or stop and gates amplitude polling.
 */
package com.rallelin.mllsalesassistant.views;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecorder implements RecordStrategy {
	private String directory = "/data/data/com.rallelin.mllsalesassistant/audio";
	private MediaRecorder recorder;
	/**
	 * Set by prepare. Until then getFilePath builds a path containing "null".
	 */
	private String fileName;
	private boolean recording = false;

	public AudioRecorder() {
	}

	/**
	 * Records into the given directory instead of the default one.
	 */
	public AudioRecorder(String directory) {
		this.directory = directory;
	}

	@Override
	public void prepare() {
		File directory = new File(this.directory);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		fileName = generateFileName();
		// A new recorder on every prepare, because stopRecording releases the old one and a
		// released MediaRecorder cannot be reused.
		recorder = new MediaRecorder();
		recorder.setOutputFile(this.directory + "/" + fileName + ".amr");
		// The audio source is set before the output format and the encoder after it, the order
		// MediaRecorder expects.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	}

	public static String generateFileName() {
		// Second precision, so two prepare calls within one second give the same file path.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HHmmss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	@Override
	public void startRecording() {
		if (!recording) {
			try {
				// On either exception the flag stays false, so a later stopRecording does nothing.
				recorder.prepare();
				recorder.start();
				recording = true;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void stopRecording() {
		if (recording) {
			try {
				// stop throws if no valid audio was captured. Catching it lets release still run.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recording = false;
		}
	}

	@Override
	public void deleteRecording() {
		File file = new File(this.directory + "/" + fileName + ".amr");
		// Only marks the file. It is removed when the virtual machine exits, not now.
		file.deleteOnExit();
	}

	@Override
	public double getAmplitude() {
		if (recording && recorder != null) {
			try {
				// getMaxAmplitude reports the peak since the previous call, so each poll gets the
				// peak of its own interval.
				return recorder.getMaxAmplitude();
			} catch (Exception e) {
			}
		}
		return 0;
	}

	@Override
	public String getFilePath() {
		return directory + "/" + fileName + ".amr";
	}
}
