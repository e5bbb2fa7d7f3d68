/*
 * A long press on a notice row opens a dialog asking whether to delete it. OK hands the notice to
 * ConfirmDeleteListener, which starts the deletion; Cancel only closes the dialog.
 */
package com.dalnebex.android.ui.chat.notice;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.view.AlertDialogBuilder;

class NoticeLongClickListener implements
        AdapterView.OnItemLongClickListener {

    final NoticeListFragment fragment;

    NoticeLongClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        final NoticeList.Notice notice = (NoticeList.Notice) parent
                .getItemAtPosition(position);
        // A row with no notice opens no dialog.
        if (notice != null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(
                    fragment.getActivity());
            builder.setMessage("删除本条业务机会?");
            builder.setPositiveButton(android.R.string.ok,
                    new ConfirmDeleteListener(this, notice));
            builder.setNegativeButton(android.R.string.cancel,
                    new CancelDeleteListener(this));
            builder.create().show();
        }
        // Returning true consumes the long press even when no dialog opened, so the list does not
        // also treat it as a click.
        return true;
    }

}
