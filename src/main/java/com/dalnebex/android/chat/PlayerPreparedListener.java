package com.dalnebex.android.chat;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final AudioPlayer owner;

	PlayerPreparedListener(AudioPlayer owner) {
		this.owner = owner;
	}

	/**
	 * Called when the media file is ready for playback.
	 * 
	 * @param mp The MediaPlayer that is ready for playback
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// Playback starts only if the idle flag was set, which PlaybackStartRunnable does before
		// downloading.
		owner.fromCache = true;
		if (owner.idle) {
			owner.togglePlay();
		}
	}

}
