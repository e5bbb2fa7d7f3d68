/*
 * Saves company name, profession, other career and incumbency in the background, then copies the
 * change into the locally cached card. onPreExecute shows a progress dialog with a message,
 * doInBackground sends the four values through UserProfileService, and onPostExecute dismisses the
 * dialog and reacts to the callback. On success it updates the activity's card, rewrites the
 * cache, sets RESULT_OK and closes the screen. A failure result logs the user out, other errors
 * may show the server message, and a null result shows a generic toast.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class SaveCompanyProfessionTask extends AsyncTask<Void, Void, ServiceCallback> {

    private String companyName;
    private String profession;
    /**
     * Holds the value passed in as certiProfession; it is sent and cached as the other-career
     * field.
     */
    private String otherCareer;
    /**
     * Sent to the server unchanged. Locally, 0 becomes false and any other value, such as 1 or -1,
     * becomes true.
     */
    private int incumbency;

    final EditCompanyProfessionActivity activity;

    public SaveCompanyProfessionTask(EditCompanyProfessionActivity activity, final String companyName,
            final String profession, final String certiProfession, final int incumbency) {
        this.activity = activity;
        this.companyName = companyName;
        this.profession = profession;
        this.otherCareer = certiProfession;
        this.incumbency = incumbency;
    }

    @Override
    protected ServiceCallback doInBackground(final Void... params) {
        return saveInBackground();
    }

    protected ServiceCallback saveInBackground() {
        ServiceCallback callback = null;

        try {
            callback = UserProfileService.updateCompanyProfession(activity, companyName, profession, otherCareer, incumbency);
        } catch (Exception e) {
            // Exceptions are logged and return null, which onSaveFinished reports with the generic
            // toast.
            Logger.logError("EditCompanyProfessionActivity", e.getMessage(), e);
        }

        return callback;
    }

    @Override
    protected void onPostExecute(final ServiceCallback callback) {
        onSaveFinished(callback);
    }

    protected void onSaveFinished(final ServiceCallback callback) {
        activity.dismissDialog();

        if (callback != null) {
            if (callback.isSuccess()) {
                // If no card was loaded, the local update is skipped, but success is still
                // reported and the screen still closes.
                if (activity.bizCardInfo != null) {
                    activity.bizCardInfo.getBaseUserInfo().setCompanyName(companyName);
                    activity.bizCardInfo.getBaseUserInfo().setProfession(profession);
                    activity.bizCardInfo.getBaseUserInfo().setOtherCareer(otherCareer);
                    if (incumbency == 0) {
                        activity.bizCardInfo.getBaseUserInfo().setIncumbency(false);
                    } else {
                        activity.bizCardInfo.getBaseUserInfo().setIncumbency(true);
                    }
                    // Writes the whole edited card back under the per-account key, replacing the
                    // copy LoadBizCardTask stored.
                    CacheUtils.saveObject(activity, activity.bizCardInfo, "local_bizCardInfo_"
                            + UserSession.getAccountId(activity));
                }

                ToastUtil.showToast(activity, 2131034122);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (callback.isFailure()) {
                RequestManager.logout(activity);
            } else {
                final String message = callback.getMessage();
                // An empty message, or one containing a particular resource string, shows nothing.
                if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(2131034265))) {
                    ToastUtil.showToast(activity, callback.getMessage(), "201");
                }
            }

        } else {
            ToastUtil.showToast(activity, 2131034131);
        }
    }

    @Override
    protected void onPreExecute() {
        activity.setMessage(2131034302);
        activity.showDialog();
    }
}
