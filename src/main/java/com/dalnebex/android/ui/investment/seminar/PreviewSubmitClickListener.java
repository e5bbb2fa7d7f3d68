/*
 * Submit handler for the preview screen. When unusedIntList is null or empty, it fills the list
 * with imageCount zeros, one per image, and then runs a new SeminarSubmitTask. A list that already
 * has entries is left as it is.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.view.View;

import java.util.LinkedList;

class PreviewSubmitClickListener implements View.OnClickListener {
    final Activity_SeminarPreview previewActivity;

    PreviewSubmitClickListener(Activity_SeminarPreview preview) {
        this.previewActivity = preview;
    }

    @Override
    public void onClick(View v) {
        if (this.previewActivity.unusedIntList == null
                || this.previewActivity.unusedIntList.size() == 0) {
            this.previewActivity.unusedIntList = new LinkedList<>();
            for (int i = 0; i < this.previewActivity.imageCount; i++) {
                this.previewActivity.unusedIntList.add(
                        Integer.valueOf(0));
            }
        }
        SeminarSubmitTask task = new SeminarSubmitTask(this.previewActivity);
        task.execute(new Void[0]);
    }
}
