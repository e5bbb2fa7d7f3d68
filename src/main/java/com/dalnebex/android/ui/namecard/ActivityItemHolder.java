/*
 * Holds the image and text views of one activity list row for its adapter; only the adapter
 * reference is set here, so each view field stays null until assigned from outside.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 活动列表项视图缓存。
 *
 */
class ActivityItemHolder
{
    /**
     * 活动列表适配器
     */
    final ActivityListAdapter adapter;

    ImageView statusIcon;

    TextView nameText;

    TextView resvCountText;

    TextView holdCompanyText;

    TextView typeText;

    TextView dateFromText;

    TextView dateToText;

    TextView addressText;

    TextView introText;

    TextView sharedCountText;

    TextView commentCountText;

    TextView collectedCountText;

    TextView endorsedCountText;

    ActivityItemHolder(ActivityListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
