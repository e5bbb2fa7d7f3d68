/*
 * Confirms the text typed into marketEdit. An empty field only shows a toast and keeps the screen
 * open. Any other text goes back to the caller in the "OpenMarket" extra with RESULT_OK, and the
 * screen closes. The text is passed as typed, without trimming.
 */
package com.dalnebex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

class OpenMarketConfirmListener implements View.OnClickListener {

    final Activity_OpenMarketActivity activity;

    OpenMarketConfirmListener(Activity_OpenMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String currentMarket = activity.marketEdit.getText().toString();
        if(StringUtils.isEmpty(currentMarket)) {
            // 盘口内容不能为空
            ToastUtil.showToast(activity, R.string.open_content_empty);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("OpenMarket", currentMarket);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
