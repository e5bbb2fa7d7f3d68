package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.widget.Button;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.base.BeanPublic;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.ui.chat.ChatActivity;

class ChatEnterCallback implements ResultCallback<BeanPublic> {
	final Activity_ProductDetail activity;
	private final Button button;

	ChatEnterCallback(Activity_ProductDetail activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(BeanPublic beanPublic) {
		// The product is fetched again on every success. The chat opens and the button is re-enabled
		// only when StringUtils.isNotEmpty(groupId) holds; otherwise the button stays as it was.
		this.activity.loadProduct(this.activity.product.getProductId());
		if (StringUtils.isNotEmpty(beanPublic.getGroupId())) {
			Intent intent = new Intent(this.activity, ChatActivity.class);
			intent.putExtra(".chatgroup_id", beanPublic.getGroupId());
			this.activity.startActivity(intent);
			this.button.setEnabled(true);
			this.button.setText("产品私聊");
		}
	}
}
