/*
 * Handler for the fill-in-group button: a click starts FillInGroupInfoActivity from the adapter's
 * context and carries no notice data.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.group.FillInGroupInfoActivity;

class FillInGroupInfoClickListener implements View.OnClickListener {
    final NoticeListAdapter adapter;

    FillInGroupInfoClickListener(NoticeListAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        // The intent has no extras, so the activity opens the same way for every row.
        Intent intent = new Intent(adapter.context, FillInGroupInfoActivity.class);
        adapter.context.startActivity(intent);
    }
}
