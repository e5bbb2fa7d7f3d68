/*
 * Opens the name-card screen of a product's publisher, passing the publisher's account id under
 * ".visited_accountId", the same key AccountIdClickListener uses. This listener does not check
 * login first.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class PublisherCardClickListener implements View.OnClickListener {
    final Activity_ProductDetail activity;
    /**
     * The publisher is fixed at construction, so each card needs its own listener.
     */
    private final Publisher publisher;

    PublisherCardClickListener(Activity_ProductDetail activity, Publisher publisher) {
        this.activity = activity;
        this.publisher = publisher;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when the account id is null or empty.
        if (StringUtils.isNotEmpty(publisher.getAccountId())) {
            Intent intent = new Intent(activity, SuperNameCardActivity.class);
            intent.putExtra(".visited_accountId", publisher.getAccountId());
            activity.startActivity(intent);
        }
    }
}
