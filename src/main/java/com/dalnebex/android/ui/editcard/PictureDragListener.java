/*
 * Reorders the activity's picture list when a grid cell is dragged to a new slot, then moves the
 * adapter's selection to the drop position.
 */
package com.dalnebex.android.ui.editcard;

import com.dalnebex.android.view.OnPositionChangedListener;

import java.util.Collections;

class PictureDragListener implements OnPositionChangedListener {
	final UploadPictureActivity activity;

	PictureDragListener(UploadPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int oldPosition, int newPosition) {
		// With fewer than 6 pictures, index pictures.size() is the extra cell after the last
		// picture; a drag starting there is ignored.
		if (activity.pictures.size() >= 6 || oldPosition != activity.pictures.size()) {
			PictureItem oldItem = activity.pictures.get(oldPosition);
			// Dropping onto that extra cell is also ignored, so the list never grows past its real
			// items.
			if (activity.pictures.size() < 6 && newPosition == activity.pictures.size()) {
				return;
			}

			// Adjacent swaps slide the dragged item along while the others keep their order; for
			// example, old 0 and new 2 on A,B,C swap (0,1) then (1,2), giving B,C,A.
			if (oldPosition < newPosition) {
				while (oldPosition < newPosition) {
					Collections.swap(activity.pictures, oldPosition, oldPosition + 1);
					oldPosition++;
				}
			} else if (oldPosition > newPosition) {
				while (oldPosition > newPosition) {
					Collections.swap(activity.pictures, oldPosition, oldPosition - 1);
					oldPosition--;
				}
			}

			activity.pictures.set(newPosition, oldItem);

			activity.adapter.setSelectedPosition(newPosition);
		}
	}

}
