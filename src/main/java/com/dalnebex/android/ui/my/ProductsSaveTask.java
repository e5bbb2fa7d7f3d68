/*
 * Sends the product preference ids to ServiceManager.setProductPreference in the background while
 * the activity's dialog is shown. handleResult dismisses the dialog and then branches on the
 * reply. Success stores the selected ids in the static Activity_FinancingPreference.productSet,
 * returns RESULT_OK with the count and closes the screen. Failure logs the user out, other replies
 * show a non-empty message, and a null result shows a connection error.
 */
package com.dalnebex.android.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.ui.Activity_FinancingPreference;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

class ProductsSaveTask extends AsyncTask<Void, Void, ServiceCallback> {

    final ProductsPreferenceActivity activity;
    private JSONArray jsonArray;

    public ProductsSaveTask(ProductsPreferenceActivity activity, JSONArray jsonArray) {
        this.activity = activity;
        this.jsonArray = jsonArray;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return sendSelection();
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        // 处理结果：成功则保存并关闭页面，失败时登出，否则显示提示信息
        handleResult(result);
    }

    /**
     * Only JSONException is caught. It is logged under a fixed tag and leaves response null, which
     * handleResult reports as a connection failure.
     */
    protected ServiceCallback sendSelection() {
        ServiceCallback response = null;

        try {
            response = ServiceManager.setProductPreference(activity, jsonArray);
        } catch (JSONException e) {
            Logger.error("ProductsPreferenceActivity", e.toString(), e);
        }

        return response;
    }

    protected void handleResult(ServiceCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, R.string.save_success);
                // A new set replaces the old one, so ids deselected here are dropped, not
                // merged in.
                Activity_FinancingPreference.productSet = new HashSet<String>();
                // Ids are read from the activity's selectedIds when the reply arrives, not from
                // jsonArray.
                for (String id : activity.selectedIds) {
                    Activity_FinancingPreference.productSet.add(id);
                }
                Intent intent = new Intent();
                // The extra holds only the count, so with ids a and b selected, mySet is 2.
                intent.putExtra("mySet", activity.selectedIds.size());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                // When the message is empty nothing is shown and the screen stays open.
                if (StringUtils.isNotEmpty(result.getMessage())) {
                    ToastUtil.showToast(activity, result.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.connection_failed);
        }
    }
}
