/*
 * Caches one role-card row's child views, including the role badge, so GroupRoleCardAdapter can
 * rebind recycled rows without repeated findViewById calls.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

class GroupRoleViewHolder {

    final GroupRoleCardAdapter adapter;

    TextView nameView;

    TextView typeView;

    TextView ownerView;

    ImageView roleIconView;

    RoundAngleImageView avatarView;

    GroupRoleViewHolder(GroupRoleCardAdapter adapter) {
        this.adapter = adapter;
    }

}
