/*
 * Caches the child views of one person row so a recycled row can skip findViewById. Each field is
 * filled once, when the row is inflated.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.ImageView;
import android.widget.TextView;

class PersonViewHolder {
    final PersonListAdapter adapter;
    ImageView headImage;
    ImageView verifiedBadge;
    ImageView roleBadge;
    TextView nameText;
    TextView cityText;
    TextView companyText;
    TextView signatureText;
    TextView followerCountText;
    TextView friendCountText;
    TextView followingCountText;

    /**
     * The wide badge views are the alternates used for long names.
     */
    TextView professionText;
    ImageView verifiedBadgeWide;
    ImageView roleBadgeWide;

    PersonViewHolder(PersonListAdapter adapter) {
        this.adapter = adapter;
    }

}
