/*
 * Fragment that shows one product's details: its fields, a grid of document thumbnails and a list
 * of publisher cards. The list always ends with a card built from the signed-in user. onCreate
 * works out the sizes, onCreateView finds the views, and setProductInfo then binds a product to
 * them. Binding also schedules TitleFocusTask one second later to give the title focus. The
 * reserve button forwards clicks to the ReserveListener given to newInstance.
 */
package com.dalnebex.android.ui.investment.products;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.investment.DiscussGroup;
import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.base.LazyLoadFragment;
import com.dalnebex.android.utils.CommonUtils;

import java.util.Date;
import java.util.List;

public class ProductInfoFragment extends LazyLoadFragment {

	private ImageView statusIcon;
	/**
	 * Package-visible so TitleFocusTask can focus it after binding.
	 */
	TextView titleView;
	private TextView reservedCountView, salesCompanyView, codeView, typeView,
	                 minInvestView, investPeriodView, returnRateView, riskLevelView, salePeriodView, detailView;
	private View docuTopDivider, docuBottomDivider;
	private LinearLayout picturesContainer, picturesFirstRow,picturesSecondRow;
	private LinearLayout publishersLayout, publishersContainer;
	private Button reserveButton;

	/**
	 * Read by ReserveClickListener on every reserve click.
	 */
	ReserveListener listener;
	private Product product;
	/**
	 * Shown on the user's own placeholder card, which has no Publisher of its own.
	 */
	private String publishWord;

	/**
	 * Result of splitting the product's small-image string; null when that string is empty.
	 */
	private String[] docuSmallImgUrls = null;

	/**
	 * Screen width minus 14dp, set in onCreate and used to size the thumbnails.
	 */
	private int contentWidth;
	/**
	 * 5dp in pixels; used as the gap and margin between thumbnails.
	 */
	private int gapPx;

	
	private ScrollView scrollView;

	/**
	 * Factory that sets the reserve listener before the fragment is used.
	 */
	public static ProductInfoFragment newInstance(ReserveListener listener) {
		ProductInfoFragment fragment = new ProductInfoFragment();
		fragment.setListener(listener);
		return fragment;
	}
	
	@Override
	protected void lazyLoad() {
		
	}
	
	@Override
	protected void onInvisible() {
		
	}

	/**
	 * Finds every view the bind methods write to, so setProductInfo has to run after this.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_product_info_marin, container, false);
		scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
		titleView = (TextView) view.findViewById(R.id.text_product_name);
		statusIcon = (ImageView) view.findViewById(R.id.image_product_status);
		reservedCountView = (TextView) view.findViewById(R.id.text_reserved_count);
		salesCompanyView = (TextView) view.findViewById(R.id.text_sales_company);
		codeView = (TextView) view.findViewById(R.id.text_product_code);
		typeView = (TextView) view.findViewById(R.id.text_product_type);
		minInvestView = (TextView) view.findViewById(R.id.text_min_invest);
		investPeriodView = (TextView) view.findViewById(R.id.text_invest_period);
		returnRateView = (TextView) view.findViewById(R.id.text_return_rate);
		riskLevelView = (TextView) view.findViewById(R.id.text_risk_level);
		salePeriodView = (TextView) view.findViewById(R.id.text_sale_period);
		detailView = (TextView) view.findViewById(R.id.text_product_detail);
		docuTopDivider = view.findViewById(R.id.docu_top_divider);
		docuBottomDivider = view.findViewById(R.id.docu_bottom_divider);
		picturesContainer = (LinearLayout) view.findViewById(R.id.layout_pictures_container);
		picturesFirstRow = (LinearLayout) view.findViewById(R.id.layout_first_row);
		picturesSecondRow = (LinearLayout) view.findViewById(R.id.layout_second_row);
		publishersLayout = (LinearLayout) view.findViewById(R.id.layout_publishers);
		publishersContainer = (LinearLayout) view.findViewById(R.id.layout_publishers_container);
		reserveButton = (Button) view.findViewById(R.id.btn_reserve);
		reserveButton.setOnClickListener(new ReserveClickListener(this));
		
		return view;
	}

	/**
	 * 设置产品信息
	 * 
	 * @param product
	 * @param publishWord
	 */
	public void setProductInfo(Product product, String publishWord) {
		// Keeps the product and publish word, then fills the views at once.
		this.product = product;
		this.publishWord = publishWord;
		bindProduct(product);
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener 监听器
	 */
	public void setListener(ReserveListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示产品图片
	 */
	private void showPictures() {
		// Clears both rows first so that binding again does not add the thumbnails twice.
		picturesFirstRow.removeAllViews();
		picturesSecondRow.removeAllViews();
		if (docuSmallImgUrls == null || docuSmallImgUrls.length == 0) {
			picturesContainer.setVisibility(View.GONE);
			picturesFirstRow.setVisibility(View.GONE);
			picturesSecondRow.setVisibility(View.GONE);
		} else {
			picturesContainer.setVisibility(View.VISIBLE);
			// With four or more URLs, the first three go in row one and the rest in row two; for
			// example, 5 URLs give 3 + 2. With fewer, all go in row one and row two's visibility
			// is left as it was.
			if (docuSmallImgUrls.length >= 4) {
				picturesFirstRow.setVisibility(View.VISIBLE);
				picturesSecondRow.setVisibility(View.VISIBLE);
				for (int i = 0; i < 3; i ++) {
					picturesFirstRow.addView(createPictureView(i, docuSmallImgUrls[i]));
				}
				for (int i = 3; i < docuSmallImgUrls.length; i ++) {
					picturesSecondRow.addView(createPictureView(i, docuSmallImgUrls[i]));
				}
			} else {
				picturesFirstRow.setVisibility(View.VISIBLE);
				for (int i = 0; i < docuSmallImgUrls.length; i ++) {
					picturesFirstRow.addView(createPictureView(i, docuSmallImgUrls[i]));
				}
			}
		}
	}

	/**
	 * Inflates one thumbnail sized from the screen width; returns null when url is null.
	 */
	private View createPictureView(int position, String url) {
		View itemView = null;
		if (url != null) {
			itemView = View.inflate(getActivity(), R.layout.picture_list_item, null);
			ImageView picture = (ImageView) itemView.findViewById(R.id.image_small);
			// Three pictures and four gaps fill the content width, with height at 3:4 of width.
			// For example, contentWidth 1038 and gapPx 15 give (1038 - 60) / 3 = 326 wide and 326
			// * 3 / 4 = 244 high.
			int pictureWidth = (contentWidth - gapPx * 4) / 3;
			int pictureHeight = pictureWidth * 3 / 4;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
			// Only left and top margins are set, so each picture keeps a gap to its left and above
			// it.
			params.setMargins(gapPx,  gapPx, 0, 0);
			itemView.setLayoutParams(params);
			// The image is requested only when StringUtils.isNotEmpty(url) returns true; otherwise the item keeps its
			// layout default.
			if (StringUtils.isNotEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, picture);
			}
		}
		return itemView;
	}
	/**
	 * 显示发布人列表
	 * 
	 * @param publishers
	 */
	private void showPublishers(List<Publisher> publishers) {
		// Rebuilds the container with one card per publisher, in list order.
		publishersContainer.removeAllViews();
		if (!(publishers == null || publishers.size() == 0)) {
			for (int i = 0; i < publishers.size(); i ++) {
				Publisher publisher= publishers.get(i);
				publishersContainer.addView(createPublisherView(i, publisher));
			}
		}
	}

	/**
	 * 显示产品内容
	 * 
	 * @param product 产品内容
	 */
	private void bindProduct(Product product) {
		// A null product leaves every view as it was.
		if (product != null) {
			titleView.setText(product.getProductName());
			// Any status other than this exact literal shows the reserved-state icon.
			if ("可预约".equals(product.getProductStatus())) {
				statusIcon.setImageResource(R.drawable.ic_reserving_state);
			} else {
				statusIcon.setImageResource(R.drawable.ic_reserved_state);
			}
			reservedCountView.setText(getString(R.string.product_resv_count, product.getProductResvCnt()));
			salesCompanyView.setText(product.getProductSalesCompany());
			codeView.setText(product.getProductCode());
			typeView.setText(product.getProductTypeName());
			minInvestView.setText(product.getProductMiniInvestPrice());
			investPeriodView.setText(product.getProductInvestPeriod());
			returnRateView.setText(product.getProductReturnRate());
			riskLevelView.setText(product.getProductRiskLevel());
			salePeriodView.setText(product.getSalePeriod());
			detailView.setText(product.getProductDetail());
			docuSmallImgUrls = splitPictureUrls(product.getProductDocuSmallImgUrl());
			// A null URL array hides both dividers and the container. A non-null array shows both
			// dividers and goes through showPictures, which sets the container's visibility itself.
			if (!(docuSmallImgUrls == null)) {
				docuTopDivider.setVisibility(View.VISIBLE);
				docuBottomDivider.setVisibility(View.VISIBLE);
				showPictures();
			} else {
				docuTopDivider.setVisibility(View.GONE);
				docuBottomDivider.setVisibility(View.GONE);
				picturesContainer.setVisibility(View.GONE);
			}
			// Both branches show the publishers layout and leave the container holding no cards or
			// only the publisher cards.
			List<Publisher> publishers = product.getPublishers();
			if (!(publishers == null || publishers.size() == 0)) {
				publishersLayout.setVisibility(View.VISIBLE);
				publishersContainer.setVisibility(View.VISIBLE);
				showPublishers(publishers);
			} else {
				publishersLayout.setVisibility(View.VISIBLE);
				publishersContainer.removeAllViews();
			}
			// Always appended last, so the signed-in user's own card follows any publisher cards.
			publishersContainer.addView(createPublisherView(0, null));
			
			// The Handler belongs to the calling thread's Looper, so TitleFocusTask runs on that
			// thread one second later.
			new Handler().postDelayed(new TitleFocusTask(this), 1000);
		}
	}

	/**
	 * Builds one publisher card. A null publisher fills it from the signed-in user; if no user is
	 * stored, only the review label is set.
	 */
	private View createPublisherView(int position, Publisher publisher) {
		View itemView = View.inflate(getActivity(), R.layout.layout_publisher_list_item, null);
		TextView nameView = (TextView) itemView.findViewById(R.id.text_name);
		ImageView idVerifiedView = (ImageView) itemView.findViewById(R.id.image_id_verified);
		ImageView roleView = (ImageView) itemView.findViewById(R.id.image_role);
		ImageView idVerifiedLarger = (ImageView) itemView.findViewById(R.id.image_id_verified_larger);
		ImageView roleLarger = (ImageView) itemView.findViewById(R.id.image_role_larger);
		TextView cityView = (TextView) itemView.findViewById(R.id.text_city);
		TextView companyView = (TextView) itemView.findViewById(R.id.text_company);
		TextView professionView = (TextView) itemView.findViewById(R.id.text_profession);
		TextView appraisalView = (TextView) itemView.findViewById(R.id.text_appraisal);
		TextView publishWordView = (TextView) itemView.findViewById(R.id.text_publish_word);
		TextView publisherBack = (TextView) itemView.findViewById(R.id.text_publisher_back);
		TextView dateView = (TextView) itemView.findViewById(R.id.text_date);
		ImageView avatarView = (ImageView) itemView.findViewById(R.id.image_avatar);
		Button groupView = (Button) itemView.findViewById(R.id.btn_group);
		Button reservedView = (Button) itemView.findViewById(R.id.btn_reserved);
		publisherBack.setText("产品点评:");
		if (publisher == null) {
			UserInfo userInfo = UserSession.getUserInfo(getActivity());
			if (userInfo != null) {
				if (StringUtils.isNotEmpty(userInfo.getPhotoUrl())) {
					ImageLoader.getInstance().displayImage(userInfo.getPhotoUrl(), avatarView);
				}
				String userName = userInfo.getUserName();
				nameView.setText(userName);
				cityView.setText(userInfo.getCityName());
				
				// Names of up to 7 characters use the small badges and hide the large ones; longer
				// names use the large badges. In the small branch, a known role sets the image but
				// leaves visibility at the layout default.
				if (userName.length() <= 7) {
					idVerifiedLarger.setVisibility(View.GONE);
					roleLarger.setVisibility(View.GONE);
					if (userInfo.isValid()) {
						idVerifiedView.setVisibility(View.VISIBLE);
						if ("理财师".equals(userInfo.getRoleName())) {
							roleView.setImageResource(R.drawable.ic_lccfp);
						} else if ("专业人士".equals(userInfo.getRoleName())) {
							roleView.setImageResource(R.drawable.ic_professinal);
						} else {
							roleView.setVisibility(View.GONE);
						}
					} else {
						idVerifiedView.setVisibility(View.GONE);
						roleView.setVisibility(View.GONE);
					}
				} else {
					idVerifiedView.setVisibility(View.GONE);
					roleView.setVisibility(View.GONE);
					if (userInfo.isValid()) {
						idVerifiedLarger.setVisibility(View.VISIBLE);
						if ("理财师".equals(userInfo.getRoleName())) {
							roleLarger.setImageResource(R.drawable.ic_lccfp);
							roleLarger.setVisibility(View.VISIBLE);
						} else if ("专业人士".equals(userInfo.getRoleName())) {
							roleLarger.setImageResource(R.drawable.ic_professinal);
							roleLarger.setVisibility(View.VISIBLE);
						} else {
							roleLarger.setVisibility(View.GONE);
						}
					} else {
						idVerifiedLarger.setVisibility(View.GONE);
						roleLarger.setVisibility(View.GONE);
					}
				}

				// Empty company or profession hides its view; an empty appraisal leaves the layout
				// text.
				if (StringUtils.isNotEmpty(userInfo.getCompanyName())) {
					companyView.setText(userInfo.getCompanyName());
				} else {
					companyView.setVisibility(View.GONE);
				}
				if (StringUtils.isNotEmpty(userInfo.getProfession())) {
					professionView.setText(userInfo.getProfession());
				} else {
					professionView.setVisibility(View.GONE);
				}
				if (StringUtils.isNotEmpty(userInfo.getSelfAppraisal())) {
					appraisalView.setText(getString(R.string.my_appraisal, userInfo.getSelfAppraisal()));
				}
				publishWordView.setText(publishWord);
				// Shows the last five characters of the formatted current time, so the formatted
				// string must have at least five characters.
				String now = CommonUtils.formatDateTime(new Date());
				dateView.setText(getString(R.string.date_format, now.substring(now.length() - 5, now.length())));
				// The user's own card shows zero group and reserved counts, and neither button
				// reacts to taps.
				groupView.setText(getString(R.string.group_duo, "0"));
				reservedView.setText(getString(R.string.reserved_duo, "0"));
				groupView.setClickable(false);
				reservedView.setClickable(false);
			}
		} else {
			if (StringUtils.isNotEmpty(publisher.getHeadImgUrl())) {
				ImageLoader.getInstance().displayImage(publisher.getHeadImgUrl(), avatarView);
			}
			String userName;
			// isShowRealName equal to 1 shows the real name; any other value shows the nickname.
			if (1 == publisher.getIsShowRealName()) {
				userName = publisher.getName();
			} else {
				userName = publisher.getNickName();
			}
			nameView.setText(userName);
			cityView.setText(publisher.getCityName());
			
			if (userName.length() <= 7) {
				idVerifiedLarger.setVisibility(View.GONE);
				roleLarger.setVisibility(View.GONE);
				if (1 == publisher.getIsIDVerified()) {
					idVerifiedView.setVisibility(View.VISIBLE);
					if ("理财师".equals(publisher.getRoleName())) {
						roleView.setImageResource(R.drawable.ic_lccfp);
					} else if ("专业人士".equals(publisher.getRoleName())) {
						roleView.setImageResource(R.drawable.ic_professinal);
					} else {
						roleView.setVisibility(View.GONE);
					}
				} else {
					idVerifiedView.setVisibility(View.GONE);
					roleView.setVisibility(View.GONE);
				}
			} else {
				idVerifiedView.setVisibility(View.GONE);
				roleView.setVisibility(View.GONE);
				if (1 == publisher.getIsIDVerified()) {
					idVerifiedLarger.setVisibility(View.VISIBLE);
					if ("理财师".equals(publisher.getRoleName())) {
						roleLarger.setImageResource(R.drawable.ic_lccfp);
						roleLarger.setVisibility(View.VISIBLE);
					} else if ("专业人士".equals(publisher.getRoleName())) {
						roleLarger.setImageResource(R.drawable.ic_professinal);
						roleLarger.setVisibility(View.VISIBLE);
					} else {
						roleLarger.setVisibility(View.GONE);
					}
				} else {
					idVerifiedLarger.setVisibility(View.GONE);
					roleLarger.setVisibility(View.GONE);
				}
			}

			if (StringUtils.isNotEmpty(publisher.getCompanyName())) {
				companyView.setText(publisher.getCompanyName());
			} else {
				companyView.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(publisher.getProfession())) {
				professionView.setText(publisher.getProfession());
			} else {
				professionView.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(publisher.getSignature())) {
				appraisalView.setText(getString(R.string.my_appraisal, publisher.getSignature()));
			}
			publishWordView.setText(publisher.getPublishWord());
			dateView.setText(getString(R.string.date_format, publisher.getPublishDate()));
			DiscussGroup discussGroup = publisher.getDiscussGroup();
			// Without a discuss group, the group button keeps its layout text.
			if (discussGroup != null) {
				groupView.setText(getString(R.string.group_duo, String.valueOf(discussGroup.getGroupResvCnt())));
			}
			reservedView.setText(getString(R.string.reserved_duo, publisher.getReservedCnt()));
			groupView.setClickable(false);
			reservedView.setClickable(false);
			
		}
		return itemView;
	}

	/**
	 * 将拼接的产品图片链接分割
	 * 
	 * @param pictureUrls 以%%分割的产品图片链接
	 * @return 分割后的产品图片地址
	 */
	public String[] splitPictureUrls(String pictureUrls) {
		// Returns null when StringUtils.isEmpty(pictureUrls) is true. Otherwise it splits on the literal "%%". For
		// example, "a%%b%%c" gives three entries, and "a%%b%%" gives two, because String.split
		// drops trailing empty strings.
		if (StringUtils.isEmpty(pictureUrls)) {
			return null;
		}
		return pictureUrls.split("%%");
	}
	
	/**
	 * Sizes are worked out here, before onCreateView, because createPictureView reads them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gapPx = CommonUtils.dip2px(getActivity(), 5);
		contentWidth = getActivity().getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(getActivity(), 14);
	}

}
