/*
 * Opens SuperNameCardActivity for the publisher of one topic when its avatar is tapped in
 * TopicListAdapter, or shows a prompt dialog if no user is logged in.
 */
package com.dalnebex.android.ui.home.topic;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

class PublisherClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; TopicListAdapter makes a new listener each time it binds a row, so a
     * recycled row opens the topic it currently shows.
     */
    private final Topics topic;
    final TopicListAdapter adapter;

    PublisherClickListener(TopicListAdapter adapter, Topics topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        if (!UserSession.isLoggedIn(this.adapter.context)) {

            TipDialog.showPromptDialog(this.adapter.context, 0, 0);

        } else if ("004002".equals("004001")
                && !UserSession.isUserValid(this.adapter.context)) {

            ToastUtil.showToast(this.adapter.context, R.string.validate_toast);

        } else {

            Intent viewIntent = new Intent(this.adapter.context, SuperNameCardActivity.class);
            viewIntent.putExtra(".visited_accountId", this.topic.getPublisher().getAccountId());
            this.adapter.context.startActivity(viewIntent);

        }
    }

}
