/*
 * Holds the views of one TopicCardAdapter row; they are looked up once and kept as the row's tag.
 */
package com.dalnebex.android.ui.home.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TopicCardViewHolder {

    ImageView avatar;
    TextView date;
    TextView title;
    TextView discussion;
    TextView tag;
    View divider;

}
