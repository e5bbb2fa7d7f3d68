/*
 * Shows an activity's details read-only and lets the signed-in publisher edit their sign-up count
 * and publish word. onCreate measures the usable width, looks up the views, and starts a
 * LoadFollowDetailTask when an activity id is passed in. showActivityDetail copies an
 * ActivityDetail into the views, then lays out thumbnails from the small-image URL string split on
 * "%%". Thumbnails go three to the first row, and the rest go to the second row once there are
 * four or more.
 */
package com.dalnebex.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityDetail;
import com.dalnebex.android.bean.Publisher;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;
import com.common.lib.util.StringUtils;

import java.util.List;

/**
 * 活动管理 - 活动跟进
 * 
 */
@Deprecated
public class ActivityManageModifyFollowActivity extends WheelPickerActivity {

	private TextView nameView;
	private TextView typeView;
	private TextView holdCompanyView;
	private TextView dateFromView;
	private TextView dateToView;
	private TextView cityView;
	private TextView addressView;
	private TextView introView;

	EditText resvCountEdit;
	EditText publishWordEdit;
	private Button submitButton;

	/**
	 * Thumbnail URLs from the last showActivityDetail call; null when the source string was empty.
	 */
	private String[] smallImageUrls = null;

	private TextView imagesTitleView;
	private LinearLayout imagesContainer;
	private LinearLayout imagesRowOne;
	private LinearLayout imagesRowTwo;
	/**
	 * Pixel spacing and usable width, both set in onCreate. buildImageView sizes every thumbnail
	 * from them.
	 */
	private int imageSpacing;
	private int contentWidth;

	private String activityId;

	ActivityDetail activityDetail;

	/**
	 * 创建图片缩略图视图
	 */
	private View buildImageView(int index, String imageUrl) {
		View itemView = null;

		// A null URL gives a null view.
		if (imageUrl == null) {
			return itemView;
		}

		itemView = View.inflate(this, R.layout.ui_multirow_image_item, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.img_multirow_content);

		// Three thumbnails and four spacings fill contentWidth, with a 4:3 aspect. Example:
		// contentWidth 1066 and spacing 15 give width (1066 - 60) / 3 = 335 and height 335 * 3 / 4
		// = 251, using integer division.
		int pictureWidth = (contentWidth - imageSpacing * 4) / 3;
		int pictureHeight = pictureWidth * 3 / 4;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
		// Only left and top margins are set. The width formula reserves a fourth spacing, so a
		// full row leaves one spacing free on the right.
		params.setMargins(imageSpacing, imageSpacing, 0, 0);
		itemView.setLayoutParams(params);

		// An empty URL still yields a clickable item with no image loaded into it.
		if (StringUtils.isNotEmpty(imageUrl)) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView);
		}

		// The listener receives this picture's index in smallImageUrls.
		itemView.setOnClickListener(new ShowPictureClickListener(this, index));
		return itemView;
	}

	private void initViews() {
		nameView = (TextView) findViewById(R.id.tv_modify_activity_name);
		typeView = (TextView) findViewById(R.id.tv_modify_activity_type);
		holdCompanyView = (TextView) findViewById(R.id.tv_modify_activity_host);
		dateFromView = (TextView) findViewById(R.id.tv_modify_activity_from);
		dateToView = (TextView) findViewById(R.id.tv_modify_activity_to);
		cityView = (TextView) findViewById(R.id.tv_modify_activity_city);
		addressView = (TextView) findViewById(R.id.tv_modify_activity_address);
		introView = (TextView) findViewById(R.id.tv_modify_activity_intro);

		resvCountEdit = (EditText) findViewById(R.id.input_modify_activity_sign_count);
		publishWordEdit = (EditText) findViewById(R.id.input_modify_activity_verb);
		// Tapping the count field goes to FollowSearchClickListener; values chosen on the wheel
		// come back through onSelectedText.
		resvCountEdit.setOnClickListener(new FollowSearchClickListener(this));

		imagesTitleView = (TextView) findViewById(R.id.tv_manage_activity_image_title);
		imagesContainer = (LinearLayout) findViewById(R.id.follow_activity_image_container);
		imagesRowOne = (LinearLayout) findViewById(R.id.rowOne);
		imagesRowTwo = (LinearLayout) findViewById(R.id.rowTwo);

		submitButton = (Button) findViewById(R.id.btn_modify_activity_follow);
		submitButton.setText(R.string.btn_ok);
		submitButton.setOnClickListener(new FollowSubmitClickListener(ActivityManageModifyFollowActivity.this));
	}

	// 显示活动内容
	final void showActivityDetail() {
		if (activityDetail != null) {
			nameView.setText(activityDetail.getActivityName());
			holdCompanyView.setText(activityDetail.getActivityHoldComapany());
			typeView.setText(activityDetail.getActivityType());
			dateFromView.setText(activityDetail.getActivityDateFrom());
			dateToView.setText(activityDetail.getActivityDateTo());
			cityView.setText(activityDetail.getActivityCity());
			addressView.setText(activityDetail.getActivityAddr());
			introView.setText(activityDetail.getActivityIntro());

			String userId = UserSession.getAccountId(this);
			List<Publisher> publisherList = activityDetail.getPublisherList();
			if (publisherList != null && publisherList.size() != 0) {
				for (int i = 0; i < publisherList.size(); i++) {
					// The first publisher whose account id equals the signed-in account fills both
					// fields. With no match, they keep their current text.
					if (userId.equals(publisherList.get(i).getAccountId())) {
						String publishWord = publisherList.get(i).getPublishWord();
						publishWordEdit.setText(publishWord);
						resvCountEdit.setText(publisherList.get(i).getActivityCanResvCnt());
						break;
					}
				}
			}

			smallImageUrls = splitImageUrls(activityDetail.getActivitySmallImgUrl());
			refreshImages();
		}

	}

	/**
	 * 显示图片
	 */
	private void refreshImages() {
		imagesRowOne.removeAllViews();

		// With no URLs, both the image area and its title are hidden.
		if (smallImageUrls == null || smallImageUrls.length == 0) {
			imagesContainer.setVisibility(View.GONE);
			imagesTitleView.setVisibility(View.GONE);
			return;
		}

		imagesContainer.setVisibility(View.VISIBLE);
		imagesTitleView.setVisibility(View.VISIBLE);

		// 上一行显示3张
		if (smallImageUrls.length >= 4) {
			for (int i = 0; i < 3; i++) {
				imagesRowOne.addView(buildImageView(i, smallImageUrls[i]));
			}

			for (int i = 3; i < smallImageUrls.length; i++) {
				imagesRowTwo.addView(buildImageView(i, smallImageUrls[i]));
			}
		} else {
			for (int i = 0; i < smallImageUrls.length; i++) {
				imagesRowOne.addView(buildImageView(i, smallImageUrls[i]));
			}
		}

	}

	// 参加人数选择时使用的轮选控件
	@Override
	public void onSelectedText(String content) {
		super.onSelectedText(content);
		resvCountEdit.setText(content);
	}

	/**
	 * 按 %% 拆分图片地址
	 */
	public String[] splitImageUrls(String imageUrls) {
		if (StringUtils.isEmpty(imageUrls)) {
			return null;
		}

		// Example: "a%%b%%" gives ["a", "b"], because String.split drops trailing empty strings.
		// An empty piece between two separators stays, so "a%%%%b" gives ["a", "", "b"].
		return imageUrls.split("%%");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_follow);
		setTitle(R.string.tab_account);

		imageSpacing = CommonUtils.dip2px(ActivityManageModifyFollowActivity.this, 5.0F);
		// contentWidth is the screen width less dip2px(14), the width the thumbnail rows are sized
		// to.
		contentWidth = this.getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(ActivityManageModifyFollowActivity.this, 14.0F);

		activityId = this.getIntent().getStringExtra(".activity_id");

		// 初始化页面元素
		this.initViews();

		// 根据活动ID获得活动内容
		if (StringUtils.isNotEmpty(activityId)) {
			new LoadFollowDetailTask(ActivityManageModifyFollowActivity.this, activityId).execute();
		}
	}

}
