/*
 * Reject button handler for a two-button notice row: on click it gives the notice and its list
 * position to the adapter's callback.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.view.View;

import com.dalnebex.android.bean.NoticeList;

class RejectClickListener implements View.OnClickListener {
    final NoticeListAdapter adapter;

    private final NoticeList.Notice notice;

    private final int position;

    RejectClickListener(NoticeListAdapter a, NoticeList.Notice notice, int position) {
        adapter = a;
        this.notice = notice;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Action 1 marks reject, and AcceptClickListener sends 0 for the same notice.
        adapter.listener.onNoticeAction(notice, position, 1);
    }
}
