/*
 * Handles taps in the event's picture grid. The cell after the last picture opens the photo-source
 * dialog, and any other cell opens that picture in ShowPictureActivity for a result.
 */
package com.dalnebex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;
import com.common.lib.util.StringUtils;

/**
 * 活动图片点击监听
 */
class ReleasePictureClickListener implements AdapterView.OnItemClickListener {

    final ActivityReleaseChuangjianActivity activity;

    ReleasePictureClickListener(ActivityReleaseChuangjianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has one more cell than pictureItems holds, and a position equal to the size is
        // that extra cell. For example, with 3 pictures, positions 0 to 2 are pictures and
        // position 3 adds one.
        if (position == activity.pictureItems.size()) {
            activity.showPhotoSourceDialog();
        } else {
            // 防止快速点击
            if (!CommonUtils.isFastClick()) {
                // The item comes from the adapter, not from pictureItems, so the adapter must
                // return PictureItem objects at these positions.
                PictureItem item = (PictureItem) parent.getItemAtPosition(position);
                if (item != null) {
                    Intent intent = new Intent(activity, ShowPictureActivity.class);
                    if (StringUtils.isEmpty(item.getUrl())) {
                        intent.putExtra(".picture_path", item.getLocalPath());
                        // 图片链接未生成，使用本地路径
                        intent.putExtra(".picture_mode", 2);
                    } else {
                        intent.putExtra(".picture_path", item.getUrl());
                        // 图片链接已生成
                        intent.putExtra(".picture_mode", 1);
                    }

                    intent.putExtra("picture_position", position);
                    activity.startActivityForResult(intent, activity.REQUEST_PICTURE_PREVIEW);
                }
            }
        }
    }

}
