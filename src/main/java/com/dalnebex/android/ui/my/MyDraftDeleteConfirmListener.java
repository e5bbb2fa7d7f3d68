/*
 * Confirm button of the single-draft delete dialog: deletes the draft that was long-pressed,
 * updates the action buttons, then closes the dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

import com.dalnebex.android.bean.topic.MyDraftTopic;

class MyDraftDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MyDraftItemLongClickListener outer;

    /**
     * Captured when the dialog is built, so it is the row that was pressed.
     */
    private final MyDraftTopic topic;

    MyDraftDeleteConfirmListener(MyDraftItemLongClickListener outer, MyDraftTopic topic) {
        this.outer = outer;
        this.topic = topic;
    }

    public void onClick(DialogInterface dialog, int which) {

        outer.activity.deleteDraft(topic);

        outer.activity.updateActionButtons();

        dialog.dismiss();

    }
}
