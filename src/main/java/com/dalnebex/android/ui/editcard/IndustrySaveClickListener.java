/*
 * Starts saving the chosen industry in the background when save is tapped; with an empty or unset
 * selected id the tap does nothing.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.common.lib.util.StringUtils;

class IndustrySaveClickListener implements View.OnClickListener {

    EditJinronghangyeActivity activity;
    IndustrySaveClickListener(EditJinronghangyeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        if ( StringUtils.isNotEmpty( activity.selectedIndustryId )) {
            new IndustrySaveTask( activity, activity.selectedIndustryId ).execute();
        }

    }

}
