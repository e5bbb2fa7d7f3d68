/*
 * Opens the publisher's name card from a square post. A logged-in user gets SuperNameCardActivity,
 * started from the adapter's context with the publisher's account id under ".visited_accountId". A
 * user who is not logged in sees the TipDialog register prompt instead. The publisher is fixed
 * when the listener is constructed.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.square.BeanSquarePublisher;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

/* 点击发布人头像 */
class PublisherClickListener implements View.OnClickListener {

    final SquarePostAdapter adapter;
    private final BeanSquarePublisher publisher;

    PublisherClickListener(SquarePostAdapter adapter,
                           BeanSquarePublisher publisher) {
        this.adapter = adapter;
        this.publisher = publisher;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn(adapter.context)) {
            if ("004002".equals("004001")
                    && !UserSession.isUserValid(adapter.context)) {
                ToastUtil.showToast(adapter.context, R.string.not_audit);
                return;
            }
            Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
            // The same extra key is used by the group, topic and online activity listeners, so the
            // name card screen receives one kind of account id whatever was tapped.
            intent.putExtra(".visited_accountId", publisher.getAccountId());
            adapter.context.startActivity(intent);
        } else {
            TipDialog.newBuilder(adapter.context).showRegisterPrompt(0, 0).show();
        }
    }

}
