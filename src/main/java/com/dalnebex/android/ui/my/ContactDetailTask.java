/*
 * Fetches a contact's latest status by phone number and acts on it. fetchDetail calls the service
 * off the UI thread. handleDetail closes the contact dialog and the busy dialog, then reads the
 * entity's show type and its phone-to-account map. For show type 077003 it opens the name card
 * screen for the first mapped account; for 077001 it sends an SMS invite with the current user's
 * account id to the first mapped phone.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanResponseContactmap;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户信息 详细信息任务
 */
class ContactDetailTask extends AsyncTask<Void, Void, JSONObject> {

    final ContactAddrFriendActivity activity;
    private String phone;

    public ContactDetailTask(ContactAddrFriendActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return this.fetchDetail(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        this.handleDetail(result);
    }

    protected JSONObject fetchDetail(Void... params) {
        JSONObject result = null;
        try {
            result = ServiceManager.fetchLatestStatusByPhone(this.activity, this.phone);
        } catch (JSONException e) {
            // On a JSONException the result stays null and the handler shows the load failure
            // toast.
            Logger.error(this.activity.tag, e.toString(), e);
        }

        return result;
    }

    protected void handleDetail(JSONObject result) {
        super.onPostExecute(result);

        // Both dialogs are dismissed before any parsing, so they close whatever the outcome.
        this.activity.contactDialog.dismiss();
        this.activity.dismissDialog();

        if (result != null) {
            try {
                // If "entity", "showType" or "phoneAccountIdMap" is missing, a JSONException is
                // thrown and printed, and the load failure toast is shown.
                JSONObject jsonEntity = result.getJSONObject("entity");
                String userShowType = jsonEntity.getString("showType");
                JSONObject jsonPhoneAccountId = jsonEntity.getJSONObject("phoneAccountIdMap");
                // Only the first entry of the parsed list is used, in both branches below.
                ArrayList<BeanResponseContactmap> entity = BeanResponseContactmap.fromJson(jsonPhoneAccountId);
                if ("077003".equals(userShowType)) {
                    Intent intent = new Intent(this.activity, SuperNameCardActivity.class);
                    intent.putExtra(".visited_accountId", entity.get(0).getAcountid());
                    activity.startActivity(intent);


                } else if ("077001".equals(userShowType)) {
                    // The account id comes from the stored user session, not from the fetched
                    // entity.
                    String accountId = UserSession.getUserInfo(this.activity.getApplicationContext()).getAccountId();
                    // The invite text is a formatted string resource that takes the account id as
                    // its argument.
                    String smsContent = this.activity.getString(R.string.contact_invite_message, accountId);
                    CommonUtils.sendSms(this.activity, entity.get(0).getPhone(), smsContent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(this.activity, R.string.common_loadfail);
            }
        } else {
            ToastUtil.showToast(this.activity, R.string.common_loadfail);
        }

    }

}
