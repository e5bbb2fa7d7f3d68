/*
 * Grid click handler for the modify screen. The position one past the last image opens the photo
 * source dialog, and any other position opens ShowPictureActivity for that item unless the click
 * counts as a fast click. An item with an empty URL is sent as its local path with mode 2,
 * otherwise as its URL with mode 1. The position goes with it, and the answer returns under
 * requestPreviewImage.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;

class ModifyPictureItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_SeminarModify modifyActivity;

    ModifyPictureItemClickListener(Activity_SeminarModify modify) {
        this.modifyActivity = modify;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with 3 images, positions 0 to 2 are pictures and position 3 is the add
        // cell.
        if (position == this.modifyActivity.imageList.size()) {
            this.modifyActivity.showPhotoSourceDialog();
        } else if (!CommonUtils.isFastClick()) {
            if (!CommonUtils.isFastClick()) {
                PictureItem item = (PictureItem) parent.getItemAtPosition(position);
                if (item != null) {
                    Intent intent = new Intent(this.modifyActivity, ShowPictureActivity.class);
                    if (StringUtils.isEmpty(item.getUrl())) {
                        intent.putExtra(".picture_path", item.getLocalPath());
                        intent.putExtra(".picture_mode", 2);
                    } else {
                        intent.putExtra(".picture_path", item.getUrl());
                        intent.putExtra(".picture_mode", 1);
                    }
                    intent.putExtra("picture_position", position);
                    this.modifyActivity.startActivityForResult(intent,
                            this.modifyActivity.requestPreviewImage);
                }
            }
        }
    }
}
