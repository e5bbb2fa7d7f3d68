/*
 * Opens the detail screen that matches a link message's type, passing targetId under that screen's
 * extra key. Types 102004 to 102009 and 102015 each map to one screen, and 102008 and 102015 both
 * open the topic screen.
 */
package com.dalnebex.android.chat;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.activity.ActivityDetailActivity;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;

class SendCardLinkClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final String targetId;
	private final ChatMessage message;
	
    SendCardLinkClickListener(ChatMessageAdapter adapter, String targetId, ChatMessage message) {
    	this.adapter = adapter;
    	this.targetId = targetId;
    	this.message = message;
    }
    @Override
    public void onClick(View v) {
        // An empty targetId makes the click do nothing.
        if(StringUtils.isNotEmpty(this.targetId)) {
        	Intent	intent = null;
            // Example: type 102005 with targetId "p1" opens the product detail screen with
            // .product_id set to "p1".
            switch(this.message.getType()) {
            case 102004:
                intent = new Intent(this.adapter.context, SuperNameCardActivity.class);
                intent.putExtra(".visited_accountId", this.targetId);
                break;
            case 102005:
                intent = new Intent(this.adapter.context, Activity_ProductDetail.class);
                intent.putExtra(".product_id", this.targetId);
                break;
            case 102006:
                intent = new Intent(this.adapter.context, ActivityDetailActivity.class);
                intent.putExtra(".activity_id", this.targetId);
                break;
            case 102007:
            	intent = new Intent(this.adapter.context, Activity_SeminarDetail.class);
                intent.putExtra(".online_activity_id", this.targetId);
                break;
            case 102008:
            case 102015:
            	intent = new Intent(this.adapter.context, Activity_TopicDetail.class);
                intent.putExtra(".topic_id", this.targetId);
                break;
            case 102009:
            	intent = new Intent(this.adapter.context, GroupDetailActivity.class);
                intent.putExtra(".chatgroup_id", this.targetId);
                break;
            default:
                break;
            }
            // Any unmatched type leaves intent null, so nothing starts.
            if(intent != null) {
                this.adapter.context.startActivity(intent);
            }
        }
	}
}
