/*
 * Holds one comment row's avatar, badge, text and action-button views so getView can rebind a
 * recycled row without looking them up again.
 */
package com.dalnebex.android.ui.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class CommenterViewHolder {

    ImageView avatar;
    ImageView verifiedIcon;
    ImageView roleIcon;
    TextView nameText;
    TextView dateText;
    TextView contentText;
    ImageButton moreButton;
    final CommenterListAdapter adapter;

    CommenterViewHolder(CommenterListAdapter adapter) {
        this.adapter = adapter;
    }

}
