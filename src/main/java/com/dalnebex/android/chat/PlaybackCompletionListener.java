/*
 * On MediaPlayer completion, reports to AudioPlayer's shared static callback with the owner's
 * view: completion when the owner played from cache, failure otherwise, and nothing when no
 * callback is set.
 */
package com.dalnebex.android.chat;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioPlayer owner;

    PlaybackCompletionListener(AudioPlayer owner) {
    	this.owner = owner;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(this.owner.fromCache) {
            if((AudioPlayer.playCallback) != null) {
            	(AudioPlayer.playCallback).playCompletion(this.owner.view);
            }
        }
        else if((AudioPlayer.playCallback) != null) {
        	(AudioPlayer.playCallback).playFail(this.owner.view);
        }
    }
}
