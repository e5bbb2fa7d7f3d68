/*
 * Handler for the seminar-release button on show type 055006 rows: a click opens
 * Activity_SeminarRelease from the adapter's context.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarRelease;

class SeminarReleaseClickListener implements View.OnClickListener {
    private final NoticeList.Notice notice;

    final NoticeListAdapter adapter;

    SeminarReleaseClickListener(NoticeListAdapter a, NoticeList.Notice notice) {
        adapter = a;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        // Only a notice with an online activity id starts the activity, and the intent carries no
        // extras, so the id just decides whether the launch happens.
        if (StringUtils.isNotEmpty(notice.getOnlineActivityId())) {
            Intent intent = new Intent(adapter.context, Activity_SeminarRelease.class);
            adapter.context.startActivity(intent);
        }
    }
}
