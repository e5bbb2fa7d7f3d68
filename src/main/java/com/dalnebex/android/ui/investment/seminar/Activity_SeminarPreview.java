/*
 * Shows a read-only preview of a seminar built from an OnlineActivity and a ReleaseImage passed in
 * the intent. onCreate binds the views, measures the width available for pictures, reads both
 * extras and calls fillDetail. fillDetail fills the title, capacity, dates, detail, host and
 * apply-button label, then calls layoutImages. layoutImages spreads the pictures over two rows of
 * tiles. The host shown comes from the signed-in session. One second after filling, a runnable
 * bound to this screen is posted.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ReleaseImage;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.RoundAngleImageView;
import com.common.lib.util.StringUtils;

import java.util.List;

/**
 * 研讨会预览
 */
public class Activity_SeminarPreview extends BaseTitleActivity {
	/**
	 * imageMargin is 5 dp, and contentWidth is the screen width minus 14 dp; both are in pixels.
	 */
	private int imageMargin, contentWidth;
	TextView titleText3;
	private ImageView coverImage;
	private TextView  capacityText, hostText, dateText,detailText;
	private RoundAngleImageView hostAvatar;
	private Button detailButton, applyStatusButton, applyButton;
	private ReleaseImage releaseImage;
	private LinearLayout imageSection, imageRowOne, imageRowTwo;
	private View sectionDividerOne, sectionDividerTwo;
	private final int ID_ITEM_CLICK = 200;
	private final int ID_USER_CLICK = 300;
	private final int ID_BACK_CLICK = 400;
	
	
	/**图片列表**/
	List<PictureItem> imageList;
	/**
	 * Taken directly from the ReleaseImage extra.
	 */
	List<String> imagePaths;
	List<String> imageNames;
	List<Integer> unusedIntList;
	List<String> unusedStringList;
	int imageCount = 0;
	OnlineActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_preview);
		setTitle(R.string.title_page_name_activity);
		//初始化布局
		initViews();
		//计算间距和边界
		imageMargin = CommonUtils.dip2px(this, 5.0F);
		contentWidth = getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(this, 14.0F);
		// With no activity extra, fillDetail does nothing and the layout stays as inflated.
		activity = (OnlineActivity) getIntent().getSerializableExtra(".online_activity_detail");
		releaseImage = (ReleaseImage) getIntent().getSerializableExtra(".release_image");
		if (releaseImage != null) {
			imagePaths = releaseImage.getImagePath();
			imageNames = releaseImage.getImageName();
			imageList = releaseImage.getmImgList();
			// imageCount stays 0 when the path list is absent.
			if (imagePaths != null) {
				imageCount = imagePaths.size();
			}
		}
		fillDetail(activity);
	}
	/**
	 * 创建图片
	 */
	private View createImageView(int index, PictureItem bean) {
		// A null item yields no view.
		if (bean == null) {
			return null;
		}
		View view = View.inflate(this, R.layout.item_card_image, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.id_item_image_view);
		// Three tiles share a row with four margins. For example, contentWidth 1066 and margin 15
		// leave 1006, so each tile is 335 wide and 251 high, a 4:3 shape after integer division.
		int widthTot = contentWidth - imageMargin * 4;
		int imageWidth = widthTot / 3;
		int imageHeight = imageWidth * 3 / 4;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		// Margins go only on the left and top of each tile.
		layoutParams.setMargins(imageMargin, imageMargin, 0, 0);
		view.setLayoutParams(layoutParams);
		// A local path is decoded from the file, and a decode error leaves the tile blank. An item
		// with no path is loaded from its remote id instead.
		if (StringUtils.isNotEmpty(bean.getUrl())) {
			try {
				Bitmap bitmap = ImageUtil.decodeSampledFile(bean.getUrl());
				imageView.setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(bean.getRemoteId(), imageView);
		}
		return view;
	}
	/**
	 * 研讨会详情展示
	 */
	private void fillDetail(OnlineActivity activity){
		if(activity != null){
			UserInfo userInfo = UserSession.getUserInfo(this);
			//标题
			titleText3.setText(activity.getOnlineActivityName());
			//封面图
			coverImage.setImageResource(R.drawable.seminar_detail_top);
			//研讨会容量
			capacityText.setText(getString(R.string.activity_remain_amount, activity.getOnlineActivityResvCnt(), activity.getOnlineActivityCanResvCnt()));
			//发布者
			hostText.setText(activity.getOnlineActivityHost());
			// The second setText replaces the activity's host value, so the label shows the
			// signed-in user's name.
			hostText.setText(userInfo.getUserName());
			//头像
			String photoUrl = userInfo.getPhotoUrl();
			// An empty photo URL falls back to a default face drawable.
			if(StringUtils.isEmpty(photoUrl)){
				hostAvatar.setImageResource(R.drawable.beans_def_face60);
			}else{
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(userInfo.getPhotoUrl(), hostAvatar);
			}
			hostAvatar.setOnClickListener(new PreviewNameCardClickListener(this,userInfo));
			//设置研讨会开始、结束时间
			dateText.setText(activity.getOnlineActivityDateFrom()+" — "+activity.getOnlineActivityDateTo());
			//详情
			detailText.setText(activity.getOnlineActivityDetail());
			//报名按钮状态
			if("075004".equals(activity.getOnlineActivityDetailApplyButtonLabelStatus())){
				applyStatusButton.setClickable(false);
				applyStatusButton.setText("进讨论圈");
			}else if("075001".equals(activity.getOnlineActivityDetailApplyButtonLabelStatus())){
				applyStatusButton.setText(getString(R.string.activity_apply_seminar_count, activity.getOnlineActivityResvCnt()));
				applyStatusButton.setClickable(true);
			}else if("075002".equals(activity.getOnlineActivityDetailApplyButtonLabelStatus())){
				applyStatusButton.setText("报名中(" + activity.getOnlineActivityResvCnt()+ "人)");
				applyStatusButton.setClickable(false);
			}else{
				applyStatusButton.setClickable(false);
				applyStatusButton.setText(getString(R.string.activity_apply_seminar_count, activity.getOnlineActivityResvCnt()));
			}
			// The detail button is disabled in the preview.
			detailButton.setClickable(false);
			//底部图片
			layoutImages();
			//延迟一秒执行
			new Handler().postDelayed(new PreviewFocusRunnable(this), 1000);
		}
	}
	/**
	 * 初始化布局
	 */
	private void initViews() {
		//标题
		titleText3 = (TextView)findViewById(R.id.online_activity_detail_name_text);
		//封面
		coverImage = (ImageView)findViewById(R.id.online_activity_detail_cover_image);
		//容量
		capacityText = (TextView)findViewById(R.id.online_activity_detail_capacity_text);
		//日期
		dateText = (TextView)findViewById(R.id.online_activity_detail_date_text);
		//发布者
		hostText = (TextView)findViewById(R.id.online_activity_detail_host_text);
		//头像
		hostAvatar = (RoundAngleImageView)findViewById(R.id.online_activity_detail_host_avatar);
		//详情
		detailText = (TextView)findViewById(R.id.online_activity_detail);
		detailButton = (Button)findViewById(R.id.activity_add_study_plan_button);
		//报名按钮
		applyStatusButton = (Button)findViewById(R.id.activity_apply_status_button);
		//图片
		imageSection = (LinearLayout)findViewById(R.id.activity_image_section_layout);
		imageRowOne = (LinearLayout)findViewById(R.id.activity_image_row_one);
		imageRowTwo = (LinearLayout)findViewById(R.id.activity_image_row_two);
		sectionDividerOne = findViewById(R.id.activity_section_image_divider_one);
		sectionDividerTwo = findViewById(R.id.activity_section_image_divider_two);
		applyButton = (Button)findViewById(R.id.online_activity_preview_submit_button);
		applyButton.setOnClickListener(new PreviewSubmitClickListener(this));
	}
	/**
	 * 设置并展示图片集合
	 */
	private void layoutImages() {
		imageRowOne.removeAllViews();
		// A null or empty list hides the picture section and both dividers.
		if (imageList == null || imageList.size() == 0) {
			imageSection.setVisibility(LinearLayout.GONE);
			sectionDividerOne.setVisibility(View.GONE);
			sectionDividerTwo.setVisibility(View.GONE);
			return;
		}
		imageSection.setVisibility(LinearLayout.VISIBLE);
		sectionDividerOne.setVisibility(View.VISIBLE);
		sectionDividerTwo.setVisibility(View.VISIBLE);
		// With four or more pictures, the first three go in row one and the rest in row two, so 5
		// pictures give 3 + 2. Fewer than four all go in row one.
		if (imageList.size() >= 4) {
			for (int i = 0; i < 3; i++) {
				PictureItem bean = imageList.get(i);
				imageRowOne.addView(createImageView(i, bean));
			}
			for (int i = 3; i < imageList.size(); i++) {
				PictureItem bean = imageList.get(i);
				imageRowTwo.addView(createImageView(i, bean));
			}
		} else {
			for (int i = 0; i < imageList.size(); i++) {
				PictureItem bean = imageList.get(i);
				imageRowOne.addView(createImageView(i, bean));
			}
		}
	}
}
