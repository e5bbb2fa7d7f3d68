/*
 * Handles taps on the age and gender rows of the financial preference page. Each tap opens the
 * activity's common picker with that row's options and current code, then stores a type prefix for
 * the row on the activity. Taps on other views do nothing.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.R;

class PreferenceOptionClickListener implements View.OnClickListener {

    final MyFinancialPreferenceActivity activity;

    PreferenceOptionClickListener(MyFinancialPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mycustomer_preference_column_age:
                this.activity.showCommonPicker(this.activity.ageOptions, activity.ageCode);
                // The comparison is between two different literals and is always false, so age
                // always gets "051" and gender "048". Both are set after the picker opens.
                if ("004002".equals("004001")) {
                    activity.typePrefix = "050";
                } else {
                    activity.typePrefix = "051";
                }
                break;
            case R.id.mycustomer_preference_column_gender:
                this.activity.showCommonPicker(this.activity.genderOptions, activity.genderCode);
                if ("004002".equals("004001")) {
                    activity.typePrefix = "047";
                } else {
                    activity.typePrefix = "048";
                }
                break;
            default:
                break;
        }
    }

}
