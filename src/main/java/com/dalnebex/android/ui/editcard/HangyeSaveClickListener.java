/*
 * Saves the chosen industry by starting SaveHangyeTask with the activity's selectedId. When
 * selectedId is empty, the click does nothing.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.common.lib.util.StringUtils;

class HangyeSaveClickListener implements View.OnClickListener {

    final EditHangyeActivity activity;

    HangyeSaveClickListener(final EditHangyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(activity.selectedId)) {
            new SaveHangyeTask(activity, activity.selectedId).execute();
        }
    }

}
