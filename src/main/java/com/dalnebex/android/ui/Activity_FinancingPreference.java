/*
 * Preference setup screen. The user opens three sub-screens for results (product catalog, agency
 * products, income preference) and picks a city from a wheel panel, and each usable result marks
 * its row as set. Back handling is off: onBackPressed is empty, onKeyDown skips the default, and
 * swipe-back is disabled, so confirm and skip are the exits here. Both exits return RESULT_OK, and
 * when registerFrom is 1 they first store a preference flag and start MainActivity. Each city
 * chosen starts a FinancingPreferenceTask with the selected triple.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FinancialPreferenceMenu;
import com.dalnebex.android.ui.editcard.StringTriple;
import com.dalnebex.android.ui.my.MyFinancialPreferenceActivity;
import com.dalnebex.android.ui.my.ProductCatalogPreferencesActivity;
import com.dalnebex.android.ui.my.ProductsPreferenceActivity;
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Activity_FinancingPreference extends WheelPickerActivity implements View.OnClickListener {
	ImageView logoImage;

	private RelativeLayout closeLayout;
	private RelativeLayout catalogLayout;
	private RelativeLayout productsLayout;
	private RelativeLayout financialLayout;

	TextView closeText;
	private TextView catalogText;
	private TextView productsText;
	private TextView financialText;// 收益偏好

	private Button confirmButton;
	private TextView skipText;

	/**
	 * Each code routes one sub-screen's result in onActivityResult, so the three must stay
	 * distinct.
	 */
	private final int REQUEST_CATALOG = 123;
	private final int REQUEST_PRODUCTS = 124;
	private final int REQUEST_FINANCIAL = 125;

	String TAG2 = Activity_FinancingPreference.class.getSimpleName();

	/**
	 * Completion flags: a flag turns true when its sub-screen returns a usable result, and nothing
	 * here clears it.
	 */
	boolean basicChecked = false;
	private boolean catalogChecked = false;
	private boolean productsChecked = false;
	private boolean financialChecked = false;
	/**
	 * Public static state shared beyond this instance. It outlives the activity and nothing here
	 * resets it.
	 */
	public static Set<String> catalogSet = new HashSet<String>();
	public static Set<String> productSet = new HashSet<String>();

	public static String productPrefs;
	public static String catalogPrefs;
	public static List<FinancialPreferenceMenu> financialMenus;
    /**
     * A value of 1 makes confirm and skip also open MainActivity. It is read from the intent in
     * initViews and defaults to 0.
     */
    private int registerFrom;

    /**
     * This must run after setContentView. It binds the views and fades the logo
     * in while scaling it from 0.4 to 1.2 around its centre, over 300 ms after a 300 ms delay,
     * keeping the final state.
     */
    private void initViews() {
		logoImage = (ImageView) findViewById(R.id.logo);
		AnimationSet animSet;
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		ScaleAnimation scaleAnim = new ScaleAnimation(0.4f, 1.2f, 0.4f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animSet = new AnimationSet(false);
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(scaleAnim);
		animSet.setDuration(300);
		animSet.setStartOffset(300);
		animSet.setFillAfter(true);
		logoImage.startAnimation(animSet);/* 开始动画 */
		scaleAnim.setAnimationListener(new FinancingPreferenceAnimationListener(this));

		closeLayout = (RelativeLayout) findViewById(R.id.close_layout);
		closeText = (TextView) findViewById(R.id.close_text);
		catalogLayout = (RelativeLayout) findViewById(R.id.catalog_layout);
		catalogText = (TextView) findViewById(R.id.catalog_text);
		productsLayout = (RelativeLayout) findViewById(R.id.products_layout);
		productsText = (TextView) findViewById(R.id.products_text);
		financialLayout = (RelativeLayout) findViewById(R.id.financial_layout);
		financialText = (TextView) findViewById(R.id.financial_text);
		confirmButton = (Button) findViewById(R.id.confirmChoose);
		skipText = (TextView) findViewById(R.id.skip);

		closeLayout.setOnClickListener(this);
		catalogLayout.setOnClickListener(this);
		productsLayout.setOnClickListener(this);
		financialLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		skipText.setOnClickListener(this);
		// Stays disabled until updateSubmitState sees all four flags set.
		confirmButton.setEnabled(false);
        registerFrom =  getIntent().getIntExtra("registerFrom",0);
	}

	

	/**
	 * This only toggles confirm. It enables it just when all four flags are
	 * true. basicChecked is not set anywhere in this class.
	 */
	final void updateSubmitState() {
		if (basicChecked && catalogChecked && productsChecked && financialChecked) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	/**
	 * The parent's handling runs first. Every selection then starts its own new task.
	 */
	@Override
	public void onCitySelected(StringTriple triple) {
		super.onCitySelected(triple);
		FinancingPreferenceTask task = new FinancingPreferenceTask(this, triple);
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled sub-screen changes nothing. An OK result for the catalog or products codes
		// must carry an Intent, because data is read without a null check.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CATALOG:
			// mySet holds a count, and 0 or a missing extra leaves the row and flag unchanged. For
			// example, 3 shows （共3类） and sets catalogChecked.
			int count1 = data.getIntExtra("mySet", 0);
			if (count1 != 0) {
				catalogText.setText("（共" + count1 + "类）");
				catalogChecked = true;
				updateSubmitState();
			}
			break;
		case REQUEST_PRODUCTS:
			int count2 = data.getIntExtra("mySet", 0);
			if (count2 != 0) {
				productsText.setText("（共" + count2 + "类）");
				productsChecked = true;
				updateSubmitState();
			}
			break;
		// The income preference reads no data: any OK result marks it as set.
		case REQUEST_FINANCIAL:
			financialText.setText("已设置");
			financialChecked = true;
			updateSubmitState();
			break;

		}
	}

	/**
	 * Left empty so the back button does not close this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Returns false for every key without calling super, so Activity's default key handling, back
	 * included, does not run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.catalog_layout:// 产品目录
			intent = new Intent(this, ProductCatalogPreferencesActivity.class);
			// Each sub-screen gets type 2 and its own request code, which tells the results apart
			// when they come back.
			intent.putExtra("type", 2);
			startActivityForResult(intent, REQUEST_CATALOG);
			break;
		case R.id.products_layout:// 代理产品
			intent = new Intent(this, ProductsPreferenceActivity.class);
			intent.putExtra("type", 2);
			startActivityForResult(intent, REQUEST_PRODUCTS);
			break;
		case R.id.financial_layout:// 收益偏好
			intent = new Intent(this, MyFinancialPreferenceActivity.class);
			intent.putExtra("type", 2);
			startActivityForResult(intent, REQUEST_FINANCIAL);
			break;
		case R.id.confirmChoose:
            // With registerFrom 1, this stores 1 under .from_to_main and starts MainActivity
            // before finishing. Otherwise it only returns RESULT_OK to the caller.
            if(registerFrom == 1){
                PreferenceUtils.putInt(this, ".from_to_main", 1);
                Intent maintIntent = new Intent(this,MainActivity.class);
                startActivity(maintIntent);
            }

            setResult(RESULT_OK);
            finish();
			break;
		case R.id.close_layout:
			showCityPanel();
			break;
		// Skip ends the screen just as confirm does, so it still works while confirm is disabled.
		case R.id.skip:
			if(registerFrom == 1){
                PreferenceUtils.putInt(this, ".from_to_main", 1);
                Intent maintIntent = new Intent(this,MainActivity.class);
                startActivity(maintIntent);
            }
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_financial_preference);
		setTitle(R.string.financing_preference_title);
		// The back icon is hidden and swipe-back is turned off to match the empty onBackPressed.
		// initViews then binds the views and reads registerFrom.
		backIcon.setVisibility(View.GONE);
		setSwipeBackEnable(false);
		initViews();
	}

	
}
