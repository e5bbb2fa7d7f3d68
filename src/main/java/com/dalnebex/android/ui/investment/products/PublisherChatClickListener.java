/*
 * Chooses between chatting with a product's publisher and reserving contact. If the publisher has
 * a group id, the chat screen opens for that group; if not, the activity's reserveAction is called
 * with the publisher's account id and the button.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.ui.chat.ChatActivity;

class PublisherChatClickListener implements View.OnClickListener {
    final Activity_ProductDetail activity;
    private final Publisher publisher;
    /**
     * The button is kept only to pass on to reserveAction.
     */
    private final Button button;

    PublisherChatClickListener(Activity_ProductDetail activity, Publisher publisher, Button button) {
        this.activity = activity;
        this.publisher = publisher;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(publisher.getGroupId())) {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra(".chatgroup_id", publisher.getGroupId());
            activity.startActivity(intent);
        } else {
            // Reached when the group id is null or empty.
            activity.reserveAction(publisher.getAccountId(), button);
        }
    }
}
