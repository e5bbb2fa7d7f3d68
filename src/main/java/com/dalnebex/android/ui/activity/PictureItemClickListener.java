/*
 * Handles taps on the image grid. The position just past the last image item opens the owner's
 * photo-source dialog. Any other position opens ShowPictureActivity for that image, unless
 * CommonUtils.isFastClick reports a repeated tap. An image with no URL is previewed from its local
 * path in mode 2, and one with a URL is previewed from the URL in mode 1. The tapped position goes
 * along, and the result comes back to the owner under REQUEST_PREVIEW.
 */
package com.dalnebex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;

/**
 * 图片列表点击监听器：点击添加按钮时添加图片，否则查看图片
 */
class PictureItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityManageModifyActivity owner;

    PictureItemClickListener(ActivityManageModifyActivity owner) {
        this.owner = owner;
    }

    /**
     * 当用户点击每一个items
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add button occupies the slot one past the images. With 3 items, position 3 is the
        // button and positions 0 to 2 are pictures.
        if (position == owner.imageItems.size()) { //增加按钮
            owner.showPhotoSourceDialog();
        } else {
            if (!CommonUtils.isFastClick()) {
                PictureItem pic = (PictureItem) parent.getItemAtPosition(position);
                if (pic != null) {
                    Intent intent = new Intent(owner, ShowPictureActivity.class);
                    // An empty URL means the picture exists only on the device so far, so the
                    // local path is sent instead.
                    if (StringUtils.isEmpty(pic.getUrl())) {
                        intent.putExtra(".picture_path", pic.getLocalPath());
                        intent.putExtra(".picture_mode", 2);
                    } else {
                        intent.putExtra(".picture_path", pic.getUrl());
                        intent.putExtra(".picture_mode", 1);
                    }
                    // The position is returned with the preview result, so the owner can tell
                    // which picture the preview screen acted on.
                    intent.putExtra("picture_position", position);
                    owner.startActivityForResult(intent, owner.REQUEST_PREVIEW);
                }
            }
        }
    }
}
