/*
 * Accept button handler for a two-button notice row: on click it hands the notice and its list
 * position to the adapter's callback.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.view.View;

import com.dalnebex.android.bean.NoticeList;

class AcceptClickListener implements View.OnClickListener {
    private final NoticeList.Notice notice;

    private final int position;

    final NoticeListAdapter adapter;

    AcceptClickListener(NoticeListAdapter a, NoticeList.Notice notice, int position) {
        adapter = a;
        this.notice = notice;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Action 0 marks accept, and RejectClickListener sends 1 for the same notice.
        adapter.listener.onNoticeAction(notice, position, 0);
    }
}
