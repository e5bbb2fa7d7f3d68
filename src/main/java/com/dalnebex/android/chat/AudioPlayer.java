/*
 * Plays one voice message at a time through a single shared MediaPlayer and reports each stage to
 * a static PlayStateListener. Callers get the instance, call setView and setSource, then
 * togglePlay. togglePlay either starts the player at once or, when a source URL is set, runs a
 * PlaybackStartRunnable on a new thread. downloadAndPlay turns Base64 voice data into a local file
 * under the recorder directory and prepares the player from it. release tears down both the
 * instance and the player.
 */
package com.dalnebex.android.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.View;

import com.common.android.StorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioPlayer {

    /**
     * Created lazily by getInstance and cleared by release, so a getInstance call after release
     * builds a fresh player.
     */
    private static AudioPlayer instance = null;

    /**
     * Static and replaced by each constructor call, so the listeners registered below and every
     * caller share this one player.
     */
    private static MediaPlayer mediaPlayer;

    public static final String cachePath = StorageUtils.getCachePath();

    View view;

    String url;

    String localPath;

    /**
     * Reset to false by setSource. While it is true, togglePlay starts the player directly instead
     * of going through the thread.
     */
    boolean fromCache;

    /**
     * Set while downloadAndPlay writes a file, so a second call made meanwhile does nothing
     * instead of writing the same file again.
     */
    private boolean downloading;

    boolean idle;

    /**
     * Holds only the listener passed to the first getInstance call; later calls with another
     * listener leave it unchanged.
     */
    static PlayStateListener playCallback;

    /**
     * 获取唯一的语音播放对象
     */
    public static AudioPlayer getInstance(Context context, PlayStateListener playStateListener) {
        if (instance == null) {
            instance = new AudioPlayer(context);
            playCallback = playStateListener;
        }
        return instance;
    }

    /**
     * 释放播放对象
     */
    public static void release() {
        // Playback is paused and rewound before the player is freed. A getInstance call must come
        // first, since both statics are dereferenced here without a check.
        instance.pause();
        instance = null;
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private AudioPlayer(Context context) {
        // 创建媒体对象
        mediaPlayer = new MediaPlayer();
        // Completion, error, info and prepared events go to listener objects that hold this
        // instance, so those events are handled there and not in this class.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
        mediaPlayer.setOnInfoListener(new PlayerInfoListener(this));
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
    }

    /**
     * reset returns the player to its idle state, where setDataSource is accepted; prepare then
     * runs synchronously on the file path. Any failure is reported through playFail and yields
     * false.
     */
    private boolean prepare(File record_file) {
        boolean flag = true;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(record_file.getAbsolutePath());
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            if (playCallback != null) {
                playCallback.playFail(view);
            }
            flag = false;
        }
        return flag;
    }


    /**
     * Prepares from the local copy when it exists. Otherwise it decodes the Base64 text
     * _msg_extra, writes the bytes to that file and prepares from it. The path is recordDir plus
     * localPath joined by plain concatenation, so one of them must supply the separator. Example:
     * a missing file with null _msg_extra reports playDownload, then playFail, and clears
     * downloading.
     */
    final void downloadAndPlay(String _msg_extra, String localPath) {
        File record_file = new File(VoiceRecorder.recordDir + localPath);
        if (!record_file.exists()) {
            if (!downloading) {
                if (playCallback != null) {
                    playCallback.playDownload(view);
                }
                BufferedOutputStream buffer_output = null;
                FileOutputStream writer = null;
                downloading = true;
                try {
                    downloading = true;
                    // Creates the record directory on first use so that opening the
                    // FileOutputStream below does not fail.
                    if (!new File(VoiceRecorder.recordDir).exists()) {
                        new File(VoiceRecorder.recordDir).mkdirs();
                    }
                    if (_msg_extra == null) {
                        if (playCallback != null) {
                            playCallback.playFail(view);
                        }
                        downloading = false;
                        return;
                    }
                    // 把Base64编码的语音数据写入本地文件后再播放
                    byte[] msg_byte = Base64.decode(_msg_extra, Base64.NO_WRAP);
                    writer = new FileOutputStream(record_file);
                    buffer_output = new BufferedOutputStream(writer);
                    buffer_output.write(msg_byte);
                    buffer_output.flush();
                    if (buffer_output != null) {
                        buffer_output.close();
                    }
                    writer.flush();
                    writer.close();
                    // Prepared only after both streams are flushed and closed, so the player reads
                    // the complete file.
                    prepare(record_file);
                    downloading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (playCallback != null) {
                        playCallback.playFail(view);
                    }
                    downloading = false;
                } finally {
                    if (buffer_output != null) {
                        try {
                            buffer_output.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        } else {
            prepare(record_file);
        }
    }


    private void startPlayback() {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (playCallback != null) {
                playCallback.playFail(view);
            }
        }
    }

    /**
     * Acts as a stop: after it, the next start replays the message from the beginning instead of
     * resuming.
     */
    private void pausePlayback() {
        mediaPlayer.pause(); // 暂停
        mediaPlayer.seekTo(0); // 转到0秒处位置
    }

    /**
     * 设置关联的视图
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * 设置资源
     */
    public void setSource(String url, String path) {
        // A new source clears fromCache, so the next togglePlay goes through the thread path
        // instead of restarting audio that was prepared before.
        fromCache = false;
        this.url = url;
        this.localPath = path;
    }

    /**
     * 若正在播放则暂停
     */
    public void pause() {
        // When no player exists, only idle is cleared. A player that is not playing is left as it
        // is.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            }
        }
        else {
            idle = false;
        }
    }

    /**
     * 播放或暂停
     */
    public void togglePlay() {
        // The player must exist here, meaning getInstance was called and release was not, since
        // isPlaying is called without a null check.
        if (mediaPlayer.isPlaying()) {
            // 如果在播放，就暂停
            pausePlayback();
            if (playCallback != null) {
                playCallback.playStoped(view);
            }
        } else {
            // 如果没有播放，就播放
            // 播放，先判断缓存，没有再下载、播放
            if (playCallback != null) {
                // playStart is reported before the source is checked, so a missing URL yields
                // playStart followed by playFail.
                playCallback.playStart(view);
            }
            if (fromCache) {
                startPlayback();
            } else {
                if (url != null && url.length() > 0) {
                    new Thread(new PlaybackStartRunnable(this)).start();
                } else {
                    if (playCallback != null) {
                        playCallback.playFail(view);
                    }
                }
            }
        }
    }

}
