/*
 * Caches the child views of one notice row. NoticeAdapter.getView calls findViewById only when it
 * inflates a row, then reuses these references through the row's tag.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.view.RoundAngleImageView;

class NoticeViewHolder {
	
	RoundAngleImageView avatarView;
	
	ImageView verifiedView;
	
	ImageView roleView;
	
	TextView dateText;
	
	TextView nameText;
	
	TextView professionText;
	
	Button chatButton;
	
	TextView wordText;
	
	TextView productNameText;
	
	TextView productTypeText;
	
	TextView riskLevelText;
	
	TextView statusText;
	
	TextView periodText;
	
	TextView returnRateText;
	
	TextView minInvestText;

}
