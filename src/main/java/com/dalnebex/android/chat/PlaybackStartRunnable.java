/*
 * Sets the player's idle flag, which PlayerPreparedListener checks before starting playback, then
 * downloads and plays the player's url into localPath.
 */
package com.dalnebex.android.chat;

class PlaybackStartRunnable implements Runnable {

	final AudioPlayer owner;

	PlaybackStartRunnable(AudioPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.idle = true;
		owner.downloadAndPlay(owner.url, owner.localPath);
	}

}
