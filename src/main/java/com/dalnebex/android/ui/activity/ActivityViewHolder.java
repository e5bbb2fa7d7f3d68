package com.dalnebex.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views for one activity row, stored as the row tag, along with the adapter that created
 * it.
 */
class ActivityViewHolder {

    ImageView icon;
    TextView name;
    TextView resvCount;
    TextView holdCompany;
    TextView type;
    TextView dateFrom;
    TextView dateTo;
    TextView addr;
    TextView intro;
    TextView sharedCount;
    TextView commentedCount;
    TextView collectedCount;
    TextView endorsedCount;
    Button modifyButton;
    View modifyLayout;
    final ActivityListAdapter adapter;

    ActivityViewHolder(ActivityListAdapter adapter) {
        this.adapter = adapter;
    }

}
