/*
 * Shows one investment product and lets the user act on it. loadData reads the product id from the
 * intent and asks ProductService for it. bindProduct then fills the views, builds one card per
 * publisher, lays out the document thumbnails and attaches the comment list. The listener and
 * callback classes in this package receive this activity and read or write its package-level
 * fields: product, replyTarget, commenters and pendingGroupId. Binding writes to views found in
 * initHandler and reads accountId, imageSpacing and contentWidth set in onCreate, without null
 * checks, so both must have run first.
 */
package com.dalnebex.android.ui.investment.products;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CommenterListAdapter;
import com.dalnebex.android.adapter.OnCommenterClickListener;
import com.dalnebex.android.adapter.StringArrayAdapter;
import com.dalnebex.android.bean.commenter.Commenter;
import com.dalnebex.android.bean.investment.DiscussGroup;
import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.AccusationListActivity;
import com.dalnebex.android.ui.ShareSubmitTask;
import com.dalnebex.android.ui.base.SearchScrollActivity;
import com.dalnebex.android.ui.chat.ShareToChatActivity;
import com.dalnebex.android.ui.group.YoumaiGroupActivity;
import com.dalnebex.android.ui.my.PrivatePlacementActivity;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

import java.util.List;

/**
 * 理财产品详情页
 */
public class Activity_ProductDetail extends SearchScrollActivity {
  /**
   * Used as the BadgeCounter flag key checked in onResume and as the page key sent with shares;
   * the value is passed on unchanged.
   */
  private String pageKey = "014001";
    private View docuDivider, docuDividerTwo;
	private ImageView statusImage;
	private TextView titleView, reservedCountView, salesCompanyView,
			productCodeView, productTypeView, miniInvestView,
			investPeriodView, returnRateView, riskLevelView, salePeriodView,
			detailView;
	private LinearLayout docuRowOne, docuRowTwo;
	private LinearLayout publisherLayout, commenterLayout;
	private LinearLayout docuLayout;
	/**
	 * Gap in pixels between document thumbnails: 5dp, converted in onCreate.
	 */
	private int imageSpacing;
	/**
	 * Pixel width available for one row of thumbnails: the screen width minus 14dp, set in
	 * onCreate.
	 */
	private int contentWidth;

	Product product;
	/**
	 * Assigned by CommenterReplyListener when a commenter in the list is tapped.
	 */
	Commenter replyTarget;
	CommenterListAdapter commenterAdapter;
	List<Commenter> commenters;
	private String accountId;
	/**
	 * Thumbnail URLs split from the product's document image string; null when that string is null
	 * or empty.
	 */
	private String[] docuImageUrls = null;
	/**
	 * Not assigned in this class; joinDiscussGroup sends whatever value it holds.
	 */
	String pendingGroupId;

	OnCommenterClickListener commenterListener = new CommenterReplyListener(
			this);
	private android.view.View.OnClickListener commentClickListener = new CommentClickListener(
			this);

  /**
   * Rebuilds the thumbnail rows from docuImageUrls, clearing both rows first so a repeated bind
   * does not stack images. With four or more URLs the first three go in row one and all the rest
   * go in row two, e.g. 5 URLs give 3 + 2 and 8 give 3 + 5. With one to three URLs they all go in
   * row one. A null or zero-length array hides the whole section.
   */
  private void fillDocuImages() {
    docuRowOne.removeAllViews();
    docuRowTwo.removeAllViews();
    View docuImg = null;
    if (docuImageUrls == null || docuImageUrls.length == 0) {
      docuLayout.setVisibility(View.GONE);
      docuRowOne.setVisibility(View.GONE);
      docuRowTwo.setVisibility(View.GONE);
      return;
    } else {
      docuLayout.setVisibility(View.VISIBLE);
    }
    if (docuImageUrls != null && docuImageUrls.length >= 4) {
      docuRowOne.setVisibility(View.VISIBLE);
      docuRowTwo.setVisibility(View.VISIBLE);
      for (int i = 0; i < 3; i++) {
        docuImg = createDocuImageView(i, docuImageUrls[i]);
        docuRowOne.addView(docuImg);
      }
      for (int i = 3; i < docuImageUrls.length; i++) {
        docuImg = createDocuImageView(i, docuImageUrls[i]);
        docuRowTwo.addView(docuImg);
      }
    } else {
      docuRowOne.setVisibility(View.VISIBLE);
      for (int i = 0; i < docuImageUrls.length; i++) {
        docuImg = createDocuImageView(i, docuImageUrls[i]);
        docuRowOne.addView(docuImg);
      }
    }
  }

	/**
	 * Opens an action-sheet style Dialog that lists the product_detail_menu strings. The menu
	 * listener and the cancel listener are both handed the dialog, so either can close it.
	 */
	final void showOptionsDialog() {
		final Dialog dialog = new Dialog(this, R.style.ActionSheet);
		dialog.setContentView(R.layout.popup_dialog);
		ListView menuList = (ListView) dialog.findViewById(R.id.popup_list);
		TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);

		String[] reportMenu = getResources().getStringArray(
				R.array.product_detail_menu);

		StringArrayAdapter adapter = new StringArrayAdapter(this);
		adapter.setHighlight(0xffe96d48, true);
		adapter.setItems(reportMenu);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new ProductMenuListener(this, dialog));
		cancelView.setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	/**
	 * Inflates one publisher card. The name shown is the real name when getIsShowRealName is 1,
	 * otherwise the nickname. Names of up to seven characters use the verified/role badge pair;
	 * longer names hide that pair and use verified_1/role_1, so an eight-character name shows only
	 * the _1 badges. Badges appear only for ID-verified publishers, and a role icon only for the
	 * two role names compared below.
	 */
	private View createPublisherView(int position, Publisher publisher) {
		if (publisher == null)
			return null;

		View view = View.inflate(this, R.layout.investment_product_publisher,
				null);

		TextView userNameView = (TextView) view.findViewById(R.id.user_name);
		ImageView verifiedImageView = (ImageView) view
				.findViewById(R.id.verified);
		ImageView roleImageView = (ImageView) view.findViewById(R.id.role);
		ImageView verifiedImageView0 = (ImageView) view
				.findViewById(R.id.verified_1);
		ImageView roleImageView0 = (ImageView) view.findViewById(R.id.role_1);
		TextView addressView = (TextView) view.findViewById(R.id.user_address);
		TextView companyView = (TextView) view.findViewById(R.id.company);
		TextView jobTitleView = (TextView) view.findViewById(R.id.job_title);
		TextView signatureView = (TextView) view.findViewById(R.id.signature);
		TextView publishWordView = (TextView) view
				.findViewById(R.id.publish_word);
		TextView publishDateView = (TextView) view
				.findViewById(R.id.publish_date);
		ImageView imageView = (ImageView) view.findViewById(R.id.head_image);
		Button groupButton = (Button) view.findViewById(R.id.group_button);
		Button reserveButton = (Button) view.findViewById(R.id.reserve_button);
		// No image request is made for a null or empty head image URL, so imageView stays as
		// inflated.
		if (StringUtils.isNotEmpty(publisher.getHeadImgUrl()))
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(publisher.getHeadImgUrl(),
					imageView);

		String userName = (1 == publisher.getIsShowRealName()) ? publisher
				.getName() : publisher.getNickName();
		userNameView.setText(userName);
		addressView.setText(publisher.getCityName());

		if (userName.length() <= 7) {
			verifiedImageView0.setVisibility(View.GONE);
			roleImageView0.setVisibility(View.GONE);
			if (1 == publisher.getIsIDVerified()) {
				verifiedImageView.setVisibility(View.VISIBLE);
				if ("理财师".equals(publisher.getRoleName())) {
					roleImageView.setImageResource(R.drawable.ic_reg_licaishi);
				} else if ("专业人士".equals(publisher.getRoleName())) {
					roleImageView.setImageResource(R.drawable.ic_reg_chanyeren);
				} else {
					roleImageView.setVisibility(View.GONE);
				}
			} else {
				verifiedImageView.setVisibility(View.GONE);
				roleImageView.setVisibility(View.GONE);
			}
		} else {
			verifiedImageView.setVisibility(View.GONE);
			roleImageView.setVisibility(View.GONE);
			if (1 == publisher.getIsIDVerified()) {
				verifiedImageView0.setVisibility(View.VISIBLE);
				if ("理财师".equals(publisher.getRoleName())) {
					roleImageView0.setImageResource(R.drawable.ic_reg_licaishi);
					roleImageView0.setVisibility(View.VISIBLE);
				} else if ("专业人士".equals(publisher.getRoleName())) {
					roleImageView0.setImageResource(R.drawable.ic_reg_chanyeren);
					roleImageView0.setVisibility(View.VISIBLE);
				} else {
					roleImageView0.setVisibility(View.GONE);
				}
			} else {
				verifiedImageView0.setVisibility(View.GONE);
				roleImageView0.setVisibility(View.GONE);
			}
		}

		// Company and job title are removed with GONE when empty, while an empty signature is only
		// left unset.
		if (StringUtils.isNotEmpty(publisher.getCompanyName())) {
			companyView.setText(publisher.getCompanyName());
		} else {
			companyView.setVisibility(View.GONE);
		}

		if (StringUtils.isNotEmpty(publisher.getProfession())) {
			jobTitleView.setText(publisher.getProfession());
		} else {
			jobTitleView.setVisibility(View.GONE);
		}

		if (StringUtils.isNotEmpty(publisher.getSignature())) {
			String signature = getString(R.string.signature,
					publisher.getSignature());
			signatureView.setText(signature);
		}
		publishWordView.setText(publisher.getPublishWord());
		publishDateView.setText(getString(R.string.publish_date,
				publisher.getPublishDate()));

		// The join_group label is overwritten in both branches below by a hard-coded label. Status
		// 070002 gets the enter label with DiscussGroupClickListener; any other status gets the
		// join label with GroupSelectListener.
		DiscussGroup group = publisher.getDiscussGroup();
		if (group != null) {
			groupButton.setText(getString(R.string.join_group,
					String.valueOf(group.getGroupResvCnt())));
			if ("070002"
					.equals(publisher
							.getProductDetailGroupButtonLabelStatus())) {
				groupButton.setText("进讨论圈(" + group.getGroupResvCnt()
						+ "人)");
				groupButton
						.setOnClickListener(new DiscussGroupClickListener(
								this, group));
			} else {
				groupButton.setText("加讨论圈(" + group.getGroupResvCnt()
						+ "人)");
				groupButton
						.setOnClickListener(new GroupSelectListener(
								this, group));
			}
			// This check comes last, so when the publisher is the current account it always gets
			// GroupOpenListener, whatever the group status.
			if (accountId.equals(publisher.getAccountId())) {
				groupButton.setText("进讨论圈(" + group.getGroupResvCnt()
						+ "人)");
				groupButton.setOnClickListener(new GroupOpenListener(this,
						group));
			}
		}

		// On the user's own product the button is disabled and shows the reserved count. Status
		// 071002 enables a plain private-chat label, 071001 enables the count label, and any other
		// status disables the button.
		if (accountId.equals(publisher.getAccountId())) {
			reserveButton.setEnabled(false);
			reserveButton.setText(getString(R.string.personal_chat_reserve,
					publisher.getReservedCnt()));
		} else if ("071002".equals(publisher
				.getProductDetailResvButtonLabelStatus())) {
			reserveButton.setEnabled(true);
			reserveButton.setText("产品私聊");
		} else if ("071001".equals(publisher
				.getProductDetailResvButtonLabelStatus())) {
			reserveButton.setText(getString(R.string.personal_chat_reserve,
					publisher.getReservedCnt()));
			reserveButton.setEnabled(true);
		} else {
			reserveButton.setEnabled(false);
			reserveButton.setText(getString(R.string.personal_chat_reserve,
					publisher.getReservedCnt()));
		}
		// The listener is attached in every case, but a disabled button delivers no clicks, so it
		// only fires in the two enabled branches.
		reserveButton.setOnClickListener(new PublisherChatClickListener(this,
				publisher, reserveButton));
		view.setOnClickListener(new PublisherCardClickListener(this, publisher));
		return view;
	}

	/**
	 * Thumbnails are sized so that three fit into contentWidth with four gaps: w = (contentWidth -
	 * 4 * imageSpacing) / 3 and height = w * 3 / 3.5. With contentWidth 1038 and spacing 15, w =
	 * (1038 - 60) / 3 = 326 and height = (int)(978 / 3.5) = 279.
	 */
	private View createDocuImageView(int position, String imageUrl) {
		if (imageUrl == null)
			return null;
		View view = View.inflate(this, R.layout.feed_product_images, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.product_image);
		int w = (contentWidth - imageSpacing * 4) / 3;
		LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(
				w, (int) (w * 3 / 3.5));
		// Only the left and top margins are set, so three cards take 3 * (w + spacing), e.g. 3 *
		// 341 = 1023 of the 1038 pixels.
		marginParams.setMargins(imageSpacing, imageSpacing, 0, 0);
		view.setLayoutParams(marginParams);
		if (StringUtils.isNotEmpty(imageUrl)) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView);
		}
		// The listener gets the image's index in docuImageUrls.
		view.setOnClickListener(new PictureClickListener2(this, position));
		return view;
	}

	/**
	 * Fills the page from a fetched product and stores it in product, which the action handlers
	 * and helper classes read later. A null product leaves every view as it was.
	 */
	void bindProduct(Product product) {
		if (product == null)
			return;

		this.product = product;

		// A user without the qualified-private flag who opens a product of one of the six listed
		// types is sent to PrivatePlacementActivity with request code 600, and onActivityResult
		// handles the answer. Binding continues below in the meantime, so the views are still
		// filled.
		if (!UserSession.getUserInfo(this).isQualifiedPrivateSet()) {
			String productType = product.getProductType();
			if ("104001".equals(productType)
					|| "104002".equals(productType)
					|| "104003".equals(productType)
					|| "104004".equals(productType)
					|| "104005".equals(productType)
					|| "104006".equals(productType)) {
				Intent intent = new Intent(this,
						PrivatePlacementActivity.class);
				intent.putExtra(".private_placement", 1);
				startActivityForResult(intent, 600);
			}
		}

		titleView.setText(product.getProductName());
		if ("可预约".equals(product.getProductStatus())) {
			statusImage.setImageResource(R.drawable.ic_label_reservable);
		} else {
			statusImage.setImageResource(R.drawable.ic_label_reserved);
		}

		reservedCountView.setText(getString(R.string.reserved_count,
				product.getProductResvCnt()));
		salesCompanyView.setText(product.getProductSalesCompany());
		productCodeView.setText(product.getProductCode());
		productTypeView.setText(product.getProductTypeName());
		miniInvestView.setText(product.getProductMiniInvestPrice());
		investPeriodView.setText(product.getProductInvestPeriod());
		returnRateView.setText(product.getProductReturnRate());
		riskLevelView.setText(product.getProductRiskLevel());
		salePeriodView.setText(product.getSalePeriod());
		detailView.setText(product.getProductDetail());

		// Counts pass through BadgeCounter.normalizeCount before display. The first action shows
		// shares, the second collections and the third endorsements, matching onFirstAction,
		// onSecondAction and onThirdAction.
		getSecondActionText().setText(
				BadgeCounter.normalizeCount(product.getCollectedCnt()
						.toString()));
		getFirstActionText().setText(
				BadgeCounter.normalizeCount(product.getSharedCnt().toString()));
		getThirdActionText().setText(
				BadgeCounter.normalizeCount(product.getEndorsedCnt()
						.toString()));

		updateThirdActionIcon(product.getIsEndorsed());
		updateSecondActionIcon(product.getIsCollected().intValue());

    // splitImageUrls returns null only for a null or empty string. A non-empty string made only of
    // separators gives a zero-length array, and fillDocuImages then hides the section.
    docuImageUrls = splitImageUrls(product.getProductDocuSmallImgUrl());
     if (docuImageUrls != null) {
       fillDocuImages();
     }else {
       docuDivider.setVisibility(View.GONE);
       docuDividerTwo.setVisibility(View.GONE);
       docuLayout.setVisibility(View.GONE);
     }

		List<Publisher> publishers = product.getPublishers();
		// Publisher cards are placed in commenterLayout, which is made visible only when there is
		// at least one publisher.
		if (publishers == null || publishers.size() == 0) {
			publisherLayout.setVisibility(View.GONE);
		} else {
			publisherLayout.setVisibility(View.VISIBLE);
			commenterLayout.setVisibility(View.VISIBLE);

			bindPublishers(publishers);
		}

		List<Commenter> commenters = product.getCommenters();
		// A new adapter is built on every bind. It is attached to the list only when the product
		// carries a commenter list, and the bottom container is shown only when that list is
		// empty.
		commenterAdapter = new CommenterListAdapter(this,
				new AccountIdClickListener(this));
		commenterAdapter.setOnCommenterClickListener(commenterListener);
		getLoadingText().setText(
				getString(R.string.comments_count, product.getCommentedCnt()));

		if (commenters != null) {
			this.commenters = product.getCommenters();
			commenterAdapter.setCommenters(this.commenters);
			getListView().setAdapter(commenterAdapter);
			if (commenters.size() != 0) {
				getBottomContainer().setVisibility(View.GONE);
			} else {
				getBottomContainer().setVisibility(View.VISIBLE);
			}
		}
		// The search bar's button is reused to submit comments through CommentClickListener.
		getSearchButton().setOnClickListener(commentClickListener);

		getEmptyView().setVisibility(View.VISIBLE);
		getSecondAction().setVisibility(View.VISIBLE);
		getThirdAction().setVisibility(View.VISIBLE);
		getFirstAction().setVisibility(View.VISIBLE);

		// 标题获取焦点
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		titleView.requestFocus();

		// RefreshRunnable holds this activity and runs once, one second after binding.
		Handler handler = new Handler();
		Runnable runnable = new RefreshRunnable(this);
		handler.postDelayed(runnable, 1000);
	}

	/**
	 * Needs product to be bound already. The button is handed to ChatEnterCallback together with
	 * the request.
	 */
	void reserveAction(String productStatus, Button reserveButton) {

		ProductService.reserveProduct(this, productStatus,
				product.getProductId(), new ChatEnterCallback(this,
						reserveButton));
	}

	/**
	 * Clears commenterLayout first so that rebinding replaces the cards; cards are added in list
	 * order, with the list index passed as position.
	 */
	private void bindPublishers(List<Publisher> publishers) {
		commenterLayout.removeAllViews();
		if (publishers != null && publishers.size() != 0) {
			for (int i = 0; i < publishers.size(); i++) {
				Publisher publisher = publishers.get(i);
				View publisherView = createPublisherView(i, publisher);
				commenterLayout.addView(publisherView);
			}
		}
	}

	/**
	 * Calls joinDiscussGroup with pendingGroupId, which must be set before this is called.
	 */
	final void joinDiscussGroup() {
		ProductService.joinDiscussGroup(this, pendingGroupId,
				new ShowToastCallback(this));
	}

	/**
	 * ProductDetailCallback receives this activity; loadData supplies the id from the .product_id
	 * extra.
	 */
	void loadProduct(String productId) {
		ProductService.getProductInfo(this, productId,
				new ProductDetailCallback(this));
	}

	@Override
	protected void onFirstAction() {
		showShareMenu(true, false, true);
	}

	@Override
	protected void onSecondAction() {

		// Any value other than 0 counts as collected, so the tap cancels the collection.
		if (product.getIsCollected() == 0) {
			ProductService.collectProduct(this, product.getProductId(),
					new CollectCallback(this));
		} else {
			ProductService.cancelCollectProduct(this, product.getProductId(),
					new CancelCollectCallback(this));
		}
	}

	@Override
	protected void onShareChannelChosen(int channel) {
		// Does nothing until a product is bound. Otherwise it shares the scroll view with the
		// product id, pageKey and product name.
		if (product != null) {
			sharePullToRefreshView(channel, getScrollView(), product.getProductId(),
					pageKey, product.getProductName());
		}
	}

	/**
	 * 截取字符串
	 */
	public String[] splitImageUrls(String imgUrl) {
		// String.split takes a regex, but %% has no special meaning in one. Trailing empty pieces
		// are dropped, so "a%%b%%" gives two URLs.
		if (StringUtils.isEmpty(imgUrl)) {
			return null;
		}
		return imgUrl.split("%%");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the private-placement check started in bindProduct. The flag is read again: if
		// the user is still not qualified the page closes, otherwise the product is reloaded. Any
		// other result code for request 600 leaves the page as it is.
		if (requestCode == 600 && resultCode == RESULT_OK) {
			if (!UserSession.getUserInfo(this).isQualifiedPrivateSet()) {
				ToastUtil.showToast(this, R.string.invalid_private_placement);
				finish();
			} else {
				loadData();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pixel sizes for the thumbnail grid; at density 3 these are about 15 for the spacing and
		// the screen width minus 42 for contentWidth.
		imageSpacing = CommonUtils.dip2px(this, 5.0F);
		contentWidth = getResources().getDisplayMetrics().widthPixels
				- CommonUtils.dip2px(this, 14.0F);
		accountId = UserSession.getAccountId(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the BadgeCounter flag for pageKey is set, the shown share count goes up by one and
		// the flag is removed, so later resumes do not add to it again.
		if (BadgeCounter.isFlagSet(pageKey)) {
			getFirstActionText().setText(
					BadgeCounter.increment(getFirstActionText().getText()
							.toString()));
			BadgeCounter.getFlagMap().remove(pageKey);
		}
	}

	@Override
	protected void onShareSucceeded() {
		// Opens ShareToChatActivity with the product wrapped as a RecommendInfo of type 102005.
		if (product != null) {
			RecommendInfo recommendInfo = new RecommendInfo();
			recommendInfo.setRecommendId(product.getProductId());
			recommendInfo.setRecommendName(product.getProductName());
			recommendInfo
					.setRecommendType(102005);

			Intent intent = new Intent(this, ShareToChatActivity.class);
			intent.putExtra(".chat_recommend", recommendInfo);
			startActivity(intent);
		}
	}

	@Override
	protected void onShareFailed() {
		// Builds the same RecommendInfo as onShareSucceeded but opens YoumaiGroupActivity.
		if (product != null) {
			RecommendInfo recommendInfo = new RecommendInfo();
			recommendInfo.setRecommendId(product.getProductId());
			recommendInfo.setRecommendName(product.getProductName());
			recommendInfo
					.setRecommendType(102005);

			Intent intent = new Intent(this, YoumaiGroupActivity.class);
			intent.putExtra(".chat_recommend", recommendInfo);
			startActivity(intent);
		}
	}

	@Override
	protected void onShareCancelled() {
		// Submits a ShareSubmitTask with the product id and pageKey.
		if (product != null) {
			new ShareSubmitTask(this, product.getProductId(), pageKey).execute();
		}
	}

	@Override
	protected void onShareStarted() {
		// Opens AccusationListActivity with the product id and accusation type 1.
		if (product != null) {
			Intent intent = new Intent(this, AccusationListActivity.class);
			intent.putExtra(".accusation_id", product.getProductId());
			intent.putExtra(".accusation_type", 1);
			startActivity(intent);
		}
	}

	@Override
	protected void onShareFinished() {
		getFirstActionText().setText(
				BadgeCounter.increment(getFirstActionText().getText()
						.toString()));
	}

	@Override
	protected void initHandler() {
		// Must run before bindProduct or fillDocuImages, which write to these views without null
		// checks.
		setContentView(R.layout.investment_product_detail);
        hideTitleShadow();

		titleView = (TextView) findViewById(R.id.title);
		statusImage = (ImageView) findViewById(R.id.product_status);
		reservedCountView = (TextView) findViewById(R.id.reserved_count);
		salesCompanyView = (TextView) findViewById(R.id.sales_company);
		productCodeView = (TextView) findViewById(R.id.product_code);
		productTypeView = (TextView) findViewById(R.id.product_type);
		miniInvestView = (TextView) findViewById(R.id.mini_invest);
		investPeriodView = (TextView) findViewById(R.id.invest_period);
		returnRateView = (TextView) findViewById(R.id.return_rate);
		riskLevelView = (TextView) findViewById(R.id.risk_level);
		salePeriodView = (TextView) findViewById(R.id.sale_period);
		detailView = (TextView) findViewById(R.id.product_detail);
        docuDivider = findViewById(R.id.doc_divider);
        docuDividerTwo = findViewById(R.id.doc_divider_two);
        docuLayout = (LinearLayout) findViewById(R.id.product_docu_part);
		docuRowOne = (LinearLayout) findViewById(R.id.product_docu_row_one);
		docuRowTwo = (LinearLayout) findViewById(R.id.product_docu_row_two);
		publisherLayout = (LinearLayout) findViewById(R.id.publisher_list);
		commenterLayout = (LinearLayout) findViewById(R.id.commenter_list);
	}
	
	@Override
	protected void loadData() {
		// Also called from onActivityResult to reload after the private-placement check passes.
		loadProduct(getIntent().getStringExtra(".product_id"));
	}

	@Override
	protected void onLoadMore() {
		// Requests the next 5 comments after the product's last visit id; product must already be
		// bound.
		ProductService.listProductComments(this, product.getProductId(),
				product.getLastVisitId().toString(), 5, new CommentsCallback(
						this));
	}

	@Override
	protected void onThirdAction() {
		if (product != null) {
			ProductService.praiseProduct(this, product.getProductId(),
					new EndorseCallback(this));
		}
	}

}
