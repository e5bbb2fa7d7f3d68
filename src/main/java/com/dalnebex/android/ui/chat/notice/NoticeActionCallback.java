/*
 * Adapter callback for the notice list's row buttons; each kind of action starts its own AsyncTask
 * on the fragment. Notice actions go to HandleNoticeTask with the action value as its code.
 * Product actions go to NoticeActionTask and group actions to NoticeCallbackTask, both with the
 * row position.
 */
package com.dalnebex.android.ui.chat.notice;

import com.dalnebex.android.bean.NoticeList.Notice;

class NoticeActionCallback implements
        com.dalnebex.android.ui.chat.adapter.NoticeActionCallback {

    final NoticeListFragment fragment;

    NoticeActionCallback(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoticeAction(Notice notice, int position, int actionValue) {
        new HandleNoticeTask(fragment, notice, position, actionValue)
                .execute();

    }

    @Override
    public void onProductAction(String productId, String title, int position) {
        new NoticeActionTask(fragment, productId, title,
                position).execute();

    }

    @Override
    public void onGroupAction(String groupId, String accountId, int position) {
        new NoticeCallbackTask(fragment, groupId, accountId,
                position).execute();
    }
}
