/*
 * Records the investable-asset choice as a code string in PrivatePlacementActivity.investableCode.
 * PrivatePlacementSubmitListener later places it first in the submitted JSON array.
 */
package com.dalnebex.android.ui.my;

import android.widget.RadioGroup;

import com.dalnebex.android.R;

class InvestableAssetRadioListener implements RadioGroup.OnCheckedChangeListener {

    final PrivatePlacementActivity activity;

    InvestableAssetRadioListener(PrivatePlacementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.first_option:
                activity.investableCode = "046001";
                break;
            case R.id.second_option:
                activity.investableCode = "046002";
                break;
            // Any other id, including -1 when the group is cleared, keeps the previous code.
            default:
                break;
        }
    }

}
