/*
 * Shows one online seminar and lets the user comment on it, share it, collect it and endorse it.
 * loadData asks OnlineActivityService for the activity whose id is in the intent, passing a load
 * callback. bindActivity fills the views bound in initHandler, builds the image grid and the
 * commenter list, and stores the activity in onlineActivity. The action handlers, the share hooks
 * and onLoadMore read that field. The image tile sizes come from imageMargin and contentWidth,
 * which onCreate sets.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CommenterListAdapter;
import com.dalnebex.android.adapter.OnCommenterClickListener;
import com.dalnebex.android.bean.commenter.Commenter;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.AccusationListActivity;
import com.dalnebex.android.ui.ShareSubmitTask;
import com.dalnebex.android.ui.base.SearchScrollActivity;
import com.dalnebex.android.ui.chat.ShareToChatActivity;
import com.dalnebex.android.ui.group.YoumaiGroupActivity;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.RoundAngleImageView;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

import java.util.List;

public class Activity_SeminarDetail extends SearchScrollActivity {

	TextView titleText2;
	private ImageView statusIcon;
    private TextView resvCountText;
    private TextView timeText;
    private TextView hostText;
    private RoundAngleImageView hostHeadImage;
    private TextView detailText;
    private Button discussButton;
    Button applyButton;
    
	/**
	 * Rebuilt on every bindActivity call, so earlier commenter state is not kept.
	 */
	CommenterListAdapter commenterAdapter;

	/**
	 * Pixel value of 5dp, set in onCreate and used as each tile's left and top margin.
	 */
	private int imageMargin;

	/**
	 * Screen width in pixels minus 14dp, the width the three tiles of a row share.
	 */
	private int contentWidth;

	private LinearLayout imageSection;

	private LinearLayout imageRowFirst;

	private LinearLayout imageRowSecond;

	private View firstDivider;

	private View secondDivider;

	/**
	 * Set only when the bound activity has a non-null commenter list.
	 */
	List<Commenter> commenters;

	Commenter commentButton;

	OnlineActivity onlineActivity;

	private String logTag = "SeminarDetail";

	/**
	 * Null when the activity has no small image URLs.
	 */
	private String[] smallImageUrls = null;

	/**
	 * Sent as the page code with shares, and used as the BadgeCounter flag key in onResume.
	 */
	private String pageCode = "014003";
	
	private final int imageLimit = 5;

	/**
	 * Clears both rows before refilling. With 4 or more URLs the first three go to row
	 * one and all the rest to row two, so 7 URLs give 3 + 4.
	 */
	private void refreshImageGrid() {

		imageRowFirst.removeAllViews();
		imageRowSecond.removeAllViews();

		// The null and empty cases hide the image section and both dividers.
		if (smallImageUrls == null || smallImageUrls.length == 0) {
			imageSection.setVisibility(View.GONE);
			firstDivider.setVisibility(View.GONE);
			secondDivider.setVisibility(View.GONE);
		} else {

			imageSection.setVisibility(View.VISIBLE);
			firstDivider.setVisibility(View.VISIBLE);
			secondDivider.setVisibility(View.VISIBLE);

			// With fewer than 4 URLs only row one is shown, so 2 URLs give two tiles in row one
			// and hide row two.
			if (smallImageUrls.length >= 4) {
				imageRowFirst.setVisibility(View.VISIBLE);
				imageRowSecond.setVisibility(View.VISIBLE);
			} else {
				imageRowFirst.setVisibility(View.VISIBLE);
				imageRowSecond.setVisibility(View.GONE);
			}

			int index = 0;

			if (smallImageUrls.length >= 4) {

				while (index < 3) {
					View imageWidget = createImageItem(index,
							smallImageUrls[index]);
					imageRowFirst.addView(imageWidget);
					index++;
				}

				// Continues from index 3, so the second row takes every URL after the first three.
				while (index < smallImageUrls.length) {
					View imageWidget = createImageItem(index,
							smallImageUrls[index]);
					imageRowSecond.addView(imageWidget);
					index++;
				}

			} else {
				while (index < smallImageUrls.length) {
					View imageWidget = createImageItem(index,
							smallImageUrls[index]);
					imageRowFirst.addView(imageWidget);
					index++;
				}
			}
		}
	}

	private View createImageItem(final int index, String imageUrl) {

		// Returns null when imageUrl is null, and no view is built.
		View imageWidget = null;

		if (imageUrl != null) {
			imageWidget = View.inflate(Activity_SeminarDetail.this,
					R.layout.item_moments_gallery_image, null);
			ImageView iv = (ImageView) imageWidget.findViewById(R.id.iv_image);
			// The row is split into three tiles with four margins. With contentWidth 1038 and
			// margin 15 this gives (1038 - 60) / 3 = 326. The height is then 326 * 3 / 3.5, which
			// truncates to 279.
			int width = (contentWidth - imageMargin * 4) / 3;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
					(int) (width * 3 / 3.5));
			lp.setMargins(imageMargin, imageMargin, 0, 0);
			imageWidget.setLayoutParams(lp);
			// An empty URL still yields a tile, but no image is loaded into it.
			if (StringUtils.isNotEmpty(imageUrl)) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, iv);
			}
			// The listener gets the tile index, so a click can tell which picture was tapped.
			imageWidget.setOnClickListener(new SeminarPictureClickListener(this,
					index));
		}

		return imageWidget;
	}

	void bindActivity(OnlineActivity activity) {

		// A null activity is ignored and leaves the screen unchanged.
		if (activity != null) {

			// Stored first, because the action, share and load-more handlers read this field.
			this.onlineActivity = activity;

			titleText2.setText(activity.getOnlineActivityName());
			// A status equal to this literal selects the after icon, and any other status selects
			// the before icon.
			if ("可报名".equals(activity.getOnlineActivityStatus())) {
				statusIcon.setImageResource(R.drawable.activity_status_after);
			} else {
				statusIcon.setImageResource(R.drawable.activity_status_before);
			}
			// The format string receives the reserved count and the count still available.
			resvCountText.setText(getString(R.string.xx_can_send_card,
					activity.getOnlineActivityResvCnt(),
					activity.getOnlineActivityCanResvCnt()));
			hostText.setText(activity.getOnlineActivityHost());
			
			if (StringUtils.isEmpty(activity.getOnlineActivityHostHeadImgUrl()))
				hostHeadImage.setImageResource(R.drawable.activity_default_icon);
			else
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
					activity.getOnlineActivityHostHeadImgUrl(), hostHeadImage);
			
			hostHeadImage.setOnClickListener(new HostCardClickListener(this, activity));
			timeText.setText(activity.getOnlineActivityTimePeriod());
			detailText.setText(activity.getOnlineActivityDetail());
			// Four outcomes come from the label status. 075004 enables the button with fixed text.
			// 075001 enables the apply text with the count. 075002 disables the button and shows
			// the count inline. Any other value disables the apply text.
			if ("075004".equals(activity
					.getOnlineActivityDetailApplyButtonLabelStatus())) {
				applyButton.setEnabled(true);
				applyButton.setText("进讨论圈");
			} else {
				if ("075001".equals(activity
						.getOnlineActivityDetailApplyButtonLabelStatus())) {
					applyButton.setText(getString(R.string.xx_apply_now,
							activity.getOnlineActivityResvCnt()));
					applyButton.setEnabled(true);
				} else if ("075002".equals(activity
						.getOnlineActivityDetailApplyButtonLabelStatus())) {
					applyButton.setText("报名中(" + activity.getOnlineActivityResvCnt()
							+ "人)");
					applyButton.setEnabled(false);
				} else {
					applyButton.setEnabled(false);
					applyButton.setText(getString(R.string.xx_apply_now,
							activity.getOnlineActivityResvCnt()));
				}
			}

			discussButton.setOnClickListener(new GroupEntryClickListener(this,
					activity));
			applyButton.setOnClickListener(new ApplyButtonClickListener(this,
					activity));
			// The collected, shared and endorsed counts are passed through
			// BadgeCounter.normalizeCount before display.
			getSecondActionText().setText(BadgeCounter.normalizeCount(activity.getCollectedCnt().toString()));
			getFirstActionText().setText(BadgeCounter.normalizeCount(activity.getSharedCnt().toString()));
			getThirdActionText().setText(BadgeCounter.normalizeCount(activity.getEndorsedCnt().toString()));
			updateThirdActionIcon(activity.getIsEndorsed());
			updateSecondActionIcon(activity.getIsCollected());
			smallImageUrls = splitImageUrls(activity
					.getOnlineActivitySmallImgUrl());
			// A null result from splitImageUrls hides the same three views as refreshImageGrid
			// does for the empty case.
			if (smallImageUrls != null) {
				refreshImageGrid();
			} else {
				imageSection.setVisibility(View.GONE);
				firstDivider.setVisibility(View.GONE);
				secondDivider.setVisibility(View.GONE);
			}

			// This local list shadows the field, and the field is assigned only inside the null
			// check below.
			List<Commenter> commenters = activity.getCommenters();

			commenterAdapter = new CommenterListAdapter(this,
					new SeminarDetailCardListener(this));
			commenterAdapter.setOnCommenterClickListener(commenterListener);
			getLoadingText().setText(getString(R.string.seminar_detail_commenters_count,
					activity.getCommentedCnt()));
			
			// When commenters is null, no adapter is set and the bottom container and pull mode
			// keep their earlier state.
			if (commenters != null) {
				this.commenters = activity.getCommenters();
				commenterAdapter.setCommenters(this.commenters);
				getListView().setAdapter(commenterAdapter);
				
				// A non-empty list hides the bottom container and turns on pull-from-end, which
				// drives onLoadMore. An empty list shows the container and disables pulling.
				if(commenters.size() != 0){
					getBottomContainer().setVisibility(View.GONE);
					getScrollView().setMode(PullToRefreshBase.Mode.PULL_FROM_END);

				}
				else{
					getBottomContainer().setVisibility(View.VISIBLE);
					getScrollView().setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}
			
			getSearchButton().setOnClickListener(commentClickListener);
			getEmptyView().setVisibility(View.VISIBLE);
			getSecondAction().setVisibility(View.VISIBLE);
			getThirdAction().setVisibility(View.VISIBLE);
			getFirstAction().setVisibility(View.VISIBLE);
			
			getSearchEdit().setOnFocusChangeListener(new SeminarDetailFocusListener(this));
			getSearchEdit().setOnClickListener(new SeminarDetailClickListener(this));
			
			// The focus task runs one second later on the looper of the thread that calls
			// bindActivity.
			new Handler().postDelayed(new SeminarDetailFocusTask(this), 1000L);
		}
	}
	
	@Override
	protected void onFirstAction() {
		
		// Users who are not logged in get a prompt dialog, and logged-in users get the share menu.
		if (!UserSession.isLoggedIn(this)) {
			TipDialog.showPromptDialog(this,
					1, 1);
		} else {
			if ("004002".equals("004001")) {
				if (!UserSession.isUserValid(this)) {
					ToastUtil.showToast(this, R.string.not_pass_msg);
					return;
				}
			}
		
			showShareMenu(true, true, true);
		}
	}

	@Override
	protected void onSecondAction() {

		if (!UserSession.isLoggedIn(this)) {
			TipDialog.showPromptDialog(this,
					1, 1);
		} else {
			if ("004002".equals("004001")) {
				if (!UserSession.isUserValid(this)) {
					ToastUtil.showToast(this, R.string.not_pass_msg);
					return;
				}
			}
		
			// The collect state decides the call. A value of 0 sends a collect request, and any
			// other value sends a cancel request.
			if (onlineActivity.getIsCollected() == 0) {
				OnlineActivityService.collectOnlineActivity(this,
					onlineActivity.getOnlineActivityId(), new CollectCallback(this));
			} else {
				OnlineActivityService.cancelCollectOnlineActivity(this,
					onlineActivity.getOnlineActivityId(),
					new CollectCancelCallback(this));
			}
		}
	}

	@Override
	protected void onThirdAction() {
		
		if (!UserSession.isLoggedIn(this)) {
			TipDialog.showPromptDialog(this,
					1, 1);
		} else {
			if ("004002".equals("004001")) {
				if (!UserSession.isUserValid(this)) {
					ToastUtil.showToast(this, R.string.not_pass_msg);
					return;
				}
			}
			// Endorsing is skipped until an activity has been bound.
			if (onlineActivity != null) {
				OnlineActivityService.praiseOnlineActivity(this,
					onlineActivity.getOnlineActivityId(), new EndorseCallback(this));
			}
		}
	}

	@Override
	protected void onShareChannelChosen(int channel) {

		if (onlineActivity != null) {
			// The share carries the chosen channel, the scroll view, the activity id, pageCode and
			// the activity name.
			sharePullToRefreshView(channel,
					getScrollView(), onlineActivity.getOnlineActivityId(), 
					pageCode, onlineActivity.getOnlineActivityName());
		}
	}

	// image URLs arrive joined by "%%"
	public String[] splitImageUrls(String imageUrls) {
		// Null or empty input returns null, so callers must check. String.split drops trailing
		// empty parts: "a%%b%%" gives ["a", "b"], while "%%b" gives ["", "b"], whose first element
		// becomes an empty tile.
		if (StringUtils.isEmpty(imageUrls)) {
			return null;
		}
		return imageUrls.split("%%");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// These sizes are read by createImageItem. For example, on a 1080-pixel screen where 14dp
		// is 42px, contentWidth is 1038.
		imageMargin = CommonUtils.dip2px(this, 5.0F);
		contentWidth = this.getResources().getDisplayMetrics().widthPixels
				- CommonUtils.dip2px(this, 14.0F);
	}

	@Override
	protected void onResume() {
		
		super.onResume();

		// The flag for pageCode bumps the displayed share count once. Removing the flag stops the
		// next resume from counting the same share again.
		if (BadgeCounter.isFlagSet(pageCode)) {
			getFirstActionText().setText(
				BadgeCounter.increment(getFirstActionText().getText().toString()));
			BadgeCounter.getFlagMap().remove(pageCode);
		}
	}

	@Override
	protected void onShareSucceeded() {
		if (onlineActivity != null) {
			// Builds a recommendation from the bound activity's id and name, and opens the chat
			// share screen with it under ".chat_recommend".
			RecommendInfo recommendInfo = new RecommendInfo();
			recommendInfo
					.setRecommendId(onlineActivity.getOnlineActivityId());
			recommendInfo.setRecommendName(onlineActivity
					.getOnlineActivityName());
			// onShareFailed sends the same recommend type with the same id and name fields.
			recommendInfo.setRecommendType(102007);
			Intent intent = new Intent(this, ShareToChatActivity.class);
			intent.putExtra(
					".chat_recommend",
					recommendInfo);
			startActivity(intent);
		}

	}

	@Override
	protected void onShareFailed() {
		if (onlineActivity != null) {
			// Carries the same recommendation as onShareSucceeded, but opens YoumaiGroupActivity
			// instead.
			RecommendInfo recommendInfo = new RecommendInfo();
			recommendInfo
					.setRecommendId(onlineActivity.getOnlineActivityId());
			recommendInfo.setRecommendName(onlineActivity
					.getOnlineActivityName());
			recommendInfo.setRecommendType(102007);
			Intent intent = new Intent(this, YoumaiGroupActivity.class);
			intent.putExtra(
					".chat_recommend",
					recommendInfo);
			startActivity(intent);
		}
	}

	@Override
	protected void onShareCancelled() {
		if (onlineActivity != null) {
			// Submits a ShareSubmitTask with the activity id and pageCode.
			new ShareSubmitTask(this, onlineActivity.getOnlineActivityId(),
					pageCode).execute();
		}
	}

	@Override
	protected void onShareStarted() {
		if (onlineActivity != null) {
			// Opens the accusation list for this activity, with type 4.
			Intent intent = new Intent(this, AccusationListActivity.class);
			intent.putExtra(".accusation_id", onlineActivity.getOnlineActivityId());
			intent.putExtra(".accusation_type", 4);
			startActivity(intent);
		}
	}

	@Override
	protected void onShareFinished() {
		// Increments the number currently shown, parsing it from the view's text.
		getFirstActionText().setText(
				BadgeCounter.increment(getFirstActionText().getText()
						.toString()));
	}

	@Override
	protected void initHandler() {
		// Sets the layout and binds the views. bindActivity and refreshImageGrid use these fields,
		// so this must run before them.
		setContentView(R.layout.activity_seminardetail);

		hideTitleShadow();
		titleText2 = (TextView) findViewById(R.id.tv_activity_title);
		statusIcon = (ImageView) findViewById(R.id.iv_activity_status);
        resvCountText = (TextView) findViewById(R.id.tv_resv_count);
        timeText = (TextView) findViewById(R.id.tv_activity_time);
        hostText = (TextView) findViewById(R.id.tv_host);
        hostHeadImage = (RoundAngleImageView) findViewById(R.id.iv_host);
        detailText = (TextView) findViewById(R.id.tv_detail);
        discussButton = (Button) findViewById(R.id.btn_discussion_group);
        applyButton = (Button) findViewById(R.id.btn_apply);

		imageSection = (LinearLayout) findViewById(R.id.activity_image_container);
		imageRowFirst = (LinearLayout) findViewById(R.id.image_row_first);
		imageRowSecond = (LinearLayout) findViewById(R.id.image_row_second);
		firstDivider = findViewById(R.id.divider1);
		secondDivider = findViewById(R.id.divider2);
	}

	@Override
	protected void loadData() {
		// The id comes from the ".online_activity_id" extra and is passed on as is, even when it
		// is null.
		String id = getIntent().getStringExtra(".online_activity_id");
		OnlineActivityService.getOnlineActivityInfo(this, id, 
				new SeminarDetailLoadCallback(this));
	}

	@Override
	protected void onLoadMore() {
		// Requests the next 5 comments after the activity's last visit id. It dereferences
		// onlineActivity, so it needs a bound activity.
		OnlineActivityService.getOnlineActivityComments(this, onlineActivity.getOnlineActivityId().toString()
				, onlineActivity.getLastVisitId().toString(), 5
				, new CommentsLoadCallback(this));
	}

	/**
	 * Both listeners are built at field initialization and receive this activity.
	 */
	OnCommenterClickListener commenterListener = new ReplyCommenterListener(this);

	private View.OnClickListener commentClickListener = new CommentSendClickListener(this);
}
