/*
 * Shows the user's relationship reminders in a pull-to-refresh list, seeded from a per-account
 * cache and topped up from the server. initData reads the cache into reminds, wires the adapter
 * and listeners, then calls loadData. The helper callback classes in this package read and replace
 * reminds and adapter directly, so these package-private fields are the state they share. Every
 * writer uses the same cache key: "local_renmai_remind_" plus the account id.
 */
package com.dalnebex.android.ui.chat.friendremind;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.util.CacheUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.remind.Remind;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.base.BaseRefreshListActivity;
import com.dalnebex.android.ui.chat.adapter.RemindAdapter;

import java.util.List;

/**
 * 好友通知
 */
public class Activity_FriendRemind extends BaseRefreshListActivity {

    @Override
    public String getPageKey() {
        return getString(R.string.stat_chat_friend_remind);
    }

    RemindAdapter adapter;

    List<Remind> reminds;

    @Override
    protected void initData() {
        // The cast is unchecked. If the cache yields null, reminds stays null; getLastNoticeId and
        // RemindListCallback both handle a null list.
        reminds = (List<Remind>) CacheUtils.readObject(
                Activity_FriendRemind.this, "local_renmai_remind_"
                        + UserSession.getAccountId(Activity_FriendRemind.this));
        getRefreshListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new RemindAdapter(this);
        adapter.setReminds(reminds);
        adapter.setActionListener(new ActionCallback(this));
        getRefreshListView().setAdapter(adapter);
        getRefreshListView().setOnItemClickListener(itemClickListener);
        bottomLeftButton.setVisibility(View.VISIBLE);
        bottomLeftButton.setBackgroundResource(R.drawable.selector_clear);
        bottomLeftButton.setOnClickListener(new ClearClickListener(this));
        loadData(true);
    }

    @Override
    protected void loadData(final boolean isReset) {
        String lastNoticeId = getLastNoticeId(reminds);
        // Each load asks for reminders after the newest known notice id. For example, a list
        // starting with notice 42 sends "42", and an empty list sends "-1". The isEmpty check also
        // turns an empty id string into "-1".
        ServiceManager.fetchRelationshipReminders(Activity_FriendRemind.this,
                TextUtils.isEmpty(lastNoticeId) ? "-1" : lastNoticeId,
                new RemindListCallback(this));
    }

    String getLastNoticeId(List<Remind> reminders) {
        // The first element is taken as the newest, matching RemindListCallback, which prepends
        // new batches at index 0. That element's notice id must be non-null, since toString is
        // called on it.
        return (reminders == null || reminders.size() == 0) ? "-1" : reminders
                .get(0).getNoticeId().toString();
    }

    final void sendRelation(String groupId, String accountId, String title,
            String directionType, int position) {
        // RelationCallback reads reminds.get(position) in its constructor, so position must index
        // the current list when this is called.
        ServiceManager.updateRelationshipStatus(Activity_FriendRemind.this,
                groupId, accountId, title, directionType,
                new RelationCallback(this, position, groupId));

    }

    final void clearReminds(String noticeCode) {
        // noticeCode comes from ClearClickListener: the newest reminder's id, or "-1" for an empty
        // list.
        ServiceManager.clearRelationshipReminders(Activity_FriendRemind.this,
                noticeCode, new ClearCallback(this));
    }

    /**
     * One listener instance is created per activity; it opens the name card for the tapped
     * reminder.
     */
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(
            this);

}
