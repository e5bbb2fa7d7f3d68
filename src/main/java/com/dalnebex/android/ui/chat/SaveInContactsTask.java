package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

// group chat detail: update the group switch setting, revert the switch if it fails
class SaveInContactsTask extends AsyncTask<Void, Void, ServiceCallback> {

    final GroupChatDetailActivity activity;

    private boolean saveInContact;

    public SaveInContactsTask(GroupChatDetailActivity activity, boolean saveInContact) {
        this.activity = activity;
        this.saveInContact = saveInContact;
    }

    protected ServiceCallback saveInBackground(Void... unused) {
        // The server takes the setting as an int flag: 1 when saveInContact is true, 0 when it is
        // false.
        int flag = saveInContact ? 1 : 0;
        ServiceCallback callback = null;
        try {
            callback = ChatGroupApi.setSaveInContacts(activity, activity.chatGroup.getGroupId(), flag);
        } catch (JSONException e) {
            Logger.error(activity.TAG, e.toString(), e);
        }
        // Null means the call threw a JSONException. onSaved then shows the network error toast
        // and reverts the switch.
        return callback;
    }

    protected void onSaved(ServiceCallback callback) {
        super.onPostExecute(callback);
        activity.dismissDialog();

        if (callback != null) {
            // if successful, update the chat group.
            if (callback.isSuccess()) {
                // The local chat group changes only after the server reports success.
                activity.chatGroup.setSaveInContact(saveInContact);

                ToastUtil.showToast(activity, R.string.toast_success_save);
            } else {
                String message = callback.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil.showToast(activity, message, "201");
                }
                // Detach the listener before reverting, so setChecked does not fire
                // saveCheckListener and start another save. It is reattached right after.
                activity.saveCheckBox.setOnCheckedChangeListener(null);
                // Put the switch back to its state before the user's toggle, which is the
                // opposite of saveInContact.
                activity.saveCheckBox.setChecked(saveInContact ? false : true);
                activity.saveCheckBox.setOnCheckedChangeListener(activity.saveCheckListener);
            }
        } else {
            ToastUtil.showToast(activity, R.string.toast_network_error);
            activity.saveCheckBox.setOnCheckedChangeListener(null);
            activity.saveCheckBox.setChecked(saveInContact ? false : true);
            activity.saveCheckBox.setOnCheckedChangeListener(activity.saveCheckListener);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... input) {
        return saveInBackground(input);
    }

    @Override
    protected void onPostExecute(ServiceCallback param) {
        onSaved(param);
    }

}
