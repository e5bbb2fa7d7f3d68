/*
 * Caches one group row's child views so GroupCardAdapter can rebind a recycled row without calling
 * findViewById again.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

class GroupCardViewHolder {

    final GroupCardAdapter adapter;

    TextView nameView;

    TextView typeView;

    TextView ownerView;

    ImageView roleIconView;

    RoundAngleImageView avatarView;

    GroupCardViewHolder(GroupCardAdapter adapter) {
        this.adapter = adapter;
    }

}
