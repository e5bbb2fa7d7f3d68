/*
 * Opens the shared picker for the gender, age or risk column with that column's options and
 * current code. It also records in wheelKey which column the picked value belongs to.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.R;

class MyCustomerPreferenceOptionClickListener implements View.OnClickListener {

    final MyCustomerPreferenceActivity activity;

    MyCustomerPreferenceOptionClickListener(MyCustomerPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mycustomer_preference_column_gender:
                activity.showCommonPicker(activity.genderOptions, activity.genderCode);
                // These keys match the ones SubmitPreferencesTask sends for gender, age and risk.
                // Clicks on other views do nothing.
                activity.wheelKey = "047";
                break;

            case R.id.mycustomer_preference_column_age:
                activity.showCommonPicker(activity.ageOptions, activity.ageCode);
                activity.wheelKey = "048";
                break;

            case R.id.mycustomer_preference_column_risk:
                activity.showCommonPicker(activity.riskOptions, activity.riskCode);
                activity.wheelKey = "068";
                break;
        }
    }
}
