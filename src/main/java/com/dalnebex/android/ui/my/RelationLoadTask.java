/*
 * Reads the phone's contacts once, sends those from the activity's offset onward to the server,
 * and appends the returned statuses to the activity's list. loadRelations builds a JSON array of
 * names and phone lists and calls the service off the UI thread. showRelations then closes the
 * progress dialog, ends the list's refresh and updates the adapter. When nothing comes back, it
 * shows either the empty view or a failure toast.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;
import android.view.View;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanContact;
import com.dalnebex.android.bean.BeanResponseContact;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载关系
 */
class RelationLoadTask extends AsyncTask<Void, Void, ArrayList<BeanResponseContact>> {

    final ContactAddrFriendActivity activity;

    RelationLoadTask(ContactAddrFriendActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog.show();
    }

    @Override
    protected ArrayList<BeanResponseContact> doInBackground(Void... params) {
        return this.loadRelations(params);
    }

    @Override
    protected void onPostExecute(ArrayList<BeanResponseContact> result) {
        this.showRelations(result);
    }

    protected ArrayList<BeanResponseContact> loadRelations(Void... params) {
        ArrayList<BeanResponseContact> responseContacts = null;
        try {
            // Local contacts are read and sorted only when none are cached yet; later runs reuse
            // the cached list.
            if (this.activity.contacts == null) {
                this.activity.readLocalContacts();
                try {
                    // A sort failure is ignored, and the contacts are then sent in the order they
                    // were read.
                    Collections.sort(this.activity.contacts);
                } catch (Exception e) {
                    // do nothing
                }
            }

            JSONArray jsonArray = new JSONArray();
            // Only contacts from activity.offset to the end are sent; for offset 20 and 50
            // contacts that is indices 20 to 49. An offset at or past the size gives an empty
            // array, and that array is still sent.
            for (int i = this.activity.offset; i < this.activity.contacts.size(); i++) {
                BeanContact contact = this.activity.contacts.get(i);
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("name", contact.getName());

                final JSONArray jsonPhoneArray = new JSONArray();
                for (int j = 0; j < contact.getPhones().size(); j++) {
                    jsonPhoneArray.put(contact.getPhones().get(j));
                }
                jsonObject.put("phones", jsonPhoneArray);

                jsonArray.put(jsonObject);
            }

            JSONObject jsonResponse = ServiceManager.fetchContactStatuses(this.activity, jsonArray);
            JSONArray jsonRelations = jsonResponse.getJSONArray("userRelationList");
            responseContacts = BeanResponseContact.fromJson(jsonRelations);

        } catch (Exception e) {
            // Any failure while reading, building or requesting, including a response without
            // userRelationList, returns null.
            Logger.error(this.activity.tag, e.toString(), e);

            return null;
        }

        return responseContacts;
    }

    protected void showRelations(ArrayList<BeanResponseContact> result) {

        super.onPostExecute(result);

        this.activity.progressDialog.dismiss();
        this.activity.contactList.onRefreshComplete();

        // Results are always appended and never replace earlier ones, so repeated runs grow the
        // shared list that the adapter shows.
        if (result != null) {
            if (this.activity.responseContacts == null) {
                this.activity.responseContacts = new ArrayList<BeanResponseContact>();
                this.activity.responseContacts.addAll(result);
            } else {
                this.activity.responseContacts.addAll(result);
            }

            this.activity.adapter.setContacts(this.activity.responseContacts);
            this.activity.adapter.notifyDataSetChanged();

        } else {
            // With nothing loaded so far, the empty view is shown without a toast; if earlier rows
            // exist, they stay on screen and a failure toast is shown.
            if (this.activity.responseContacts == null
                    || this.activity.responseContacts.size() == 0) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyView.setVisibility(View.GONE);
                ToastUtil.showToast(this.activity, R.string.common_loadfail);
            }
        }

    }

}
