/*
 * Sends the on/off state of the group's announcement-top switch to the server in the background,
 * then brings the screen in line with the reply. A progress dialog shows in onPreExecute and is
 * dismissed first in onPostExecute. On success the group's top flag takes the new value, and a
 * failure reply logs the user out. Any other reply, or a null result from a JSONException or no
 * answer, puts the switch back to its previous position.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class AnnouncementTopTask extends AsyncTask<Void, Void, ServiceCallback> {

    final GroupDetailActivity activity;

    /**
     * The switch state the user chose. It sets the request value and, if the call does not
     * succeed, its opposite is what the switch is restored to.
     */
    private boolean enabled;

    public AnnouncementTopTask(GroupDetailActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        // The server gets 1 for on and 0 for off, e.g. enabled=true sends type 1.
        int type = enabled ? 1 : 0;
        ServiceCallback result = null;

        try {
            result = GroupService.setGroupAnnouncementTop(activity, activity.chatGroup.getGroupId(), type);
        } catch (JSONException e) {
            Logger.error(activity.tag, e.toString(), e);
        }

        // Stays null when building the request throws JSONException, and onPostExecute treats that
        // like a connection error.
        return result;
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, R.string.self_setting_success);
                activity.chatGroup.setTopFlag(enabled);
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                // The switch is flipped back, with or without a message to show.
                String msg = result.getMessage();
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtil.showToast(activity, msg, "201");
                }
                // Revert the switch without triggering its listener
                activity.announcementTopCheck.setOnCheckedChangeListener(null);
                activity.announcementTopCheck.setChecked(!enabled);
                activity.announcementTopCheck.setOnCheckedChangeListener(activity.announcementTopListener);
            }
        } else {
            ToastUtil.showToast(activity, R.string.connect_error);
            // Same silent revert as the error branch: the listener is detached so setChecked does
            // not start another task, then it is reattached.
            activity.announcementTopCheck.setOnCheckedChangeListener(null);
            activity.announcementTopCheck.setChecked(!enabled);
            activity.announcementTopCheck.setOnCheckedChangeListener(activity.announcementTopListener);
        }
    }
}
