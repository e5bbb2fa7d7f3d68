/*
 * Handles the server's reply to a clear request: it empties the shared reminder list, blanks the
 * adapter, shows a confirmation toast and deletes the per-account cache entry. A failure reply is
 * ignored.
 */
package com.dalnebex.android.ui.chat.friendremind;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class ClearCallback implements ResultCallback<BeanBase> {

    final Activity_FriendRemind activity;

    ClearCallback(Activity_FriendRemind activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BeanBase data) {
        // When the list is null or already empty nothing happens, so there is no toast and no
        // cache removal.
        if (activity.reminds != null && activity.reminds.size() > 0) {
            activity.reminds.clear();
            activity.adapter.setReminds(null);
            activity.adapter.notifyDataSetChanged();
            ToastUtil.showToast(activity, R.string.clear_success);
            CacheUtils.removeObject(activity, "local_renmai_remind_"
                    + UserSession.getAccountId(activity));
        }
    }

    @Override
    public void onFailure() {

    }

}
