/*
 * Applies the result of a relationship update to the reminder it was made for, then may send a
 * chat message about it. On success the reply sets group id, action type and relation status on
 * that reminder in the shared list, rewrites the reminder cache and refreshes the adapter. If the
 * server returns notice-center text, the first entry, when non-empty, goes to toUserId through
 * SendMessageTask.
 */
package com.dalnebex.android.ui.chat.friendremind;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.remind.BeanRelationShip;
import com.dalnebex.android.bean.remind.Remind;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

class RelationCallback implements ResultCallback<BeanRelationShip> {

    final Activity_FriendRemind activity;

    /**
     * The reminder at the request's position. A clear or refresh in between may shift it, so the
     * reply looks it up again.
     */
    private final Remind remind;
    /**
     * Holds the group id that sendRelation passes in; it becomes the recipient of the follow-up
     * chat message.
     */
    private final String toUserId;

    RelationCallback(Activity_FriendRemind activity, int position,
            String toUserId) {
        this.activity = activity;
        this.remind = activity.reminds.get(position);
        this.toUserId = toUserId;
    }

    @Override
    public void onSuccess(BeanRelationShip data) {
        // The success toast is shown whether or not the reminder is still found below.
        ToastUtil.showToast(activity, R.string.modify_success);
        String title = data.getRelationShip().getActionType();
        // indexOf relies on Remind's equals. A result of -1 skips every local update and the cache
        // write, but the message step below still runs.
        int index = activity.reminds.indexOf(remind);
        if (index >= 0) {
            // An empty group id in the reply keeps the reminder's existing one.
            if (StringUtils.isNotEmpty(data.getRelationShip().getGroupId())) {
                activity.reminds.get(index).setGroupId(
                        data.getRelationShip().getGroupId());
            }
            activity.reminds.get(index).setActionType(title);
            activity.reminds.get(index).setRelationStatus(
                    data.getRelationShip().getRelationStatus());
            CacheUtils.writeObject(activity, activity.reminds,
                    "local_renmai_remind_" + UserSession.getAccountId(activity));
            activity.adapter.notifyDataSetChanged();
        }
        if (data.getRelationShip().getMessageShowInNoticeCenter() != null
                && data.getRelationShip().getMessageShowInNoticeCenter().size() != 0) {
            String content = data.getRelationShip()
                    .getMessageShowInNoticeCenter().get(0);
            if (StringUtils.isNotEmpty(content)) {
                new SendMessageTask(activity, toUserId, content).execute();
            }
        }
    }

    @Override
    public void onFailure() {

    }

}
