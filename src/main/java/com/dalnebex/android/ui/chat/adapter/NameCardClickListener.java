/*
 * Opens the applicant's name card when the applicant avatar in a group-notice row is tapped,
 * launching SuperNameCardActivity from the adapter's context with the applicant id as an extra.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class NameCardClickListener implements View.OnClickListener {
    final NoticeListAdapter adapter;
    private final NoticeList.Notice notice;

    NameCardClickListener(NoticeListAdapter a, NoticeList.Notice notice) {
        adapter = a;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        // A notice without an applicant id makes the tap do nothing.
        if (StringUtils.isNotEmpty(notice.getApplicantId())) {
            Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
            // The id goes under the key ".visited_accountId", so the receiving side has to read
            // that exact string.
            intent.putExtra(".visited_accountId", notice.getApplicantId());
            adapter.context.startActivity(intent);
        }
    }
}
