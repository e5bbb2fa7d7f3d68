/*
 * Caches the four row views of a friend list item so a recycled row skips findViewById, and keeps
 * the adapter that created it.
 */
package com.dalnebex.android.ui.product;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {

    final FriendListAdapter adapter;

    ImageView avatarView;

    ImageView verifiedView;

    ImageView roleView;

    TextView nameView;

    FriendViewHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
}
