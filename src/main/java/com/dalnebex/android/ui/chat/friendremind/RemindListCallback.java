/*
 * Merges a fetched batch of reminders into the activity's list. An empty list is replaced by the
 * batch; otherwise the batch is prepended so the newest stays at index 0, where getLastNoticeId
 * looks. The result is written to the per-account cache and handed to the adapter. On failure the
 * callback only ends the refresh and hides the status view.
 */
package com.dalnebex.android.ui.chat.friendremind;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.bean.remind.BeanReminds;
import com.dalnebex.android.bean.remind.Remind;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;

import java.util.List;

class RemindListCallback implements ResultCallback<BeanReminds> {

    private final Activity_FriendRemind activity;

    RemindListCallback(Activity_FriendRemind activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BeanReminds data) {
        // The refresh spinner is stopped first, before any outcome is decided.
        activity.getRefreshListView().onRefreshComplete();
        if (MainActivity.menuCounts != null && MainActivity.menuCounts.size() != 0) {
            for (int i = 0; i < MainActivity.menuCounts.size(); i++) {
                if ("0000000004".equals(MainActivity.menuCounts.get(i).getMenuId())) {
                    MainActivity.menuCounts.remove(i);
                }
            }
        }
        List<Remind> reminders = data.getReminders();
        if (activity.reminds == null || activity.reminds.size() == 0) {
            if (reminders == null || reminders.size() == 0) {
                // With nothing cached and nothing new, the load-failed state is shown. reminds
                // stays as it was and is still written to the cache and adapter below.
                activity.showLoadFailed();
            } else {
                activity.hideStatus();
                activity.reminds = reminders;
            }
        } else {
            activity.hideStatus();
            if (reminders != null) {
                // Inserting at index 0 keeps the whole batch ahead of older reminders. For
                // example, cached [40, 38] plus a batch [45, 42] gives [45, 42, 40, 38].
                activity.reminds.addAll(0, reminders);
            }
        }
        CacheUtils.writeObject(activity, activity.reminds,
                "local_renmai_remind_" + UserSession.getAccountId(activity));
        // getLastVisitId must be non-null, since toString is called on it.
        PreferenceUtils.putString(activity, "relationship", data.getLastVisitId()
                .toString());
        activity.adapter.setReminds(activity.reminds);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        activity.getRefreshListView().onRefreshComplete();
        activity.hideStatus();
    }
}
