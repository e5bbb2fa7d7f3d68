/*
 * Shows one product's details and picture thumbnails, and collects an amount to invest.
 * setProductId sends a request through loadProduct only when the id differs from the one held.
 * ProductLoadCallback then either hides the state overlay and fills the views through showProduct,
 * or shows the overlay's loading panel, where a tap re-requests the same id through
 * RetryClickListener. onCreate computes the sizes the thumbnails use, and onCreateView looks up
 * every view that showProduct and the state methods touch, so both must have run before a result
 * arrives.
 */
package com.dalnebex.android.ui.investment.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.ui.base.LazyLoadFragment;
import com.dalnebex.android.utils.CommonUtils;
import com.common.lib.util.StringUtils;

public class ProductDetailFragment extends LazyLoadFragment {

	/**
	 * Replaced on every successful load, even by null. PictureClickListener and
	 * InvestClickListener read it.
	 */
	Product product;
	/**
	 * Results of splitUrls on the product's big and small image strings; null when a string is
	 * empty.
	 */
	private String[] bigImageUrls = null;
	private String[] smallImageUrls = null;
	/**
	 * Pixel values set in onCreate: a 5dp margin, and the display width minus 14dp.
	 * createPictureView sizes its tiles from them.
	 */
	private int margin;
	private int screenWidth;
	/**
	 * Starts empty, so calling setProductId with an empty id sends no request.
	 */
	String productId="";
	private Button investButton;
	private TextView nameView;
	private TextView typeView;
	private TextView codeView;
	private TextView salesCompanyView;
	private TextView minInvestView;
	private TextView periodView;
	private TextView returnRateView;
	private TextView riskLevelView;
	private TextView saleFromView;
	private TextView saleToView;
	private TextView picturesTitleView;
	private LinearLayout imagesContainer;
	private LinearLayout smallImagesLayout1;
	private LinearLayout smallImagesLayout2;
	/**
	 * Package-visible so that InvestClickListener and the text watcher can reach them.
	 */
	EditText amountInput;
	TextView selectedCountView;
	/**
	 * Holds the loading, error and content panels. The state methods show at most one of them
	 * while the overlay is visible.
	 */
	private View stateOverlay;
	private RelativeLayout loadingState;
	private RelativeLayout errorState;
	private RelativeLayout contentState;
	
	InvestListener listener;
	
	/**
	 * A null product leaves every field, URL array and thumbnail as it was, but the field itself
	 * still becomes null.
	 */
	void showProduct(BeanProduct result) {
		product = result.getProduct();
		if(product!=null){
			nameView.setText(product.getProductName());
			salesCompanyView.setText(product.getProductSalesCompany());
			typeView.setText(product.getProductTypeName());
			codeView.setText(product.getProductCode());
			minInvestView.setText(product.getProductMiniInvestPrice());
			periodView.setText(product.getProductInvestPeriod());
			returnRateView.setText(product.getProductReturnRate());
			riskLevelView.setText(product.getProductRiskLevelName());
			saleFromView.setText(product.getSalePeriodFrom());
			saleToView.setText(product.getSalePeriodTo());
			bigImageUrls = splitUrls(product.getProductDocuBigImgUrl());
			smallImageUrls = splitUrls(product.getProductDocuSmallImgUrl());
			renderPictures();
		}
	}
	
	/**
	 * The answer arrives at ProductLoadCallback, which calls hideLoading and showProduct, or
	 * showLoading.
	 */
	void loadProduct(String productId) {
		ProductService.confirmProductInfo(getActivity(), productId, new ProductLoadCallback(this));
	}
	
	@Override
	protected void lazyLoad() {
	}
	
	protected void hideLoading() {
		stateOverlay.setVisibility(View.GONE);
	}
	
	protected void showLoading() {
		stateOverlay.setVisibility(View.VISIBLE);
		loadingState.setVisibility(View.VISIBLE);
		errorState.setVisibility(View.GONE);
		contentState.setVisibility(View.GONE);
	}
	
	/**
	 * The null check makes this do nothing until onCreateView has looked up the overlay.
	 */
	protected void showError() {
		if (stateOverlay != null) {
			stateOverlay.setVisibility(View.VISIBLE);
			errorState.setVisibility(View.VISIBLE);
			loadingState.setVisibility(View.GONE);
			contentState.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onInvisible() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(2130903217, container, false);
		amountInput = (EditText) view.findViewById(R.id.invest_amount);
		investButton = (Button) view.findViewById(R.id.invest_up);
		investButton.setOnClickListener(new InvestClickListener(this));
		nameView = (TextView) view.findViewById(R.id.product_name);
		salesCompanyView = (TextView) view.findViewById(R.id.product_sales_company);
		codeView = (TextView) view.findViewById(R.id.product_code);
		typeView = (TextView) view.findViewById(R.id.product_type);
		minInvestView = (TextView) view.findViewById(R.id.product_minimum_amount);
		periodView = (TextView) view.findViewById(R.id.product_time_limit);
		returnRateView = (TextView) view.findViewById(R.id.product_expected_return);
		riskLevelView = (TextView) view.findViewById(R.id.product_risk_level);
		saleFromView = (TextView) view.findViewById(R.id.product_sale_from);
		saleToView = (TextView) view.findViewById(R.id.product_sale_to);
		picturesTitleView = (TextView) view.findViewById(R.id.pictures_title);
		imagesContainer = (LinearLayout) view.findViewById(R.id.linearImage1);
		smallImagesLayout1 = (LinearLayout) view.findViewById(R.id.icon_1_img_layout1);
		smallImagesLayout2 = (LinearLayout) view.findViewById(R.id.icon_1_img_layout2);
		selectedCountView = (TextView) view.findViewById(R.id.selected_count);
		// Starts the selected-count text at zero.
		selectedCountView.setText(String.format(getString(2131035179), 0));
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		stateOverlay = view.findViewById(R.id.product_state_overlay_container);
		loadingState = (RelativeLayout) stateOverlay.findViewById(R.id.loading);
		errorState = (RelativeLayout) stateOverlay.findViewById(R.id.error);
		contentState = (RelativeLayout) stateOverlay.findViewById(R.id.content);
		// Tapping the loading panel, which ProductLoadCallback shows on failure, requests the same
		// product again.
		loadingState.setOnClickListener(new RetryClickListener(this));
		return view;
	}
	
	// the first three thumbnails go in the first row, the rest in the second
	private void renderPictures() {
		// Both rows are cleared first, so that a reload replaces the old thumbnails instead of
		// adding to them.
		this.smallImagesLayout1.removeAllViews();
		this.smallImagesLayout2.removeAllViews();

		if (this.smallImageUrls == null || this.smallImageUrls.length == 0) {
			imagesContainer.setVisibility(View.GONE);
			picturesTitleView.setVisibility(View.GONE);
		} else {
			imagesContainer.setVisibility(View.VISIBLE);
			picturesTitleView.setVisibility(View.VISIBLE);
			// With fewer than four URLs every thumbnail goes into the first row and the second row
			// stays empty; for example, five URLs give rows of three and two, and three URLs give
			// one row of three.
			if (this.smallImageUrls.length >= 4) {
				for (int i = 0; i < 3; i++) {
					smallImagesLayout1.addView(this.createPictureView(i, smallImageUrls[i]));
				}
				for (int i = 3; i < smallImageUrls.length; i++) {
					smallImagesLayout2.addView(this.createPictureView(i, smallImageUrls[i]));
				}
			} else {
				for (int i = 0; i < smallImageUrls.length; i++) {
					smallImagesLayout1.addView(this.createPictureView(i, smallImageUrls[i]));
				}
			}
		}
	}
	
	private View createPictureView(int position, String imageUrl) {
		View retVal = null;
		if (imageUrl != null) {
			retVal = View.inflate(getActivity(), 2130903257, null);
			ImageView imageView = (ImageView) retVal.findViewById(R.id.product_picture_view);
			// Three tiles share the width left after four margins, using integer division. For
			// example, screenWidth 1000 and margin 15 give 940 / 3 = 313 wide and 313 * 3 / 4 =
			// 234 high.
			int width = screenWidth - 4 * margin;
			int itemWidth = width / 3;
			int itemHeight = itemWidth * 3 / 4;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
			layoutParams.setMargins(margin, margin, 0, 0);
			retVal.setLayoutParams(layoutParams);
			// An empty URL, which split yields between two back-to-back separators, keeps its tile
			// but loads no image into it.
			if (StringUtils.isNotEmpty(imageUrl)) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView);
			}
			// The index is the tile's position in the small-URL array, and it is passed on as the
			// picture position.
			retVal.setOnClickListener(new PictureClickListener(this, position));
		}
		return retVal;
	}
	
	public static ProductDetailFragment newInstance(InvestListener listener) {
		ProductDetailFragment f = new ProductDetailFragment();
		f.setListener(listener);
		return f;
	}
	
	/**
	 * Nothing happens for an unchanged id. A new id first brings the overlay up through showError,
	 * then sends the request.
	 */
	public void setProductId(String productId){
		if (!this.productId.equals(productId)) {
			this.productId = productId;
			showError();
			loadProduct(productId);
		}
	}
	
	public void setListener(InvestListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Splits on the literal "%%" (split takes a regex, but % is not special in one), so "a%%b"
	 * gives [a, b]. An empty string gives null, which renderPictures treats as having no pictures.
	 */
	public String[] splitUrls(String productDocuBigImgUrl) {
		return StringUtils.isEmpty(productDocuBigImgUrl) ? null : productDocuBigImgUrl.split("%%");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Computed once, with the activity attached, before createPictureView needs them.
		margin = CommonUtils.dip2px(this.getActivity(), 5.0F);
		screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(getActivity(), 14.0F);
	}
}
