/*
 * Reports any MediaPlayer error as a playback failure for the owner's view to the shared static
 * callback.
 */
package com.dalnebex.android.chat;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	final AudioPlayer owner;

    PlaybackErrorListener(AudioPlayer owner) {
    	this.owner = owner;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if((AudioPlayer.playCallback) != null) {
        	(AudioPlayer.playCallback).playFail(this.owner.view);
        }

        // Returning false makes MediaPlayer call its completion listener too.
        return false;
    }
}
