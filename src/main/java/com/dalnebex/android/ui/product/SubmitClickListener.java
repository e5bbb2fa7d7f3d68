/*
 * Handles the submit button. An empty publish word gets focus and an inline error, and no request
 * is sent; any other text is submitted for the activity's productId.
 */
package com.dalnebex.android.ui.product;

import android.view.View;

import com.dalnebex.android.R;
import com.common.lib.util.StringUtils;

class SubmitClickListener implements View.OnClickListener {

    final ProductManageConfirmActivity activity;

    SubmitClickListener(ProductManageConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String publishWord = activity.publishWordEdit.getText().toString();

        if (StringUtils.isEmpty(publishWord)) {
            activity.publishWordEdit.requestFocus();
            activity.publishWordEdit.setError(activity.getString(R.string.rule_publishword_notnull_error));
        } else {
            activity.submitPublishWord(activity.productId, publishWord);
        }
    }
}
