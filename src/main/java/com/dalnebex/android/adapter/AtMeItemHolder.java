/*
 * Caches the views of one @-me row: the author header, the comment body with its nested replies,
 * and the shared business item. AtMeListAdapter looks them up once per inflated row and reuses
 * them through the view tag.
 */
package com.dalnebex.android.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.view.MyListViewForScrollView;

class AtMeItemHolder {

    ImageView avatar;
    TextView name;
    ImageView verifiedBadge;
    ImageView roleBadge;
    TextView publishDate;
    RelativeLayout actionArea;

    TextView content;
    LinearLayout replyContainer;
    MyListViewForScrollView replyList;

    LinearLayout bizContainer;
    ImageView bizTypeIcon;
    TextView bizName;

}
