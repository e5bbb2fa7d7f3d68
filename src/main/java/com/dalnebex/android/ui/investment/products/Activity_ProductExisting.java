/*
 * Runs a three-page product flow in an EnabledViewPager, with the fragments reporting progress
 * through the three listener interfaces. onProductSelected stores the product id and moves to page
 * 1, onInvest stores the sale order id and moves to page 2, and onReserve sends both ids to
 * ProductService.followProduct. Each move keeps the pager page, the checked radio button and the
 * one visible step icon in step. Back navigation walks the same steps in reverse.
 */
package com.dalnebex.android.ui.investment.products;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.ConfirmDialog;
import com.dalnebex.android.view.EnabledViewPager;

public class Activity_ProductExisting extends BaseTitleActivity implements
		InvestListener, ReserveListener, ProductSelectListener {

	private final String tag = getClass().getSimpleName();

	/**
	 * The fragment fields are not assigned in this class. stepOneFragment must be non-null before
	 * onProductSelected, and stepTwoFragment before onInvest.
	 */
	ProductDetailFragment stepOneFragment;
	ProductInfoFragment stepTwoFragment;
	ProductListFragment2 stepThreeFragment;
	private ProductPagerAdapter pagerAdapter;
    private RadioGroup radioGroup;
    private RadioButton firstRadio;
	private EnabledViewPager pager;
	private String productId;
	/**
	 * Holds the saleOrderId passed to onInvest; onReserve sends it.
	 */
	private String productNo;
	private ImageView stepOneIcon;
	private ImageView stepTwoIcon;
	private ImageView stepThreeIcon;

	@Override
	public void onProductSelected(String productId) {
		this.productId = productId;
		stepOneFragment.setProductId(productId);
		pager.setCurrentItem(1);
		radioGroup.check(R.id.step_two);
		stepOneIcon.setVisibility(View.INVISIBLE);
		stepTwoIcon.setVisibility(View.VISIBLE);
		stepThreeIcon.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onBackClick(View v) {
		goPreviousStep();
	}

	@Override
	public void onBackPressed() {
		goPreviousStep();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.investment_product_choose);
		setTitle(R.string.fill_form_existing);

		initViews();
	}

	private void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.progress_group);
		pager = (EnabledViewPager) findViewById(R.id.feeds_pager);
		firstRadio = (RadioButton) findViewById(R.id.step_one);
		stepOneIcon = (ImageView) findViewById(R.id.step_one_icon);
		stepTwoIcon = (ImageView) findViewById(R.id.step_two_icon);
		stepThreeIcon = (ImageView) findViewById(R.id.step_three_icon);
		pagerAdapter = new ProductPagerAdapter(this, getSupportFragmentManager());
		// A limit of 3 covers all three pages, so the fragments stay alive and keep their state
		// while the user moves back and forth.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		radioGroup.check(R.id.step_one);
	}

	@Override
	public void onInvest(Product product, String saleOrderId) {
		this.productNo = saleOrderId;
		stepTwoFragment.setProductInfo(product, saleOrderId);
		pager.setCurrentItem(2);
		radioGroup.check(R.id.step_three);
		stepOneIcon.setVisibility(View.INVISIBLE);
		stepTwoIcon.setVisibility(View.INVISIBLE);
		stepThreeIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReserve() {
		// Both ids come from earlier steps; if onProductSelected or onInvest has not run, null is
		// sent in its place.
		ProductService.followProduct(this, productId, productNo,
				new FinishCallback(this));
	}

	/**
	 * Steps back one page, e.g. from page 2 to page 1. On page 0 it asks the user to confirm
	 * leaving instead. onBackPressed does not call super, so the system back key never closes the
	 * activity directly.
	 */
	private void goPreviousStep() {
		if (pager.getCurrentItem() == 2) {
			pager.setCurrentItem(1);
			radioGroup.check(R.id.step_two);
			stepOneIcon.setVisibility(View.INVISIBLE);
			stepTwoIcon.setVisibility(View.VISIBLE);
			stepThreeIcon.setVisibility(View.INVISIBLE);
		} else if (pager.getCurrentItem() == 1) {
			pager.setCurrentItem(0);
			radioGroup.check(R.id.step_one);
			stepOneIcon.setVisibility(View.VISIBLE);
			stepTwoIcon.setVisibility(View.INVISIBLE);
			stepThreeIcon.setVisibility(View.INVISIBLE);
		} else {
			ConfirmDialog.showExitDialog(this, R.string.cancel_reserve_product);
		}
	}

}
