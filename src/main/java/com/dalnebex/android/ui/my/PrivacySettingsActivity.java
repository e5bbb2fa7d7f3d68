/*
 * Shows the privacy switches, fills them from settings loaded asynchronously, and exchanges the
 * square-visibility and relationship flags with the scope screen through an activity result.
 * onCreate binds the views and sets row visibility, then starts LoadPrivacySettingsTask.
 * applySettings later checks the eight boxes, keeps the settings object, wires the scope link and
 * registers the listeners. The scope screen receives and returns a two-element boolean array under
 * the extra "MySettingvisibleRangeInSquare": index 0 is visibility in the square and index 1 is
 * extending relationships. On stop, only the show-real-name choice is copied into the session's
 * user info.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * Activity - 隐私设置
 */
public class PrivacySettingsActivity extends BaseTitleActivity {

	final String TAG6 = this.getClass().getSimpleName();

	private TextView statusText;

	CheckBox recommendFriendsBox;
	CheckBox geoPositionBox;
	CheckBox phoneSearchBox;
	CheckBox realNameBox;
	CheckBox careerBox;
	CheckBox eduBox;
	CheckBox hobbiesBox;
	CheckBox firstGradeBox;
	private TextView scopeLinkText;

	/**
	 * One listener per check box, each created once, so the same instances are reattached after
	 * every detach.
	 */
	CompoundButton.OnCheckedChangeListener recommendFriendsListener = new RecommendFriendsCheckListener(this);
	CompoundButton.OnCheckedChangeListener geoPositionListener = new GeoPositionCheckListener(this);
	CompoundButton.OnCheckedChangeListener phoneSearchListener = new SearchByPhoneCheckListener(this);
	CompoundButton.OnCheckedChangeListener realNameListener = new ShowRealNameCheckListener(this);
	CompoundButton.OnCheckedChangeListener careerListener = new ShowCareerExpCheckListener(this);
	CompoundButton.OnCheckedChangeListener eduListener = new ShowEduExpCheckListener(this);
	CompoundButton.OnCheckedChangeListener hobbiesListener = new ShowHobbiesCheckListener(this);
	CompoundButton.OnCheckedChangeListener firstGradeListener = new ShowFirstGradeCheckListener(this);
	/**
	 * Shared by the help text and the scope link; the help text gets it in bindViews, and the
	 * scope link gets it only in applySettings.
	 */
	View.OnClickListener linkClickListener = new PrivacyClickListener(this);

	private TextView scopeLink;

	/**
	 * Assigned only in applySettings, and onActivityResult writes the returned flags into it, so
	 * it has to be loaded before the scope screen returns.
	 */
	private MySettings.PrivacySettings settings;

	// 广场可见范围与扩展人脉的标志
	boolean[] visibilityFlags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_privacy_settings);
		this.setTitle(R.string.title_privacy);

		this.bindViews();
		this.updateStatusText();

		// 异步加载
		new LoadPrivacySettingsTask(this).execute();
	}

	/**
	 * Detaches all eight listeners, flips the box and reattaches them, so the flip itself runs no
	 * listener; a null box does nothing.
	 */
	void toggleBox(CheckBox box) {
		if (box != null) {
			unregisterListeners();
			if (box.isChecked()) {
				box.setChecked(false);
			} else {
				box.setChecked(true);
			}
			registerListeners();
		}
	}

	/**
	 * The boxes are checked before the listeners are registered, so loading values does not fire
	 * them. The scope link is wired only here, after settings is assigned, so the scope screen
	 * cannot be opened from that link while settings is still null.
	 */
	void applySettings(MySettings.PrivacySettings aSettings) {
		this.recommendFriendsBox.setChecked(aSettings.isRecommendFriendsInContactBookFlag());
		this.geoPositionBox.setChecked(aSettings.isOpenGeographicalPositionFlag());
		this.phoneSearchBox.setChecked(aSettings.isSearchMeByPhoneNumberFlag());
		this.realNameBox.setChecked(aSettings.isShowRealNameFlag());
		this.careerBox.setChecked(aSettings.isShowCareerExpFlag());
		this.eduBox.setChecked(aSettings.isShowEduExpFlag());
		this.hobbiesBox.setChecked(aSettings.isShowHobbiesFlag());
		this.firstGradeBox.setChecked(aSettings.isShowFirstGradeFlag());

		this.settings = aSettings;
		this.scopeLink.setOnClickListener(this.linkClickListener);
		this.registerListeners();

		// Index 0 is the square visibility flag and index 1 the relationship flag; the scope
		// screen reads and returns the array in this order.
		this.visibilityFlags = new boolean[]{ settings.isVisibleRangeInSquare(), settings.isExtendRelationshipFlag() };
	}

	private void bindViews() {
		this.recommendFriendsBox = (CheckBox) this.findViewById(R.id.enable_recommend_friends);
		this.geoPositionBox = (CheckBox) this.findViewById(R.id.enable_geo_positon);
		this.phoneSearchBox = (CheckBox) this.findViewById(R.id.enable_phone_search);
		this.realNameBox = (CheckBox) this.findViewById(R.id.enable_show_real_name);
		this.careerBox = (CheckBox) this.findViewById(R.id.enable_career_exp);
		this.eduBox = (CheckBox) this.findViewById(R.id.enable_edu_exp);
		this.hobbiesBox = (CheckBox) this.findViewById(R.id.enable_hobbies);
		this.firstGradeBox = (CheckBox) this.findViewById(R.id.enable_first_grade);
		this.statusText = (TextView) this.findViewById(R.id.current_status);

		this.scopeLinkText = (TextView) this.findViewById(R.id.privacy_help_link);
		this.scopeLink = (TextView) this.findViewById(R.id.setting_privacy_s_link);
		this.scopeLinkText.setOnClickListener(this.linkClickListener);
	}

	private void updateStatusText() {
		if ("004002".equals("004001")) {
			this.findViewById(R.id.enable_search_me_by_phone_layout).setVisibility(View.GONE);
			this.findViewById(R.id.low_risk_divide).setVisibility(View.GONE);
			this.findViewById(R.id.enable_career_exp_layout).setVisibility(View.VISIBLE);
			this.findViewById(R.id.low_risk_divide2).setVisibility(View.VISIBLE);
			this.statusText.setText(R.string.for_medium_risk);
		} else {
			// The branch taken with the literals as written: the phone-search row and its divider
			// are shown, the career row and second divider are hidden, and the status text is
			// cleared.
			this.findViewById(R.id.enable_search_me_by_phone_layout).setVisibility(View.VISIBLE);
			this.findViewById(R.id.low_risk_divide).setVisibility(View.VISIBLE);
			this.findViewById(R.id.enable_career_exp_layout).setVisibility(View.GONE);
			this.findViewById(R.id.low_risk_divide2).setVisibility(View.GONE);
			this.statusText.setText("");
		}
	}

	private void registerListeners() {
		this.recommendFriendsBox.setOnCheckedChangeListener(this.recommendFriendsListener);
		this.geoPositionBox.setOnCheckedChangeListener(this.geoPositionListener);
		this.phoneSearchBox.setOnCheckedChangeListener(this.phoneSearchListener);
		this.realNameBox.setOnCheckedChangeListener(this.realNameListener);
		this.careerBox.setOnCheckedChangeListener(this.careerListener);
		this.eduBox.setOnCheckedChangeListener(this.eduListener);
		this.hobbiesBox.setOnCheckedChangeListener(this.hobbiesListener);
		this.firstGradeBox.setOnCheckedChangeListener(this.firstGradeListener);
	}

	private void unregisterListeners() {
		this.recommendFriendsBox.setOnCheckedChangeListener(null);
		this.geoPositionBox.setOnCheckedChangeListener(null);
		this.phoneSearchBox.setOnCheckedChangeListener(null);
		this.realNameBox.setOnCheckedChangeListener(null);
		this.careerBox.setOnCheckedChangeListener(null);
		this.eduBox.setOnCheckedChangeListener(null);
		this.hobbiesBox.setOnCheckedChangeListener(null);
		this.firstGradeBox.setOnCheckedChangeListener(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1869 with non-null data is handled, and the result code is not
		// checked. The returned array must hold at least two elements, otherwise indexing throws.
		if (requestCode == 1869 && data != null) {
			boolean[] flags = data.getBooleanArrayExtra("MySettingvisibleRangeInSquare");
			this.settings.setVisibleRangeInSquare(flags[0]);
			this.settings.setExtendRelationshipFlag(flags[1]);
			// Copies the two values into a new array in the same order that applySettings uses,
			// rather than keeping the returned array.
			visibilityFlags = new boolean[]{ flags[0], flags[1]};
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Writes the current show-real-name box state into the session's user info and stores it
		// back; the other boxes are not copied here. If there is no user info, nothing happens.
		if(UserSession.getMyInfo(this) != null) {
			MyInfo info = UserSession.getMyInfo(this);
			if (info.getBaseUserInfo() != null) {
				info.getBaseUserInfo().setShowRealName(this.realNameBox.isChecked());
			}
			UserSession.setMyInfo(this, info);
		}
	}

}
