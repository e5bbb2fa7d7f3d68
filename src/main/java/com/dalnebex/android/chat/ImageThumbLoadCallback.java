/*
 * Applies a loaded bitmap to an image row's ImageViewHolder and sizes the row to fit. On the first
 * successful load, a fitted width and height are computed and cached on the adapter's message at
 * position, reusing the sendStatus and readStatus fields. Later loads reuse that cached size. A
 * null bitmap shows a fixed placeholder drawable instead. The holder's imageView tag must be this
 * message, or the result is dropped.
 */
package com.dalnebex.android.chat;

import android.graphics.Bitmap;
import android.view.ViewGroup;

class ImageThumbLoadCallback implements ImageLoadCallback {
	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	private final int maxWidth;
	private final int maxHeight;
	private final int position;
	private final ImageViewHolder holder;
	
    ImageThumbLoadCallback(ChatMessageAdapter adapter, ChatMessage message, int maxWidth, int maxHeight, int position, ImageViewHolder holder) {
    	this.adapter = adapter;
    	this.message = message;
    	this.maxWidth = maxWidth;
    	this.maxHeight = maxHeight;
    	this.position = position;
    	this.holder = holder;
    }
    @Override
    public void onImageLoaded(Bitmap bitmap, String source) {
        // The holder was reused for another message since this load began.
        if(this.holder.imageView.getTag() != this.message) {
            return;
        }
        if(bitmap != null) {
            // A zero in either field means no size has been cached yet.
            if((this.message.getSendStatus() == 0) || (this.message.getReadStatus() == 0)) {
            	// scale to the maximum width, then limit the height keeping the aspect ratio
            	int width = this.maxWidth;
            	int height = bitmap.getHeight() * width / bitmap.getWidth();
                // Example: with maxWidth 200, maxHeight 300 and a 400x1000 bitmap, height =
                // 1000*200/400 = 500 > 300, so height becomes 300 and width = 300*400/1000 = 120.
                if(height > this.maxHeight) {
                    height = this.maxHeight;
                    width = height * bitmap.getWidth() / bitmap.getHeight();
                }

                // The size is written to, and read back from, the list entry at position, not
                // this.message.
                this.adapter.messages.get(this.position).setSendStatus(width);
                this.adapter.messages.get(this.position).setReadStatus(height);
            }

            ViewGroup.LayoutParams layoutParams = this.holder.imageView.getLayoutParams();
            layoutParams.width = this.adapter.messages.get(this.position).getSendStatus();
            layoutParams.height = this.adapter.messages.get(this.position).getReadStatus();
            this.holder.imageView.setLayoutParams(layoutParams);
            // The frame receives the same params object, so both views take one size.
            this.holder.imageFrame.setLayoutParams(layoutParams);
            this.holder.imageView.setImageBitmap(bitmap);
            // The long-press menu is attached only after a successful load.
            this.holder.imageView.setOnLongClickListener(new ImageThumbLongClickListener(this, this.message, this.position));
            return;
        }

        this.holder.imageView.setImageResource(2130837819);
    }
}
