/*
 * Click handler for the rows of the financial preference screen. Five rows each map to their own
 * preference screen, which is started through an Intent at the end of onClick. The invest period
 * row instead opens a range picker from 0 to 30, preselected with the stored period.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.MyInfo.MyPreference;

/**
 * 理财偏好单击事件
 */
class FinancialPreferenceClickListener implements View.OnClickListener {

	final FinancialManagementPreferenceActivity activity;
	
	FinancialPreferenceClickListener(FinancialManagementPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Stays null for the invest period row and for any unlisted view, so no screen is started
		// for those.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.my_financial_mgmt_preference_catalog_layout:
			intent = new Intent(this.activity, ProductCatalogPreferencesActivity.class);
			break;
		case R.id.my_financial_mgmt_preference_qualified_layout:
			intent = new Intent(this.activity, PrivatePlacementActivity.class);
			break;
		case R.id.my_financial_mgmt_preference_institutions_layout:
			intent = new Intent(this.activity, InstitutionsPreferencesActivity.class);
			break;
		case R.id.my_financial_mgmt_preference_products_layout:
			intent = new Intent(this.activity, ProductsPreferenceActivity.class);
			break;
		case R.id.my_financial_mgmt_preference_rm_preference_layout:
			intent = new Intent(this.activity, MyFinancialPreferenceActivity.class);
			break;
		
		case R.id.my_financial_mgmt_preference_invest_period_layout:
			// 投资期限
	    	int chooseIndex = 0;
	    	MyPreference preference = this.activity.myInfo.getMyPreference();
	    	if (preference != null) {
		    	String period = preference.getInvestPeriod();
		    	if (StringUtils.isNotEmpty(period)) {
		    		// A period containing 年 has its last character cut off before parsing, so "5年"
		    		// becomes "5" and index 5, while a bare "7" parses to 7. With no preference or
		    		// an empty period, the index stays 0.
		    		if (period.contains("年")) {
		    			String data = period.substring(0, period.length() - 1);
		    			chooseIndex = Integer.valueOf(data).intValue();
		    		} else {
		    			chooseIndex = Integer.valueOf(period).intValue();
		    		}
		    	}
	    	}
	    	
	    	this.activity.showRangePicker(0, 30, chooseIndex, "年");
			
			break;
		}
		
		if (intent != null) {
			this.activity.startActivity(intent);
		}
	}

}
