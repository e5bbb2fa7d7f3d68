/*
 * Holds the child views of one SquarePostAdapter row so a recycled row can be rebound without
 * looking them up again. The fields cover text, image, scroll and layout views for many entry
 * kinds at once. They are package-private and stay null until the adapter assigns them, so any
 * view missing from a row's layout leaves its field null.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.view.MyHorizontalScrollView;
import com.dalnebex.android.view.RoundAngleImageView;

class SquareItemViewHolder {

    final SquarePostAdapter adapter;

    View rootView;

    LinearLayout contentLayout;

    ImageView iconImage;

    TextView titleText;

    TextView subtitleText;

    TextView extraText;

    ImageView thumbView;


    TextView dateText;

    TextView locationText;

    TextView tagText;

    TextView statusText;

    ImageView avatarView;

    TextView nameText;

    TextView tipText;

    TextView timeText;
    ImageView badgeImage;

    TextView priceText;

    TextView detailText;

    RoundAngleImageView coverImage;

    ImageView markImage;

    TextView summaryText;

    TextView headerText;

    TextView footerText;

    /**
     * imageA to imageD are four separate fields rather than an array, so each slot is assigned and
     * cleared on its own.
     */
    ImageView imageA;

    ImageView imageB;

    ImageView imageC;

    ImageView imageD;

    RoundAngleImageView bannerImage;

    TextView bannerTitle;

    TextView reservationText;

    MyHorizontalScrollView scrollView;

    LinearLayout scrollContent;

    ImageView shareIcon;

    TextView likeText;

    TextView commentText;

    TextView viewText;

    TextView moreText;

    TextView countText;

    TextView authorText;

    TextView bodyText;

    TextView bodyInfo;

    TextView bodyTag;

    TextView secondaryName;

    TextView secondaryInfo;

    ImageView iconView;

    TextView hintText;


    SquareItemViewHolder(SquarePostAdapter adapter){
        this.adapter=adapter;
    }

}
