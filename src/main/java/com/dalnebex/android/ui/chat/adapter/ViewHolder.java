/*
 * Caches the views of one inflated notice row. NoticeListAdapter fills it once, stores it as the
 * row's tag and rebinds these fields when the row is recycled, so findViewById is not repeated.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

class ViewHolder {
    LinearLayout systemLayout;

    RoundAngleImageView systemImage;

    TextView systemSubtitle;

    TextView systemTitle;

    TextView company;

    TextView time;

    LinearLayout stateLayout;

    TextView linkMessage;

    RoundAngleImageView applicantAvatar;

    TextView messageContent;

    LinearLayout groupLayout;

    TextView groupName;

    TextView groupType;

    RoundAngleImageView groupCreatorAvatar;

    TextView groupCreator;

    TextView createTime;

    /**
     * This view is shared: system notices use it for the activity, online activity or product
     * name, and show types 055004, 055009 and 055010 use it for the reason.
     */
    TextView activityName;

    TextView reason;

    TextView status;

    Button singleButton;

    RelativeLayout singleButtonBar;

    LinearLayout doubleButtonBar;

    Button acceptButton;

    Button rejectButton;
}
