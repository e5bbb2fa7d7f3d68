/*
 * Asks for confirmation before deleting the long-pressed draft. The confirm and cancel listeners
 * receive this listener so they can reach the activity.
 */
package com.dalnebex.android.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.topic.MyDraftTopic;
import com.dalnebex.android.view.AlertDialogBuilder;

class MyDraftItemLongClickListener implements AdapterView
        .OnItemLongClickListener {

    final MyDraftActivity activity;

    MyDraftItemLongClickListener(MyDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int
            position, long id) {
        MyDraftTopic topic = (MyDraftTopic) parent.getItemAtPosition(position);
        // A row with no item shows no dialog, but the press is still consumed.
        if (topic != null) {
            AlertDialogBuilder builder = new AlertDialogBuilder
                    (activity);
            builder.setTitle(R.string.delete);
            builder.setMessage(R.string.my_delete_topic_draft);
            builder.setPositiveButton(android.R.string.ok, new
                    MyDraftDeleteConfirmListener(this, topic));
            builder.setNegativeButton(android.R.string.cancel, new
                    MyDraftDeleteCancelListener(this));
            builder.create().show();
        }
        // Returning true consumes the long press, so the item click listener does not also fire.
        return true;
    }
}
