/*
 * Submits a new career entry on a background thread and applies the outcome on the main thread.
 * submitCareer calls the service and returns its callback, or null if an exception is thrown.
 * handleResult maps that to a code and then does one of four things: append the entry to the
 * cached card info and finish with RESULT_OK, log out, show the service message, or show a generic
 * failure toast. The progress dialog opens in onPreExecute and is dismissed first in handleResult.
 */
package com.dalnebex.android.ui.editcard;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.CareerHistoryList.CareerHistory;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SaveJobTask extends AsyncTask<Void, Void, StringServiceCallback> {

    final EditAddJobActivity activity;
    private String companyName;
    private String position;
    /**
     * Year-month strings from the activity, sent unchanged to addCareerExp.
     */
    private String startDate;
    private String endDate;

    public SaveJobTask(EditAddJobActivity activity, String companyName,
            String position, String startDate, String endDate) {
        this.activity = activity;
        this.companyName = companyName;
        this.position = position;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected StringServiceCallback doInBackground(Void... params) {
        return submitCareer(params);
    }

    @Override
    protected void onPostExecute(StringServiceCallback result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {

        activity.setMessage(R.string.does_in_processing);
        activity.showDialog();
    }

    protected StringServiceCallback submitCareer(Void... params) {
        StringServiceCallback callback = null;
        try {
            callback = UserProfileService.addCareerExp(activity,
                    companyName, position, startDate, endDate);

        } catch (Exception e) {
            // The exception is only logged; the null callback returned below becomes code 500 in
            // handleResult.
            Logger.error("EditAddJobActivity", e.getMessage(), e);
        }
        return callback;
    }

    protected void handleResult(StringServiceCallback callback) {
        activity.dismissDialog();

        // 200 successfully
        // 300 service returned an error message
        // 201 token is invalid/expired
        // 500 exception occurred: null result
        int returnCode = 0;
        // isSuccess is checked before isFailure, so a callback that reports both is handled as a
        // success.
        if (callback != null) {
            if (callback.isSuccess()) {
                returnCode = 200;
            } else {
                if (callback.isFailure()) {
                    // isFailure marks the invalid or expired token case, which leads to a logout
                    // instead of a message.
                    returnCode = 201;
                } else {
                    returnCode = 300;
                }
            }
        } else {
            returnCode = 500;
        }

        switch (returnCode) {
        case 200:

            List<CareerHistory> newCareerHistoryList = null;
            // Cached card info is stored per account; for example, account id 42 gives the key
            // local_bizCardInfo_42.
            String key = "local_bizCardInfo_"
                    + UserSession.getAccountId(activity);
            BizCardInfo info = (BizCardInfo) CacheUtils
                    .readObject(activity, key);
            if (info != null) {
                newCareerHistoryList = info.getCareerHistoryList();
            }
            // A card without career history starts an empty list; when info is null the entry is
            // still built but nothing is written to the cache.
            if (newCareerHistoryList == null) {
                newCareerHistoryList = new ArrayList<CareerHistory>();
            }

            CareerHistory newCareerHistory = new CareerHistory();
            // callback is non-null here because code 200 is only chosen when it is.
            newCareerHistory.setCareerId(callback.getCareerId());
            newCareerHistory.setCompanyName(companyName);
            newCareerHistory.setPosition(position);
            // The cached dates are the 年/月 labels shown in the text views, not the year-month
            // strings sent to the service.
            newCareerHistory.setStartDate(activity.startDateText.getText()
                    .toString());
            newCareerHistory.setEndDate(activity.endDateText.getText()
                    .toString());
            newCareerHistoryList.add(newCareerHistory);

            if (info != null) {
                info.setCareerHistoryList(newCareerHistoryList);
                CacheUtils.writeObject(activity, info, key);
            }

            ToastUtil.showToast(activity, R.string.save_success);
            // setResult comes before finish so the caller receives RESULT_OK when this activity
            // closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            break;
        case 201:
            RequestManager.logout(activity);
            break;
        case 300:
            if (callback != null) {
                String msg = callback.getMessage();
                // An empty message, or one containing the login_again text, produces no toast at
                // all.
                if (StringUtils.isNotEmpty(msg) && !msg
                        .contains(activity.getString(R.string.login_again))) {
                    ToastUtil.showToast(activity,
                            callback.getMessage(), "201");
                }
            }
            break;
        case 500:
            ToastUtil.showToast(activity, R.string.operation_failed);
            break;
        // returnCode always ends as one of the four values above, so this branch is never taken.
        default:
            break;
        }
    }
}
