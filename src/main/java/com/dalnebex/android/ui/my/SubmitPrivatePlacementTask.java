/*
 * Submits the private-placement answers, then refreshes locally cached user data and decides where
 * the screen goes next. In the background it posts selectionJson, asks the product service whether
 * the account is a qualified private investor, and stores that answer in the session's UserInfo.
 * On a successful submit the main-thread handler writes the two chosen codes into the cached
 * MyInfo and sets the activity result. It then shows a toast or opens the product detail screen,
 * and finishes the activity.
 */
package com.dalnebex.android.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.MyInfo.MyPreference;
import com.dalnebex.android.bean.RMPreferences;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitPrivatePlacementTask extends
        AsyncTask<Void, Void, ServiceCallback> {

    final PrivatePlacementActivity activity;

    private String selectionJson;

    /**
     * Written in submitRequest and read in onSubmitResult, which AsyncTask runs afterwards. It
     * stays false if the qualification step throws.
     */
    private boolean qualifiedPrivateInvestor = false;

    public SubmitPrivatePlacementTask(PrivatePlacementActivity activity,
                                      String selectionJson) {
        super();
        this.activity = activity;
        this.selectionJson = selectionJson;
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return submitRequest(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        onSubmitResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    protected ServiceCallback submitRequest(Void... arg0) {
        ServiceCallback callback = null;
        try {
            // push user selection
            callback = ServiceManager.setQualifiedInvestorsInfo(activity,
                    "[\"045001\",\"045002\"]", selectionJson);

            // verify qualified private investors
            JSONObject flagResults = ProductService.isQualifiedPrivateInvestor(activity, UserSession.getAccountId(activity));
            // A missing key reads as 0, so only an explicit 1 marks the account as qualified.
            int found = flagResults.optInt("isQualifiedPrivateInvestor", 0);
            if (found == 1) {
                qualifiedPrivateInvestor = true;
            } else {
                qualifiedPrivateInvestor = false;
            }

            // store the qualification in the cached user info
            UserInfo userinfo =UserSession.getUserInfo(activity);
            userinfo.setQualifiedPrivateSet(qualifiedPrivateInvestor);
            UserSession.setUserInfo(activity, userinfo);

        } catch (JSONException re) {
            Logger.error(activity.TAG8, re.toString(), re);
        }
        return callback;
    }

    protected void onSubmitResult(ServiceCallback result) {
        super.onPostExecute(result);

        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                //update MyInfo in local
                MyInfo myinfo= UserSession.getMyInfo(activity);
                // Each level of the cached MyInfo is checked for null. When the objects exist,
                // both activity codes are written into RMPreferences and the whole MyInfo is saved
                // back to the session.
                if(myinfo!=null){
                    MyPreference myPreference =myinfo.getMyPreference();
                    if(myPreference!=null){
                        //qualifiedPrivateInvestors
                        myPreference.setQualifiedPrivateInvestors("0");
                        RMPreferences rMPreferences =myPreference.getrMPreferences();
                        if(rMPreferences!=null){
                            //InvestableAssetCode
                            rMPreferences.setInvestableAssetCode(activity.investableCode);
                            //AnnualIncomeCode
                            rMPreferences.setAnnualIncomeCode(activity.annualIncomeCode);
                        }
                        //set rMPreferences
                        myPreference.setrMPreferences(rMPreferences);
                    }
                    //set MyPreference
                    myinfo.setMyPreference(myPreference);
                    //update myinfo in local
                    UserSession.setMyInfo(activity,myinfo);
                }
                // A qualified account reports RESULT_OK whichever branch follows.
                if(qualifiedPrivateInvestor){
                    //set to RESULT_OK
                    activity.setResult(Activity.RESULT_OK);
                }
                // privatePlacementFlag 1 selects the path that may open a product; any other value
                // shows a toast and then finishes.
                if (activity.privatePlacementFlag != 1) {
                    ToastUtil.showToast(activity,
                            2131034122);
                } else {
                    // The product detail screen opens only when the account qualified and
                    // productId is non-empty. Otherwise a toast is shown and RESULT_OK is set
                    // anyway.
                    if (qualifiedPrivateInvestor && StringUtils.isNotEmpty(activity.productId)) {
                        Intent data = new Intent(activity,
                                Activity_ProductDetail.class);
                        data.putExtra(".product_id",
                                activity.productId);
                        activity.startActivityForResult(data,
                                100);
                    } else {
                        ToastUtil.showToast(activity,
                                2131034170);
                        activity.setResult(Activity.RESULT_OK);
                    }
                }
                // Reached on every success path, including right after the product detail screen
                // is started.
                activity.finish();
            } else if (result.isFailure()) {
                // On a failure or a refused reply the activity stays open, so the user can adjust
                // the answers and submit again.
                RequestManager.logout(activity);
            } else {
                final String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil
                            .showToast(activity, message, "201");
                }
            }

        } else {
            ToastUtil.showToast(activity, 2131034131);
        }
    }

}
