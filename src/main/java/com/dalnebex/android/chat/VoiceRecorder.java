/*
 * Process-wide singleton that records microphone audio to an AMR file named after the current
 * account. startRecording configures and starts the shared static MediaRecorder. stopRecording
 * stops and releases it and returns the file path. reset clears both statics, so the next
 * getInstance builds a fresh recorder.
 */
package com.dalnebex.android.chat;

import android.content.Context;
import android.media.MediaRecorder;

import com.common.android.StorageUtils;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

	public static final String recordDir = StorageUtils.getStoragePath();
	/**
	 * 8000 Hz is the sampling rate AMR narrowband encoding works at.
	 */
	private static int sampleRate = 8000;// 录音采样频率
	private static VoiceRecorder instance = null;
	private static MediaRecorder recorder = null;
	private String userId;
	private String filePath = null; // 录音文件路径

	/**
	 * Only the context from the first call is used, because it fixes userId for the life of the
	 * instance.
	 */
	public static VoiceRecorder getInstance(Context context) {
		if (instance == null) {
			instance = new VoiceRecorder(context);
		}
		return instance;
	}

	public static void reset() {
		instance = null;
		recorder = null;
	}

	private VoiceRecorder(Context context) {
		recorder = new MediaRecorder();

		userId = com.dalnebex.android.session.UserSession.getAccountId(context);
	}

	// 开始录音
	public void startRecording() throws IOException {

		File file = new File(recordDir);
		if (!file.exists()) {
			file.mkdirs();
		}

		// For example, account 42 at time 1700000000000 gives recordDir followed by
		// "42-1700000000000.amr".
		filePath = recordDir + userId + "-" + System.currentTimeMillis() + ".amr";

		// MediaRecorder requires this order: the source, then the format, then the encoder, and
		// prepare before start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioSamplingRate(sampleRate);
		recorder.setOutputFile(filePath);
		recorder.prepare();
		recorder.start();
	}

	// 停止录音
	public String stopRecording() {
		try {
			// stop can throw, for example when no audio was captured, so the error is ignored and
			// release always runs. The returned path is null if recording never started.
			recorder.stop();
		} catch (Exception e) {
		} finally {
			recorder.release();
		}
		return filePath;
	}

	/**
	 * The method returns 0 when there is no recorder or when the recorder is not in a recording
	 * state.
	 */
	synchronized public int getAmplitude() {
		if (recorder != null) {
			try {
				return (recorder.getMaxAmplitude());
			} catch (IllegalStateException e) {
			}
		}
		return 0;

	}

}
