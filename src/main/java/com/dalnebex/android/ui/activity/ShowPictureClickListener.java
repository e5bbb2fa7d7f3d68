/*
 * Opens ShowPictureActivity with the detail's large-image list and the index of the picture this
 * listener was created for. No result is requested back.
 */
package com.dalnebex.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.ShowPictureActivity;

class ShowPictureClickListener implements View.OnClickListener {

    final ActivityManageModifyFollowActivity owner;
    private final int position;

    ShowPictureClickListener(ActivityManageModifyFollowActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, ShowPictureActivity.class);
        // Requires activityDetail to be loaded, since the list is read at click time and not when
        // the listener was created.
        intent.putExtra("picture_list", owner.activityDetail.getActivityBigImgUrl());
        // The position is fixed when the listener is built, so each picture view needs its own
        // listener.
        intent.putExtra("picture_position", position);
        owner.startActivity(intent);
    }
}
