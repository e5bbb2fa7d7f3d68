/*
 * Shows a user's name card, either the signed-in user's own card or another account's, and lets
 * the viewer act on it, share it or save it as an image. onCreate reads the visited account id
 * from the intent and clears it to empty when it matches the session account, so an empty id means
 * "own card" everywhere below. It then runs initViews, binds any cached BizCardInfo and starts
 * LoadBizCardTask. bindUserInfo fills the header, stats and each section from bizCardInfo, hides
 * sections that have no data, and for other accounts calls setNewRelationStatus to pick the
 * primary button and the report menu from the relation code. initViews, which builds the report
 * dialog, must run before bindUserInfo, because bindUserInfo writes into the views it looks up.
 */
package com.dalnebex.android.ui.namecard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.PictureAdapter;
import com.dalnebex.android.adapter.StringArrayAdapter;
import com.dalnebex.android.bean.AwardList.Award;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.BizCardInfo.FinancialExp;
import com.dalnebex.android.bean.BizCardInfo.FriendCard;
import com.dalnebex.android.bean.BizCardInfo.GroupCard;
import com.dalnebex.android.bean.BizCardInfo.Hobbies;
import com.dalnebex.android.bean.CareerHistoryList.CareerHistory;
import com.dalnebex.android.bean.EduHistoryList.EduHistory;
import com.dalnebex.android.bean.FriendList.Friend;
import com.dalnebex.android.bean.GroupList.Group;
import com.dalnebex.android.bean.UserAttributeList;
import com.dalnebex.android.bean.UserAttributeList.Attribute;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.ShareActivity;
import com.dalnebex.android.ui.ShareSubmitTask;
import com.dalnebex.android.ui.chat.ChooseFriendsActivity;
import com.dalnebex.android.ui.group.YoumaiGroupActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.CacheUtils;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Builds on ShareActivity, which supplies the inherited shadowView, bodyView, rightButton, the
 * dialog and status helpers, sharePullToRefreshView and the share callbacks overridden below.
 */
public class SuperNameCardActivity extends ShareActivity {

	/**
	 * Module identifier passed unchanged to sharePullToRefreshView and ShareSubmitTask; the value
	 * is used as it stands.
	 */
	private String moduleCode = "014007";
	/**
	 * Package-private, so the listener classes in this package that receive this activity can
	 * reach it; it is also the view captured by sharing and by saveCardToAlbum.
	 */
	PullToRefreshScrollView scrollView;

	private ImageView avatarView;

	private TextView nameView;

	private ImageView verifiedIcon;

	private ImageView roleIcon;

	private TextView signatureView;

	private TextView friendCountView;

	private TextView followerFollowingView;

	private TextView followingCountView;

	private TextView followerCountView;

	private LinearLayout friendStatLayout;

	private LinearLayout followStatLayout;

	private LinearLayout followingStatLayout;

	private LinearLayout fansStatLayout;

	private LinearLayout photoSection;

	private LinearLayout companySection;

	private TextView companyView;

	private TextView identityView;

	private TextView professionView;

	private LinearLayout friendSection;

	private LinearLayout friendHeader;

	private TextView friendTitleView;

	private LinearLayout friendListLayout;

	private LinearLayout friendCountLayout;

	private TextView friendCountText;

	private LinearLayout groupSection;

	private LinearLayout groupHeader;

	private TextView groupTitleView;

	private LinearLayout groupListLayout;

	private LinearLayout endorsementSection;

	private TextView endorsementTitleView;

	private LinearLayout endorsementListLayout;

	private LinearLayout personalityLayout;

	private LinearLayout expFieldLayout;

	private LinearLayout specialtyLayout;

	private TextView personalityTitleView;

	private TextView expFieldTitleView;

	private TextView specialtyTitleView;

	private LinearLayout endorseButtonLayout;

	private Button endorseButton;

	private LinearLayout worksSection;

	private TextView productCountView;

	private TextView onlineActivityCountView;

	private TextView topicCountView;

	private ImageView productIcon;

	private ImageView activityIcon;

	private LinearLayout financialSection;

	private TextView expPeriodView;

	private TextView followingProductsView;

	private LinearLayout awardSection;

	private TextView awardCountView;

	private LinearLayout awardListLayout;

	private LinearLayout hobbiesSection;

	private TextView hobbiesView;

	private LinearLayout careerSection;

	private TextView careerTitleView;

	private LinearLayout eduSection;

	private TextView eduTitleView;

	private LinearLayout careerListLayout;

	private LinearLayout eduListLayout;

	Button primaryButton;

	private Button secondaryButton;

	private ImageButton moreButton;

	private ListView reportListView;
	/**
	 * Set in onCreate to the screen width in pixels minus 14dp converted with CommonUtils.dip2px.
	 */
	private int contentWidth;

	/**
	 * Left margin in pixels (5dp via dip2px, set in onCreate) applied to each friend, group and
	 * endorser tile so tiles in a horizontal row are spaced apart.
	 */
	private int itemMargin;

	/**
	 * 举报菜单对话框
	 */
	Dialog reportDialog;

	/**
	 * 关系状态
	 */
	String relationCode;

	/**
	 * Gets the same value as relationCode in bindUserInfo; this is the copy read by
	 * buildAttributeView and the endorse-button logic, which show endorse controls only for
	 * "017001".
	 */
	String relationStatus;

	/**
	 * 分组id
	 */
	String groupId;

	Set<String> actionSet;

	/**
	 * Account id of the signed-in session, read in onCreate; a non-null value together with an
	 * empty visitedAccountId selects the own-card title, header background and edit button.
	 */
	String currentAccountId;

	/**
	 * Card data that bindUserInfo and buildEndorserView read without a null check, so it must be
	 * assigned before either runs; onCreate assigns it from the local cache.
	 */
	BizCardInfo bizCardInfo;

	/**
	 * Assigned by bindUserInfo; the share callbacks test it for null, so they do nothing until a
	 * card has been bound.
	 */
	BaseUserInfo userInfo;

	/**
	 * 好友信息
	 */
	Friend friendInfo;

	public static ArrayList<String> cachedNames;

	/**
	 * Created in onCreate with a "please wait" message; package-private so other classes in this
	 * package can show or dismiss it.
	 */
	ProgressDialog progressDialog2;

	private TextView cityView;

	private LinearLayout cityRow;

	private LinearLayout genderLayout;

	private TextView genderView;

	private LinearLayout accountLayout;

	private TextView accountIdView;

	private LinearLayout constellationLayout;

	private TextView constellationView;

	private LinearLayout industryLayout;

	private TextView industryView;

	private LinearLayout workingPeriodLayout;

	private TextView workingPeriodView;

	private LinearLayout signatureLayout;

	private TextView signatureTextView;

	private RelativeLayout headerLayout;

	private MyGridView photoGrid;

	private PictureAdapter photoAdapter;

	/**
	 * Result of splitImageUrls on the big-image string; null when that string is empty.
	 */
	private String[] bigImgUrls = null;

	/**
	 * Split small-image URLs; their presence alone decides whether the photo grid is shown.
	 */
	private String[] smallImgUrls = null;

	/**
	 * Empty selects own-card mode; onCreate overwrites this default with the intent extra, which
	 * is null when the extra is absent, and resets it to "" when it equals currentAccountId.
	 */
	String visitedAccountId = "";

	/**
	 * Inflates one award row and fills its title, place and year through format strings; returns
	 * null for a null award. The position argument is not read.
	 */
	private View buildAwardView(int position, Award award) {
		View v = null;
		if (award != null) {
			v = View.inflate(this, R.layout.award_item, null);
			TextView titleView = (TextView) v
					.findViewById(R.id.txt_title_value);
			TextView addrView = (TextView) v.findViewById(R.id.txt_addr_value);
			TextView yearView = (TextView) v
					.findViewById(R.id.txt_award_date_value);
			ImageView awardIcon = (ImageView) v.findViewById(R.id.award_icon);
			// The icon is requested only for a non-empty URL, so otherwise the image declared in
			// the layout stays; Universal Image Loader fills the view asynchronously.
			if (StringUtils.isNotEmpty(award.getAwardImgUrl())) {

				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(award.getAwardImgUrl(), awardIcon);
			}
			titleView.setText(getString(R.string.item_format_awardtitle,
					award.getAwardTitle()));
			addrView.setText(getString(R.string.item_format_awardaddr,
					award.getAwardAddr()));
			yearView.setText(getString(R.string.item_format_awardyear,
					award.getAwardYYYY()));

		}
		return v;
	}

	/**
	 * 创建生涯view
	 */
	private View buildCareerView(int i, CareerHistory history) {
		View v = null;
		if (history != null) {
			v = View.inflate(this, R.layout.namecard_career_item, null);
			TextView titleHeader = (TextView) v
					.findViewById(R.id.txt_career_title);
			TextView subTitleHeader = (TextView) v
					.findViewById(R.id.txt_career_subTitle);
			TextView durationHeader = (TextView) v
					.findViewById(R.id.txt_career_duration);
			TextView titleLabel = (TextView) v
					.findViewById(R.id.career_title_label);
			TextView subTitleLabel = (TextView) v
					.findViewById(R.id.career_subTitle_label);
			TextView durationLabel = (TextView) v
					.findViewById(R.id.career_duration_label);
			titleHeader.setText(history.getPosition());
			subTitleHeader.setText(history.getCompanyName());
			durationHeader.setText(history.getStartDate() + "—"
					+ history.getEndDate());
		}
		return v;
	}

	/**
	 * 创建教育view
	 */
	private View buildEduView(int i, EduHistory history) {
		View v = null;
		if (history != null) {
			v = View.inflate(this, R.layout.namecard_career_item, null);
			TextView titleHeader = (TextView) v
					.findViewById(R.id.txt_career_title);
			TextView subTitleHeader = (TextView) v
					.findViewById(R.id.txt_career_subTitle);
			TextView durationHeader = (TextView) v
					.findViewById(R.id.txt_career_duration);
			TextView titleLabel = (TextView) v
					.findViewById(R.id.career_title_label);
			TextView subTitleLabel = (TextView) v
					.findViewById(R.id.career_subTitle_label);
			TextView durationLabel = (TextView) v
					.findViewById(R.id.career_duration_label);
			titleHeader.setText(history.getSchoolName());
			subTitleHeader.setText(history.getSpecialtyName());
			durationHeader.setText(history.getStartDate() + "—"
					+ history.getEndDate());
		}
		return v;
	}

	/**
	 * 创建好友列表view
	 * 
	 * @param friend
	 *            好友信息，为null时表示需要加载默认图标
	 */
	private View buildFriendView(int i, Friend friend) {
		View v = View.inflate(this, R.layout.name_card_friend_item, null);
		final ImageView imageView = (ImageView) v.findViewById(R.id.photo);
		final TextView textView = (TextView) v.findViewById(R.id.name);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only a left margin, so the first tile is also inset by itemMargin from the row's edge.
		params.setMargins(itemMargin, 0, 0, 0);
		v.setLayoutParams(params);
		if (friend == null) {
			imageView.setImageResource(R.drawable.avatar_default);
			v.setOnClickListener(new FriendsClickListener(this));
		} else {
			if (StringUtils.isNotEmpty(friend.getHeadImgUrl())) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(friend.getHeadImgUrl(), imageView);
			}
			// The account's own isShowRealName flag picks real name or nickname; the same rule is
			// used for endorsers, the header and the share recommendation.
			if (friend.isShowRealName()) {
				textView.setText(friend.getName());
			} else {
				textView.setText(friend.getNickName());
			}
			v.setOnClickListener(new FriendCardClickListener(this, friend));
		}
		return v;
	}

	/**
	 * 创建群view
	 */
	private View buildGroupView(int i, Group group) {
		View v = View.inflate(this, R.layout.name_card_friend_item, null);
		final ImageView imageView = (ImageView) v.findViewById(R.id.photo);
		final TextView textView = (TextView) v.findViewById(R.id.name);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(itemMargin, 0, 0, 0);
		v.setLayoutParams(params);
		if (group == null) {
			imageView.setImageResource(R.drawable.avatar_default);
			v.setOnClickListener(new GroupListClickListener(this));
		} else {
			if (StringUtils.isNotEmpty(group.getImgUrl())) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(group.getImgUrl(), imageView);
			}
			textView.setTextSize(10);
			textView.setText(group.getGroupTitle());
			v.setOnClickListener(new GroupClickListener(this, group));
		}
		return v;
	}

	/**
	 * 创建自我声明,或擅长领域,或专长view
	 * 
	 * @param isLast
	 *            为true时显示分隔线(当前分组的最后一项传false)
	 */
	private View buildAttributeView(boolean isLast, Attribute attribute) {
		View v = null;
		if (attribute != null) {
			v = View.inflate(this, R.layout.namecard_self_item, null);
			TextView countView = (TextView) v
					.findViewById(R.id.attribute_count_view);
			TextView attrNameView = (TextView) v
					.findViewById(R.id.attribute_name_view);
			TextView endorsedView = (TextView) v
					.findViewById(R.id.attr_endorsed_view);
			CheckBox endorseCheckBox = (CheckBox) v
					.findViewById(R.id.attr_checkbox);
			View seperatorView = v.findViewById(R.id.seperator_line);
			countView.setText(attribute.getCount());
			attrNameView.setText(attribute.getAttrName());
			if (attribute.isEndorsed()) {
				endorseCheckBox.setVisibility(View.GONE);
				endorsedView.setVisibility(View.VISIBLE);
			} else {
				endorseCheckBox.setVisibility(View.VISIBLE);
				endorsedView.setVisibility(View.GONE);
			}
			if (!"017001".equals(relationStatus)) {
				endorseCheckBox.setVisibility(View.GONE);
				endorsedView.setVisibility(View.GONE);
			}
			if (StringUtils.isEmpty(visitedAccountId)) {
				endorseCheckBox.setVisibility(View.GONE);
				endorsedView.setVisibility(View.GONE);
			}
			// fillAttributeLayout passes true for every row except the last, so only the last row
			// in a group has its separator hidden.
			if (isLast) {
				seperatorView.setVisibility(View.VISIBLE);
			} else {
				seperatorView.setVisibility(View.GONE);
			}

			// The listener is attached even when the checkbox is hidden; a GONE checkbox cannot be
			// toggled by the user.
			endorseCheckBox.setOnCheckedChangeListener(new AttributeCheckListener(this, attribute));
		}
		return v;
	}

	/**
	 * 填充属性列表
	 */
	private void fillAttributeLayout(LinearLayout layout,
			List<Attribute> attributeList) {
		// Clearing first means a rebind after a refresh replaces the rows instead of appending
		// duplicates.
		layout.removeAllViews();
		if (attributeList != null && attributeList.size() != 0) {
			for (int i = 0; i < attributeList.size(); i++) {
				Attribute attribute = attributeList.get(i);
				// For a list of three, i = 0 and 1 pass true and i = 2 passes false.
				View v1 = buildAttributeView(i != attributeList.size() - 1,
						attribute);
				layout.addView(v1);
			}
		}
	}

	/**
	 * 填充好友列表
	 */
	private void fillFriendList(List<Friend> friendList) {
		// Adds one tile per friend and then one null-friend placeholder tile, so three friends
		// give four tiles; an empty or null list leaves the row empty with no placeholder.
		friendListLayout.removeAllViews();
		if (friendList != null && friendList.size() != 0) {
			for (int i = 0; i < friendList.size(); i++) {
				Friend friend = friendList.get(i);

				View v = buildFriendView(i, friend);
				friendListLayout.addView(v);
			}

			View v1 = buildFriendView(0, null);
			friendListLayout.addView(v1);
		}
	}

	/**
	 * Endorser tile with the same null and real-friend split as buildFriendView, but both click
	 * listeners are attached only when getIsEndorsementUserCanClick() is 1, otherwise the tiles
	 * ignore taps. The layout id is used as the numeric value shown.
	 */
	private View buildEndorserView(int i, Friend friend) {
		View v = View.inflate(this, 2130903146, null);
		final ImageView imageView = (ImageView) v.findViewById(R.id.photo);
		final TextView textView = (TextView) v.findViewById(R.id.name);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(itemMargin, 0, 0, 0);
		v.setLayoutParams(params);
		if (friend == null) {
			imageView.setImageResource(R.drawable.avatar_default);
			if (bizCardInfo.getIsEndorsementUserCanClick() == 1) {
				v.setOnClickListener(new NamecardFriendsClickListener(this));
			}
		} else {
			if (StringUtils.isNotEmpty(friend.getHeadImgUrl())) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(friend.getHeadImgUrl(), imageView);
			}
			if (friend.isShowRealName()) {
				textView.setText(friend.getName());
			} else {
				textView.setText(friend.getNickName());
			}
			if (bizCardInfo.getIsEndorsementUserCanClick() == 1) {
				v.setOnClickListener(new FriendProfileClickListener(this,
						friend));
			}
		}
		return v;
	}

	/**
	 * 填充群列表
	 */
	private void fillGroupList(List<Group> groupList) {
		// Clears the row, then adds one tile per group; unlike the friend row no placeholder tile
		// is appended.
		groupListLayout.removeAllViews();
		if (groupList != null && groupList.size() != 0) {
			for (int i = 0; i < groupList.size(); i++) {
				Group group = groupList.get(i);
				View v = buildGroupView(i, group);
				groupListLayout.addView(v);
			}
		}
	}

	/**
	 * 填充赞过的用户列表
	 */
	private void fillEndorserList(List<Friend> endorserList) {
		// Clears and refills the endorser row in list order; null or empty input leaves it empty.
		endorsementListLayout.removeAllViews();
		if (endorserList != null && endorserList.size() != 0) {
			for (int i = 0; i < endorserList.size(); i++) {
				Friend friend = endorserList.get(i);
				View v = buildEndorserView(i, friend);
				endorsementListLayout.addView(v);
			}
		}
	}

	/**
	 * 填充奖项列表
	 */
	private void fillAwardList(List<Award> awardList) {
		// Clears and refills the award rows; the award count header is set by bindUserInfo, not
		// here.
		awardListLayout.removeAllViews();
		if (awardList != null && awardList.size() != 0) {
			for (int i = 0; i < awardList.size(); i++) {
				Award award = awardList.get(i);
				View v = buildAwardView(i, award);
				awardListLayout.addView(v);
			}
		}
	}

	/**
	 * Maps a relation code to the primary button's label, enabled state and listener, and to a new
	 * menu adapter plus item listener for the report dialog. "017005" and "017006" share one
	 * branch; "017001" and "017007" both show "发消息" but get different listeners and menus.
	 * "017003" disables the button without attaching a listener. Any other code, including null,
	 * changes nothing, so the default menu from initReportDialog stays.
	 */
	void setNewRelationStatus(String relation) {
		if ("017001".equals(relation)) {
			primaryButton.setText("发消息");
			primaryButton.setEnabled(true);
			// Package-private and reachable from listener classes in this package; each branch
			// builds its own adapter so the dialog list always matches the latest relation.
			primaryButton.setOnClickListener(new OpenChatClickListener(this));
			String[] menus = new String[] { "加入黑名单", "举报" };
			StringArrayAdapter blockOrReportAdapter = new StringArrayAdapter(
					this);
			blockOrReportAdapter.setItems(menus);
			reportListView.setAdapter(blockOrReportAdapter);
			reportListView
					.setOnItemClickListener(new BlockOrReportItemClickListener(
							this));
		} else if ("017002".equals(relation)) {
			primaryButton.setText("相互关注");
			primaryButton.setEnabled(true);
			primaryButton.setOnClickListener(new ApplyRelationClickListener(
					this, relation));
			String[] menus = new String[] { "举报" };
			StringArrayAdapter tmpAdapter = new StringArrayAdapter(this);
			tmpAdapter.setItems(menus);
			reportListView.setAdapter(tmpAdapter);
			reportListView.setOnItemClickListener(new ReportMenuItemClickListener(this));
		} else if ("017003".equals(relation)) {
			// Disabled, so the listener left over from any earlier relation cannot fire.
			primaryButton.setText("已关注");
			primaryButton.setEnabled(false);
			String[] menus = new String[] { "取消关注", "举报" };
			StringArrayAdapter tmpAdapter = new StringArrayAdapter(this);
			tmpAdapter.setItems(menus);
			reportListView.setAdapter(tmpAdapter);
			reportListView
					.setOnItemClickListener(new RelationOrReportItemClickListener(
							this, relation));
		} else if ("017004".equals(relation)) {
			primaryButton.setText("加好友");
			primaryButton.setEnabled(true);
			primaryButton.setOnClickListener(new ConfirmRelationClickListener(
					this, relation));
			String[] menus = new String[] { "取消关注", "举报" };
			StringArrayAdapter relationOrReportAdapter = new StringArrayAdapter(
					this);
			relationOrReportAdapter.setItems(menus);
			reportListView.setAdapter(relationOrReportAdapter);
			reportListView.setOnItemClickListener(new RelationStatusOrReportItemClickListener(this, relation));
		} else if ("017005".equals(relation)
				|| "017006".equals(relation)) {
			primaryButton.setText("关注");
			primaryButton.setEnabled(true);
			primaryButton.setOnClickListener(new CancelRelationClickListener(
					this, relation));
			String[] menus = new String[] { "举报" };
			StringArrayAdapter tmpAdapter = new StringArrayAdapter(this);
			tmpAdapter.setItems(menus);
			reportListView.setAdapter(tmpAdapter);
			reportListView
					.setOnItemClickListener(new ReportOnlyMenuItemClickListener(
							this));
		} else if ("017007".equals(relation)) {
			primaryButton.setText("发消息");
			primaryButton.setEnabled(true);
			primaryButton
					.setOnClickListener(new OpenChatButtonClickListener(
							this));
			String[] menus = new String[] { "移除黑名单", "举报" };
			StringArrayAdapter blockOrReportAdapter = new StringArrayAdapter(
					this);
			blockOrReportAdapter.setItems(menus);
			reportListView.setAdapter(blockOrReportAdapter);
			reportListView
					.setOnItemClickListener(new BlacklistOrReportItemClickListener(
							this));
		}
	}

	/**
	 * 填充生涯经历列表
	 */
	private void fillCareerList(List<CareerHistory> careerList) {
		// Clears and refills the career rows in list order; null or empty input leaves the
		// container empty.
		careerListLayout.removeAllViews();
		if (careerList != null && careerList.size() != 0) {
			for (int i = 0; i < careerList.size(); i++) {
				CareerHistory career = careerList.get(i);
				View v1 = buildCareerView(i, career);
				careerListLayout.addView(v1);
			}
		}
	}

	/**
	 * 填充教育经历列表
	 */
	private void fillEduList(List<EduHistory> eduList) {
		// Same pattern as fillCareerList for education rows.
		eduListLayout.removeAllViews();
		if (eduList != null && eduList.size() != 0) {
			for (int i = 0; i < eduList.size(); i++) {
				EduHistory edu = eduList.get(i);
				View v1 = buildEduView(i, edu);
				eduListLayout.addView(v1);
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		if (StringUtils.isEmpty(visitedAccountId)) {
			// On one's own card the inherited shadowView becomes a fully opaque (alpha 255) button
			// whose tap uses ScrollToTopClickListener; on other cards it is hidden.
			shadowView.setVisibility(View.VISIBLE);
			shadowView.setBackgroundResource(R.drawable.btn_share_bg);
			shadowView.getBackground().setAlpha(255);
			shadowView.setOnClickListener(new ScrollToTopClickListener(this));
		} else {
			shadowView.setVisibility(View.GONE);
		}

		scrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_card);
		scrollView.setOnRefreshListener(new RefreshCardListener(this));
		// Tapping the inherited body view uses the same listener as the retry overlay in
		// onLoadFailed.
		bodyView.setOnClickListener(new RefreshDataClickListener(this));
		// Sets reportListView, which setNewRelationStatus later writes into, so it must run before
		// bindUserInfo.
		initReportDialog();
		avatarView = (ImageView) findViewById(2131231831);
		nameView = (TextView) findViewById(2131231832);
		verifiedIcon = (ImageView) findViewById(R.id.verify);
		roleIcon = (ImageView) findViewById(R.id.role);
		signatureView = (TextView) findViewById(R.id.signature);
		friendCountView = (TextView) findViewById(R.id.friendNum);
		followerFollowingView = (TextView) findViewById(R.id.followingAndFollowersNum);
		followingCountView = (TextView) findViewById(R.id.followingsNum);
		followerCountView = (TextView) findViewById(R.id.followersNum);
		friendStatLayout = (LinearLayout) findViewById(R.id.layout_friends);
		followStatLayout = (LinearLayout) findViewById(R.id.layout_follow);
		followingStatLayout = (LinearLayout) findViewById(R.id.layout_followings);
		fansStatLayout = (LinearLayout) findViewById(R.id.layout_followers);
		// The four stat tabs react only on one's own card and share one listener; tabClickListener
		// is a field initializer, so it already exists when onCreate reaches this point.
		if (StringUtils.isEmpty(visitedAccountId)) {
			friendStatLayout.setClickable(true);
			followStatLayout.setClickable(true);
			followingStatLayout.setClickable(true);
			fansStatLayout.setClickable(true);
			friendStatLayout.setOnClickListener(tabClickListener);
			followStatLayout.setOnClickListener(tabClickListener);
			followingStatLayout.setOnClickListener(tabClickListener);
			fansStatLayout.setOnClickListener(tabClickListener);
		} else {
			friendStatLayout.setClickable(false);
			followStatLayout.setClickable(false);
			followingStatLayout.setClickable(false);
			fansStatLayout.setClickable(false);
		}
		photoSection = (LinearLayout) findViewById(R.id.photo_section);
		companySection = (LinearLayout) findViewById(R.id.company_section);
		companyView = (TextView) findViewById(R.id.company_name);
		identityView = (TextView) findViewById(R.id.identity);
		professionView = (TextView) findViewById(R.id.profession);
		friendSection = (LinearLayout) findViewById(R.id.friends_section);
		friendHeader = (LinearLayout) findViewById(R.id.friend_header);
		friendTitleView = (TextView) findViewById(R.id.friend_title_view);
		friendListLayout = (LinearLayout) findViewById(R.id.friend_list);
		friendHeader.setOnClickListener(new OpenFriendsListClickListener(this));
		friendCountLayout = (LinearLayout) findViewById(R.id.friend_txtView);
		friendCountText = (TextView) findViewById(R.id.friendNumTextview);
		friendCountLayout.setOnClickListener(new OpenFriendListClickListener(
				this));
		groupSection = (LinearLayout) findViewById(R.id.group_section);
		groupHeader = (LinearLayout) findViewById(R.id.group_header);
		groupTitleView = (TextView) findViewById(R.id.group_title_view);
		groupListLayout = (LinearLayout) findViewById(R.id.group_list);
		groupHeader.setOnClickListener(new OpenGroupListClickListener(this));
		endorsementSection = (LinearLayout) findViewById(R.id.attributes_section);
		endorsementTitleView = (TextView) findViewById(R.id.endorser_title_view);
		endorsementListLayout = (LinearLayout) findViewById(R.id.endorser_list);
		personalityLayout = (LinearLayout) findViewById(R.id.self_layout);
		expFieldLayout = (LinearLayout) findViewById(R.id.exp_field_layout);
		specialtyLayout = (LinearLayout) findViewById(R.id.specialty_layout);
		personalityTitleView = (TextView) findViewById(R.id.self_title_view);
		expFieldTitleView = (TextView) findViewById(R.id.exp_field_title_view);
		specialtyTitleView = (TextView) findViewById(R.id.specialty_title_view);
		endorseButtonLayout = (LinearLayout) findViewById(R.id.typeview);
		endorseButton = (Button) findViewById(R.id.selected_submit);
		endorseButton.setOnClickListener(new SubmitSelectedClickListener(this));
		worksSection = (LinearLayout) findViewById(R.id.works_section);
		productCountView = (TextView) findViewById(R.id.product_count);
		onlineActivityCountView = (TextView) findViewById(R.id.activity_count);
		topicCountView = (TextView) findViewById(R.id.topic_count);
		productIcon = (ImageView) findViewById(R.id.product_icon);
		activityIcon = (ImageView) findViewById(R.id.activity_icon);
		productCountView.setOnClickListener(new ProductListClickListener(this));
		onlineActivityCountView
				.setOnClickListener(new OnlineActivityClickListener(this));
		topicCountView.setOnClickListener(new TopicListClickListener(this));
		financialSection = (LinearLayout) findViewById(R.id.financial_section);
		expPeriodView = (TextView) findViewById(R.id.exp_period);
		followingProductsView = (TextView) findViewById(R.id.following_products);
		awardSection = (LinearLayout) findViewById(R.id.award_section);
		awardCountView = (TextView) findViewById(R.id.award_count);
		awardListLayout = (LinearLayout) findViewById(R.id.award_list);
		hobbiesSection = (LinearLayout) findViewById(R.id.hobbies_section);
		hobbiesView = (TextView) findViewById(R.id.hobbies_content);
		careerSection = (LinearLayout) findViewById(R.id.career_layout);
		careerTitleView = (TextView) findViewById(R.id.career_title_view);
		eduSection = (LinearLayout) findViewById(R.id.edu_layout);
		eduTitleView = (TextView) findViewById(R.id.edu_title_view);
		careerListLayout = (LinearLayout) findViewById(R.id.layout_tab_career);
		eduListLayout = (LinearLayout) findViewById(R.id.layout_tab_edu);
		primaryButton = (Button) findViewById(R.id.primary_button);
		secondaryButton = (Button) findViewById(R.id.secondary_button);
		moreButton = (ImageButton) findViewById(R.id.more_button);
		moreButton.setOnClickListener(new ShowDialogClickListener(this));
		secondaryButton.setOnClickListener(new RefreshClickListener(this));
		cityRow = (LinearLayout) findViewById(R.id.city_row);
		cityView = (TextView) findViewById(R.id.city_value);
		genderLayout = (LinearLayout) findViewById(R.id.gender_row);
		genderView = (TextView) findViewById(R.id.gender_value);
		accountLayout = (LinearLayout) findViewById(R.id.account_row);
		accountIdView = (TextView) findViewById(R.id.account_id_value);
		constellationLayout = (LinearLayout) findViewById(R.id.constellation_row);
		constellationView = (TextView) findViewById(R.id.constellation_value);
		industryLayout = (LinearLayout) findViewById(R.id.industry_row);
		industryView = (TextView) findViewById(R.id.industry_value);
		workingPeriodLayout = (LinearLayout) findViewById(R.id.working_period_row);
		workingPeriodView = (TextView) findViewById(R.id.working_period_value);
		signatureLayout = (LinearLayout) findViewById(R.id.signature_row);
		signatureTextView = (TextView) findViewById(R.id.signature_value);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		// The new-style header background is used only for one's own card with a known session
		// account.
		if (StringUtils.isEmpty(visitedAccountId) && currentAccountId != null) {
			headerLayout
					.setBackgroundResource(R.drawable.background_new_namecard);
		} else {
			headerLayout.setBackgroundResource(R.drawable.background_namecard);
		}
		photoGrid = (MyGridView) findViewById(R.id.photo_grid);

		photoGrid.setFocusable(false);
	}

	/**
	 * 绑定联系人信息
	 */
	final void bindUserInfo() {

		userInfo = bizCardInfo.getBaseUserInfo();
		if (userInfo != null) {
			// Both fields get the same code; relationStatus drives the endorse gating and
			// setNewRelationStatus.
			relationCode = userInfo.getRelationStatus();
			relationStatus = userInfo.getRelationStatus();

			groupId = userInfo.getGroupId();

			// Another account's card gets relation-driven actions; one's own card turns the
			// primary button into "保存" wired to SaveCardClickListener and hides the more button.
			if (StringUtils.isNotEmpty(visitedAccountId)) {
				setNewRelationStatus(relationStatus);
			} else {
				primaryButton.setText("保存");
				primaryButton.setOnClickListener(new SaveCardClickListener(this));
				moreButton.setVisibility(View.GONE);

			}
			String url = userInfo.getHeadImgUrl();
			if (StringUtils.isNotEmpty(url)) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, avatarView);
			}

			if (userInfo.isShowRealName()) {
				nameView.setText(userInfo.getName());
			} else {
				nameView.setText(userInfo.getNickName());
			}

			// Verified users always get the verified icon, and the role icon follows the role name
			// ("理财师", "专业人士", otherwise hidden). Unverified users keep only the "理财师" role icon,
			// and in every other case all three views are hidden.
			if (userInfo.isVerified()) {
				verifiedIcon.setVisibility(View.VISIBLE);
				if ("理财师".equals(userInfo.getRoleName())) {
					roleIcon.setImageResource(R.drawable.role_financial);
				} else if ("专业人士".equals(userInfo.getRoleName())) {
					roleIcon.setImageResource(R.drawable.role_professional);
				} else {
					roleIcon.setVisibility(View.GONE);
				}
				identityView.setVisibility(View.VISIBLE);
			} else {
				if ("理财师".equals(userInfo.getRoleName())) {
					verifiedIcon.setVisibility(View.GONE);
					roleIcon.setImageResource(R.drawable.role_financial);
					roleIcon.setVisibility(View.VISIBLE);
				} else {
					verifiedIcon.setVisibility(View.GONE);
					roleIcon.setVisibility(View.GONE);
					identityView.setVisibility(View.GONE);
				}
			}

			String signature = userInfo.getSignature();
			// Signatures over 20 characters get a newline inserted after the 20th, so a
			// 25-character text becomes 20 characters, a line break and 5 characters; exactly 20
			// stays on one line.
			if (signature != null && signature.length() > 20) {
				StringBuilder builder = new StringBuilder(signature);
				builder.insert(20, "\n");
				signatureView.setText(builder.toString());
			} else {
				signatureView.setText(signature);
			}

			signatureView.setVisibility(View.VISIBLE);
			friendCountView.setText(userInfo.getFriendNum());// 好友个数
			followerFollowingView.setText(userInfo
					.getFollowerAndFollowingNum());// 粉丝和关注
			followingCountView.setText(userInfo.getFollowingsNum());// 关注个数
			followerCountView.setText(userInfo.getFollowerNum());// 粉丝个数

			// The grid adapter receives the split small URLs and the unsplit big-URL string.
			bigImgUrls = splitImageUrls(userInfo.getBigImgUrls());
			smallImgUrls = splitImageUrls(userInfo.getSmallImgUrls());
			if (smallImgUrls != null && smallImgUrls.length > 0) {

				photoAdapter = new PictureAdapter(this, smallImgUrls,
						userInfo.getBigImgUrls());
				photoGrid.setAdapter(photoAdapter);
				photoSection.setVisibility(View.VISIBLE);
			} else {
				photoSection.setVisibility(View.GONE);
			}
			// The company block is hidden only when both company and profession are empty; if one
			// is present both views are shown, even if the other is blank.
			if (StringUtils.isEmpty(userInfo.getCompanyName())
					&& StringUtils.isEmpty(userInfo.getProfession())) {
				companySection.setVisibility(View.GONE);
				professionView.setVisibility(View.GONE);
			} else {
				companySection.setVisibility(View.VISIBLE);
				professionView.setVisibility(View.VISIBLE);
			}

			companyView.setText(userInfo.getCompanyName());
			professionView.setText(userInfo.getProfession());

			getString(R.string.item_format_city, userInfo.getCityName());
			getString(R.string.item_format_gender,
					userInfo.getPersonalGenderName());
			getString(R.string.item_format_constel,
					userInfo.getConstellation());
			getString(R.string.item_format_signature, userInfo.getSignature());
			getString(R.string.item_format_workingPeriod,
					userInfo.getWorkingPeriod());
			// The identity line depends only on the role name: "理财师" gets "身份已认证" and every other
			// role gets "身份已增信".
			if ("理财师".equals(userInfo.getRoleName())) {
				identityView.setText("身份已认证");
				getString(R.string.item_format_industry,
						userInfo.getIndustry());
			} else {
				identityView.setText("身份已增信");
				getString(R.string.item_format_industry_and_desc,
						userInfo.getIndustry());
			}

			// Each detail row is hidden when its value is empty; a non-empty value only sets the
			// text.
			if (StringUtils.isNotEmpty(userInfo.getCityName())) {
				cityView.setText(userInfo.getCityName());
			} else {
				cityRow.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(userInfo.getPersonalGenderName())) {
				genderView.setText(userInfo.getPersonalGenderName());
			} else {
				genderLayout.setVisibility(View.GONE);

			}
			if (StringUtils.isNotEmpty(userInfo.getConstellation())) {
				constellationView.setText(userInfo.getConstellation());
			} else {
				constellationLayout.setVisibility(View.GONE);

			}
			if (StringUtils.isNotEmpty(userInfo.getIndustry())) {
				industryView.setText(userInfo.getIndustry());
			} else {
				industryLayout.setVisibility(View.GONE);

			}
			if (StringUtils.isNotEmpty(userInfo.getWorkingPeriod())) {
				workingPeriodView.setText(userInfo.getWorkingPeriod());
			} else {
				workingPeriodLayout.setVisibility(View.GONE);

			}
			if (StringUtils.isNotEmpty(userInfo.getSignature())) {
				signatureTextView.setText(userInfo.getSignature());
			} else {
				signatureLayout.setVisibility(View.GONE);

			}
			if (StringUtils.isNotEmpty(userInfo.getAccountId())) {
				accountIdView.setText(userInfo.getAccountId());
			} else {
				accountLayout.setVisibility(View.GONE);

			}
			// Snapshot of the card owner's identity fields, kept in a package-private field for
			// use outside this method.
			friendInfo = new Friend();
			friendInfo.setAccountId(userInfo.getAccountId());
			friendInfo.setName(userInfo.getName());
			friendInfo.setNickName(userInfo.getNickName());
			friendInfo.setShowRealName(userInfo.isShowRealName());
			friendInfo.setGroupId(userInfo.getGroupId());
		}

		// The friend-count bar needs a non-empty count that is not the string "0"; for example
		// "12" shows the bar with the formatted count.
		if (StringUtils.isNotEmpty(bizCardInfo.getFriendNum())
				&& !"0".equals(bizCardInfo.getFriendNum())) {
			friendCountText.setText(getString(R.string.login_format_friend_num,
					bizCardInfo.getFriendNum()));
			friendCountLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.friend_headview).setVisibility(View.VISIBLE);
		} else {
			friendCountLayout.setVisibility(View.GONE);
			findViewById(R.id.friend_headview).setVisibility(View.GONE);
		}

		FriendCard friendCard = bizCardInfo.getFriendCard();
		// Section visibility follows the count getter (name used as it stands), while tiles are
		// added only for a non-empty list, so a positive count with no list shows the title alone.
		if (friendCard != null && friendCard.getFriendConut() > 0) {
			friendSection.setVisibility(View.VISIBLE);
			findViewById(R.id.friend_section_headview).setVisibility(
					View.VISIBLE);
			friendTitleView.setText(getString(R.string.format_friend_listTitle,
					friendCard.getFriendConut()));

			List<Friend> friendList = friendCard.getFriendList();
			if (friendList != null && friendList.size() != 0) {
				fillFriendList(friendList);
			}
		} else {
			friendSection.setVisibility(View.GONE);
			findViewById(R.id.friend_section_headview).setVisibility(View.GONE);
		}
		// One's own card always hides the friend section, overriding the branch above.
		if (StringUtils.isEmpty(visitedAccountId)) {
			friendSection.setVisibility(View.GONE);
			findViewById(R.id.friend_section_headview).setVisibility(View.GONE);
		}

		// 绑定群标签信息
		GroupCard groupCard = bizCardInfo.getGroupCard();
		// Same count-then-list pattern as the friend section.
		if (groupCard != null && groupCard.getGroupConut() > 0) {
			groupSection.setVisibility(View.VISIBLE);
			findViewById(R.id.group_section_headview)
					.setVisibility(View.VISIBLE);
			groupTitleView.setText(getString(R.string.format_group_listTitle,
					groupCard.getGroupConut()));
			List<Group> groupList = groupCard.getGroupList();
			if (groupList != null && groupList.size() != 0) {
				fillGroupList(groupList);
			}
		} else {
			groupSection.setVisibility(View.GONE);
			findViewById(R.id.group_section_headview).setVisibility(View.GONE);
		}

		// 自我声明
		UserAttributeList attrList = bizCardInfo.getUserAttributeList();
		// visibleSectionCount counts how many of the four blocks (endorsers, personality,
		// expertise field, specialty) have content; zero hides the whole section. selfCount counts
		// attributes not yet endorsed across the three lists.
		if (attrList != null) {
			endorsementSection.setVisibility(View.VISIBLE);
			findViewById(R.id.attributes_section_headview).setVisibility(
					View.VISIBLE);
			String userName = userInfo.getName();
			int visibleSectionCount = 0;

			int endorserCount = attrList.getEndorsementUsersCnt();
			if (endorserCount > 0) {
				endorsementTitleView.setVisibility(View.VISIBLE);
				endorsementListLayout.setVisibility(View.VISIBLE);
				// 填充被赞列表
				endorsementTitleView.setText(getString(R.string.who_endorsed,
						userName, String.valueOf(endorserCount)));
				List<Friend> endorserList = attrList.getEndorsementUsersList();
				if (endorserList != null && endorserList.size() != 0) {
					fillEndorserList(endorserList);
				}
				visibleSectionCount++;
				// When endorsers are clickable the title opens connections; otherwise its compound
				// drawables are cleared, removing any icon the layout put on it.
				if (bizCardInfo.getIsEndorsementUserCanClick() == 1) {
					endorsementTitleView
							.setOnClickListener(new ConnectionsClickListener(
									this));
				} else {
					endorsementTitleView.setCompoundDrawables(null, null, null,
							null);
				}
			} else {
				endorsementTitleView.setVisibility(View.GONE);
				endorsementListLayout.setVisibility(View.GONE);
			}

			// 填充性格列表(自我声明)
			int selfCount = 0;
			List<Attribute> selfList = attrList.getPersonalityList();
			if (selfList != null && selfList.size() != 0) {
				// Example: personality with 2 items, 1 endorsed, adds 1; expertise with 3
				// unendorsed items makes it 4; an empty specialty list leaves 4, so the endorse
				// button can appear.
				for (int i = 0; i < selfList.size(); i++) {
					Attribute tmp = selfList.get(i);
					if (!tmp.isEndorsed()) {
						selfCount++;
					}
				}
				fillAttributeLayout(personalityLayout, selfList);
				personalityTitleView.setVisibility(View.VISIBLE);
				personalityLayout.setVisibility(View.VISIBLE);
				visibleSectionCount++;
			} else {
				personalityTitleView.setVisibility(View.GONE);
				personalityLayout.setVisibility(View.GONE);
			}

			// 填充领域列表
			List<Attribute> expFieldList = attrList.getExpFieldList();
			if (expFieldList != null && expFieldList.size() != 0) {
				for (int i = 0; i < expFieldList.size(); i++) {
					Attribute tmp = expFieldList.get(i);
					if (!tmp.isEndorsed()) {
						selfCount = selfCount + 1;
					}
				}
				fillAttributeLayout(expFieldLayout, expFieldList);
				expFieldTitleView.setVisibility(View.VISIBLE);
				expFieldLayout.setVisibility(View.VISIBLE);
				visibleSectionCount++;
			} else {
				expFieldTitleView.setVisibility(View.GONE);
				expFieldLayout.setVisibility(View.GONE);
			}

			// 填充专才列表
			List<Attribute> specialtyList = attrList.getSpecialtyList();
			if (specialtyList != null && specialtyList.size() != 0) {
				for (int i = 0; i < specialtyList.size(); i++) {
					Attribute tmp = specialtyList.get(i);
					if (!tmp.isEndorsed()) {
						selfCount = selfCount + 1;
					}
				}
				fillAttributeLayout(specialtyLayout, specialtyList);
				specialtyTitleView.setVisibility(View.VISIBLE);
				specialtyLayout.setVisibility(View.VISIBLE);
				visibleSectionCount++;
			} else {
				specialtyTitleView.setVisibility(View.GONE);
				specialtyLayout.setVisibility(View.GONE);
			}

			// 是否显示“赞他”按钮
			endorseButtonLayout.setVisibility(View.VISIBLE);
			if (selfCount == 0) {
				endorseButtonLayout.setVisibility(View.GONE);
				findViewById(R.id.selected_submit_headview).setVisibility(
						View.GONE);
			} else {
				endorseButtonLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.selected_submit_headview).setVisibility(
						View.VISIBLE);
			}
			if (!"017001".equals(relationStatus)) {
				endorseButtonLayout.setVisibility(View.GONE);
				findViewById(R.id.selected_submit_headview).setVisibility(
						View.GONE);
			}
			if (StringUtils.isEmpty(visitedAccountId)) {
				endorseButtonLayout.setVisibility(View.GONE);
				findViewById(R.id.selected_submit_headview).setVisibility(
						View.GONE);
			}
			if (visibleSectionCount == 0) {
				endorsementSection.setVisibility(View.GONE);
				findViewById(R.id.attributes_section_headview).setVisibility(
						View.GONE);
			} else {
				endorsementSection.setVisibility(View.VISIBLE);
			}
		} else {
			endorsementSection.setVisibility(View.GONE);
			findViewById(R.id.attributes_section_headview).setVisibility(
					View.GONE);
		}

		// 作品
		int productCount = bizCardInfo.getProductCnt();
		int activityCount = bizCardInfo.getActivityCnt();
		int onlineActivityCount = bizCardInfo.getOnlineActivityCnt();
		int topicCount = bizCardInfo.getTopicCnt();
		if (productCount > 0) {
			productCountView.setText(getString(R.string.item_format_productCnt,
					String.valueOf(productCount)));
			productCountView.setVisibility(View.VISIBLE);
			productIcon.setVisibility(View.VISIBLE);
		} else {
			productCountView.setVisibility(View.GONE);
			productIcon.setVisibility(View.GONE);
		}

		if (onlineActivityCount > 0) {
			onlineActivityCountView
					.setText(getString(R.string.item_format_onlineActCnt,
							String.valueOf(onlineActivityCount)));
			onlineActivityCountView.setVisibility(View.VISIBLE);
			activityIcon.setVisibility(View.VISIBLE);
		} else {
			onlineActivityCountView.setVisibility(View.GONE);
			activityIcon.setVisibility(View.GONE);
		}

		// Runs after the online-activity branch, so its setting of activityIcon is the one that
		// stands.
		if (topicCount > 0) {
			topicCountView.setText(getString(R.string.item_format_topicCnt,
					String.valueOf(topicCount)));
			topicCountView.setVisibility(View.VISIBLE);
			if (onlineActivityCount > 0) {
				activityIcon.setVisibility(View.VISIBLE);
			}
		} else {
			topicCountView.setVisibility(View.GONE);
			activityIcon.setVisibility(View.GONE);
		}

		if (productCount == 0 && activityCount == 0 && onlineActivityCount == 0
				&& topicCount == 0) {
			worksSection.setVisibility(View.GONE);
			findViewById(R.id.works_section_headview).setVisibility(View.GONE);
		} else {
			worksSection.setVisibility(View.VISIBLE);
			findViewById(R.id.works_section_headview).setVisibility(
					View.VISIBLE);
		}

		// 金融经验
		FinancialExp financialExp = bizCardInfo.getFinancialExp();
		// Both financial fields are set from one object; a null object hides the section and its
		// divider.
		if (financialExp != null) {
			financialSection.setVisibility(View.VISIBLE);
			findViewById(R.id.financial_section_headview).setVisibility(
					View.VISIBLE);
			expPeriodView.setText(financialExp.getExpPeriod());
			followingProductsView.setText(financialExp.getFollowingProducts());
		} else {
			financialSection.setVisibility(View.GONE);
			findViewById(R.id.financial_section_headview).setVisibility(
					View.GONE);
		}

		// 奖项
		List<Award> awardList = bizCardInfo.getAwardList();
		// The header count is the list size, e.g. three awards give the format string the value 3.
		if (awardList != null && awardList.size() != 0) {
			awardSection.setVisibility(View.VISIBLE);
			findViewById(R.id.award_section_headview)
					.setVisibility(View.VISIBLE);
			awardCountView.setText(getString(R.string.item_format_awardHead,
					awardList.size()));
			// 填充奖项
			fillAwardList(awardList);
		} else {
			awardSection.setVisibility(View.GONE);
			findViewById(R.id.award_section_headview).setVisibility(View.GONE);
		}

		// 爱好
		Hobbies hobbies = bizCardInfo.getHobbies();
		// Needs both a Hobbies object and non-empty content; an object with blank content hides
		// the section.
		if (hobbies != null && StringUtils.isNotEmpty(hobbies.getHobbiesContent())) {
			hobbiesView.setText(hobbies.getHobbiesContent());
			hobbiesSection.setVisibility(View.VISIBLE);
			findViewById(R.id.hobbies_section_headview).setVisibility(View.VISIBLE);
		} else {
			hobbiesSection.setVisibility(View.GONE);
			findViewById(R.id.hobbies_section_headview).setVisibility(View.GONE);
		}

		// 生涯经历
		List<CareerHistory> careerHistoryList = bizCardInfo
				.getCareerHistoryList();
		// The list is filled before the section is shown, so it never appears with the previous
		// rows.
		if (careerHistoryList != null && careerHistoryList.size() != 0) {
			fillCareerList(careerHistoryList);
			careerSection.setVisibility(View.VISIBLE);
			careerListLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.career_list_headview).setVisibility(View.VISIBLE);
		} else {
			careerSection.setVisibility(View.GONE);
			careerListLayout.setVisibility(View.GONE);
			findViewById(R.id.career_list_headview).setVisibility(View.GONE);
		}

		// 教育经历
		List<EduHistory> eduHistroryList = bizCardInfo.getEduHistroryList();
		// Getter name used as it stands; same pattern as the career block.
		if (eduHistroryList != null && eduHistroryList.size() != 0) {
			fillEduList(eduHistroryList);
			eduSection.setVisibility(View.VISIBLE);
			eduListLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.layout_tab_edu_headview)
					.setVisibility(View.VISIBLE);
		} else {
			eduSection.setVisibility(View.GONE);
			eduListLayout.setVisibility(View.GONE);
			findViewById(R.id.layout_tab_edu_headview).setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化举报对话框
	 */
	private void initReportDialog() {
		// The menu list lives inside the dialog's own content view, so it is looked up on the
		// dialog rather than on the activity.
		reportDialog = new Dialog(this, R.style.FullHeightDialog);
		reportDialog.setContentView(R.layout.blacklist_or_report_dialog);
		reportListView = (ListView) reportDialog
				.findViewById(R.id.blockOrReportList);
		TextView cancelView = (TextView) reportDialog
				.findViewById(R.id.menuCancel);
		// This is only the default menu, with a listener that just dismisses. setNewRelationStatus
		// swaps both the adapter and the item listener once the relation is known, so this must
		// run before bindUserInfo.
		String[] menus = new String[] { "举报" };
		StringArrayAdapter coupledMenuAdapter = new StringArrayAdapter(this);
		coupledMenuAdapter.setItems(menus);
		reportListView.setAdapter(coupledMenuAdapter);
		reportListView.setOnItemClickListener(new DismissItemClickListener(
				this));
		// The cancel entry only dismisses; the other items get their handlers from the listener
		// set on reportListView.
		cancelView.setOnClickListener(new DismissDialogClickListener(this));
	}

	/**
	 * The title bar's edit button is shown on one's own card only.
	 */
	private void initTitleBar() {
		// Both conditions are needed: an empty visited id alone is not enough when the session has
		// no account.
		if (StringUtils.isEmpty(visitedAccountId) && currentAccountId != null) {
			rightButton.setText(R.string.edit);
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * onCreate calls this whatever the button's visibility; a GONE button receives no taps, so the
	 * edit listener only acts on one's own card.
	 */
	private void setTitleBarClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	/**
	 * A loaded card closes the loading dialog and the status overlay.
	 */
	void onLoadSuccess() {
		dismissDialog();
		hideStatus();
	}

	/**
	 * A failed load closes the loading dialog and shows the retry overlay, whose tap loads again.
	 */
	void onLoadFailed() {
		dismissDialog();
		// The retry listener is set before the overlay is shown, so the overlay has a handler as
		// soon as it appears.
		setRetryListener(new RefreshDataClickListener(this));
		showRetryState();
	}

	/**
	 * Shares a capture of scrollView tagged with the card owner's account id and moduleCode;
	 * before any card is bound it does nothing.
	 */
	@Override
	protected void onShareChannelChosen(int platFormId) {
		if (userInfo != null) {
			sharePullToRefreshView(platFormId, scrollView,
					userInfo.getAccountId(), moduleCode, "");
		}
	}

	/**
	 * 拆分以"%%"分隔的图片地址
	 */
	public String[] splitImageUrls(String imageUrls) {
		String[] bigImages = null;
		if (StringUtils.isEmpty(imageUrls)) {
			return null;
		} else {
			bigImages = imageUrls.split("%%");
		}
		return bigImages;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 passes RESULT_OK back to this activity's caller; request 1 reloads the card
		// for the same visited account; other codes and cancelled results are ignored.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
			}

		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				new LoadBizCardTask(this, visitedAccountId).execute();
			}
		}

	}

	/**
	 * A field initializer, so it is created when the activity instance is constructed, before
	 * onCreate and initViews use it.
	 */
	View.OnClickListener tabClickListener = new ConnectionTypeClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_main);
		setTitle(R.string.title_name_card);
		// Pixel values depend on screen density, so they are computed here, after the activity has
		// resources.
		this.itemMargin = CommonUtils.dip2px(this, 5f);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		contentWidth = metrics.widthPixels - CommonUtils.dip2px(this, 14f);
		Intent intent = getIntent();
		// Intent.getStringExtra returns null when the extra is missing, which leaves
		// visitedAccountId null rather than empty.
		visitedAccountId = intent.getStringExtra(".visited_accountId");

		currentAccountId = UserSession.getAccountId(SuperNameCardActivity.this);
		// Opening one's own account id is treated like opening one's own card: the id is cleared
		// to "" so every isEmpty check selects own-card mode.
		if (currentAccountId != null && currentAccountId.equals(visitedAccountId)) {
			setTitle(R.string.title_name_card_all);
			visitedAccountId = "";
		}
		if ((StringUtils.isEmpty(visitedAccountId)) && (currentAccountId != null)) {
			setTitle(R.string.title_name_card_all);
		}
		initViews();
		// The cache key holds the session account, e.g. account "42" reads "local_bizCardInfo_42".
		bizCardInfo = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_"
				+ currentAccountId);
		// The cached card is bound at once only when no visited id came with the intent; otherwise
		// the scroll view is INVISIBLE, keeping its layout space, until a load binds it.
		if (bizCardInfo != null && visitedAccountId == null) {
			bindUserInfo();
			scrollView.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.INVISIBLE);
		}
		progressDialog2 = new ProgressDialog(this);
		progressDialog2.setMessage("请稍等..");
		initTitleBar();
		setTitleBarClickListener(new EditCardClickListener(this));
		// A load is started on every create, with visitedAccountId that may be null, empty or
		// another account's id.
		new LoadBizCardTask(this, visitedAccountId).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds a recommendation of the card owner, using real name or nickname by the owner's flag
	 * and falling back to the account id when that name is empty, and opens ChooseFriendsActivity
	 * with it. putExtra accepts it only because RecommendInfo is Serializable or Parcelable.
	 */
	@Override
	protected void onShareSucceeded() {
		if (userInfo != null) {
			RecommendInfo recommendInfo = new RecommendInfo();
			recommendInfo.setRecommendId(userInfo.getAccountId());
			String userName = null;
			if (userInfo.isShowRealName()) {
				userName = userInfo.getName();
			} else {
				userName = userInfo.getNickName();
			}
			if (StringUtils.isEmpty(userName)) {
				userName = userInfo.getAccountId();
			}
			recommendInfo.setRecommendName(userName);
			recommendInfo.setRecommendDes(userInfo.getProfession());
			// The recommendation type is passed as the number shown.
			recommendInfo.setRecommendType(102004);
			Intent intent = new Intent(this, ChooseFriendsActivity.class);
			intent.putExtra(".chat_recommend", recommendInfo);
			startActivity(intent);
		}
	}

	/**
	 * Builds the same recommendation as onShareSucceeded but opens YoumaiGroupActivity with it.
	 */
	@Override
	protected void onShareFailed() {
		if (userInfo != null) {
			RecommendInfo recommendInfo = new RecommendInfo();
			recommendInfo.setRecommendId(userInfo.getAccountId());
			String userName = null;
			if (userInfo.isShowRealName()) {
				userName = userInfo.getName();
			} else {
				userName = userInfo.getNickName();
			}
			if (StringUtils.isEmpty(userName)) {
				userName = userInfo.getAccountId();
			}
			recommendInfo.setRecommendName(userName);
			recommendInfo.setRecommendDes(userInfo.getProfession());
			recommendInfo.setRecommendType(102004);
			Intent intent = new Intent(this, YoumaiGroupActivity.class);
			intent.putExtra(".chat_recommend", recommendInfo);
			startActivity(intent);
		}
	}

	/**
	 * Submits a ShareSubmitTask with the owner's account id and moduleCode; nothing happens before
	 * a card is bound.
	 */
	@Override
	protected void onShareCancelled() {
		if (userInfo != null) {
			new ShareSubmitTask(this, userInfo.getAccountId(), moduleCode)
					.execute();
		}
	}

	@Override
	protected void onShareStarted() {
	}

	@Override
	protected void onShareFinished() {
	}

	/**
	 * 截取名片并保存到相册
	 */
	public void saveCardToAlbum() {
		Bitmap bitmap = null;
		try {
			try {
				// An OutOfMemoryError during capture leaves bitmap null. Then nothing is saved
				// and the failure toast is shown.
				bitmap = ImageUtil.capturePullToRefresh(scrollView);
			} catch (OutOfMemoryError e) {
				// The toast's second argument is passed as the value shown.
				ToastUtil.showToast(this, "暂时无法分享!", "201");
			}
			// Short-circuit evaluation skips insertImage when the capture produced no bitmap.
			if (bitmap != null && MediaStore.Images.Media.insertImage(getContentResolver(),
						bitmap, "MyNameCard", "") != null) {
				MediaScannerConnection
						.scanFile(
								this,
								new String[] {
										Environment
												.getExternalStoragePublicDirectory(
														Environment.DIRECTORY_DCIM)
												.getPath()
												+ "/"
												+ "MyNameCard" },
								null, null);
				ToastUtil.showToast(this, R.string.screenshot_save_sucess);
			}
		} catch (Exception e) {
			// Any other exception while capturing, inserting or scanning shows the same failure
			// toast and is logged under this class's name.
			ToastUtil.showToast(this, "暂时无法分享!", "201");
			Logger.error("SuperNameCardActivity", "", e);
		} finally {
			// Exceptions thrown while recycling are swallowed so cleanup cannot replace the
			// outcome already reported.
			try {
				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
				}
				System.gc();
			} catch (Exception ee) {
			}
		}
	}
}
