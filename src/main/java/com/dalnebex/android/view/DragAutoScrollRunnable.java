/*
 * One auto-scroll step for DragGridView during a drag near an edge.
 */
package com.dalnebex.android.view;

class DragAutoScrollRunnable implements Runnable {
	final DragGridView view;

	DragAutoScrollRunnable(DragGridView view) {
		this.view = view;
	}

	/**
	 * While moveY is past a bound, this reposts the view's autoScrollRunnable every 25 ms and
	 * scrolls by 20 down or -20 up; inside the bounds it cancels the repost and scrolls 0, which
	 * ends the loop.
	 */
	public void run() {
		int scrollY;
		if (this.view.moveY > this.view.scrollDownBound) {
			scrollY = 20;
			this.view.handler.postDelayed(
					this.view.autoScrollRunnable, 25L);
		} else if (this.view.moveY < this.view.scrollUpBound) {
			scrollY = -20;
			this.view.handler.postDelayed(
					this.view.autoScrollRunnable, 25L);
		} else {
			scrollY = 0;
			this.view.handler
					.removeCallbacks(this.view.autoScrollRunnable);
		}
		this.view.updateDragPosition(this.view.moveX,
				this.view.moveY);
		this.view.smoothScrollBy(scrollY, 10);
	}
}
