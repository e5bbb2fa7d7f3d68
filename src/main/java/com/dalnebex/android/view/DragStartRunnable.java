/*
 * Switches DragGridView into drag mode: it vibrates for 50 ms, hides the pressed item (INVISIBLE
 * keeps its space) and shows the drag bitmap at the touch-down point.
 */
package com.dalnebex.android.view;

class DragStartRunnable implements Runnable {
	final DragGridView view;

	DragStartRunnable(DragGridView view) {
		this.view = view;
	}

	public void run() {
		this.view.dragging = true;
		this.view.vibrator.vibrate(50L);
		this.view.dragItemView.setVisibility(4);
		DragGridView.showDragImage(this.view, this.view.dragBitmap,
				this.view.downX, this.view.downY);
	}
}
