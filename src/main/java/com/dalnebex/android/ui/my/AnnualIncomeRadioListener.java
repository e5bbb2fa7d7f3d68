/*
 * Records the annual-income choice by writing a code string into
 * PrivatePlacementActivity.annualIncomeCode. PrivatePlacementSubmitListener later places it second
 * in the submitted JSON array.
 */
package com.dalnebex.android.ui.my;

import android.widget.RadioGroup;

import com.dalnebex.android.R;

class AnnualIncomeRadioListener implements RadioGroup.OnCheckedChangeListener {

    final PrivatePlacementActivity activity;

    AnnualIncomeRadioListener(PrivatePlacementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.third_option:
                activity.annualIncomeCode = "046003";
                break;
            case R.id.fourth_option:
                activity.annualIncomeCode = "046004";
                break;
            // Any other id, including -1 when the group is cleared, keeps the previous code.
            default:
                break;
        }
    }

}
