/*
 * Saves the financial preferences in the background. onPreExecute shows the activity's progress
 * indicator. doInBackground builds a prefix array of the gender prefix, the age prefix and the
 * product type "049", then calls ServiceManager with it and the value array passed in.
 * onPostExecute hides the progress indicator and acts on the result. On success, the saved codes
 * and menu list go into static fields of Activity_FinancingPreference, and the activity finishes
 * with RESULT_OK and a "myFlag" extra.
 */
package com.dalnebex.android.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.Activity_FinancingPreference;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class SavePreferenceTask extends AsyncTask {

    final MyFinancialPreferenceActivity activity;

    /**
     * Values in the same order as the prefix array: gender code, age code, then joined menu ids.
     */
    private JSONArray params;

    public SavePreferenceTask(MyFinancialPreferenceActivity activity, JSONArray params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected ServiceCallback doInBackground(Object... args) {
        // execute is given a Void[], which arrives here and is cast back. requestSave does not
        // read it.
        return requestSave((Void[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ServiceCallback) result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.showProgress();
    }

    protected ServiceCallback requestSave(Void... arg0) {
        ServiceCallback result = null;
        try {
            JSONArray typePrefArray = new JSONArray();
            typePrefArray.put(activity.genderPrefix);
            typePrefArray.put(activity.agePrefix);
            String typeString = "049";//产品分类
            typePrefArray.put(typeString);

            // This compares two different literals and is always false, so setRiskPreference is
            // the call that runs.
            if ("004002".equals("004001")) {
                result = ServiceManager.setRiskPreferenceByRM(this.activity, typePrefArray, this.params);
            } else {
                result = ServiceManager.setRiskPreference(this.activity, typePrefArray, this.params);
            }
        } catch (Exception e) {
            // Any exception is logged and null is returned, which handleResult reports as a save
            // failure.
            Logger.warn(this.activity.className, e.getMessage(), e);
        }

        return result;
    }

    protected void handleResult(ServiceCallback result) {
        this.activity.hideProgress();
        if (result != null) {
            if (result.isSuccess()) {
                // The static fields pass the saved values to Activity_FinancingPreference: ageCode
                // goes into catalogPrefs and genderCode into productPrefs.
                Activity_FinancingPreference.catalogPrefs = activity.ageCode;
                Activity_FinancingPreference.productPrefs = activity.genderCode;
                Activity_FinancingPreference.financialMenus = activity.menus;

                ToastUtil.showToast(this.activity, R.string.save_success);
                Intent intent = new Intent();
                intent.putExtra("myFlag", true);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (result.isFailure()) {
                // A failure result logs the user out through RequestManager. Any other
                // unsuccessful result shows its message, if it has one, with the extra argument
                // "201".
                RequestManager.logout(this.activity);
            } else {
                if (StringUtils.isNotEmpty(result.getMessage())) {
                    ToastUtil.showToast(this.activity, result.getMessage(), "201");
                }
            }
        } else {
            // A null result, including one after an exception, shows the save-failed toast.
            ToastUtil.showToast(this.activity, R.string.save_failed);
        }
    }

}
