/*
 * Caches the views of one TopicListAdapter row, kept as the row's tag so they are looked up only
 * once.
 */
package com.dalnebex.android.ui.home.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TopicListViewHolder {

    ImageView avatar;
    TextView readCount;
    TextView title;
    TextView publisherName;
    TextView tag;
    View divider;

}
