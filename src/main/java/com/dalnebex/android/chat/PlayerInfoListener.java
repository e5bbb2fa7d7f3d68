package com.dalnebex.android.chat;

import android.media.MediaPlayer;

/**
 * Handles no info or warning events. Returning false leaves them to the MediaPlayer's default
 * handling.
 */
class PlayerInfoListener implements MediaPlayer.OnInfoListener {
	
	final AudioPlayer owner;

	PlayerInfoListener(AudioPlayer owner) {
		this.owner = owner;
	}

	/**
	 * Called to indicate an info or a warning.
	 * 
	 * @param mp The MediaPlayer the info pertains to.
	 * @param what The type of info or warning.
	 * @param extra an extra code, specific to the info. Typically
	 *              implementation dependant.
	 * @return Always false; the info is not handled here.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

}
