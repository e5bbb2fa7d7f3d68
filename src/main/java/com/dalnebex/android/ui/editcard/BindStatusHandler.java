/*
 * Reacts to each authorization outcome message by checking whether the Sina platform session is
 * currently valid. It starts SyncBindAccountTask with the platform's user id, or an empty string
 * when unbound, and updates the status label text and colour. It then toasts by message code: -1
 * shows the share error, 1 shows success, and any other code shows no toast.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

class BindStatusHandler extends Handler {
	final EditNameCardActivity activity;
	BindStatusHandler(EditNameCardActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(activity.sinaPlatform.isValid()){
			//已绑定
			new SyncBindAccountTask(activity,activity.sinaPlatform.getDb().getUserId()).execute();
			activity.sinaStatusText.setText("已绑定");
			activity.sinaStatusText.setTextColor(activity.getResources().getColor(R.color.blue_green));
		}else{
			//未绑定
			new SyncBindAccountTask(activity,"").execute();
			activity.sinaStatusText.setText("未绑定");
			activity.sinaStatusText.setTextColor(activity.getResources().getColor(R.color.grey1));
		}
		// The binding sync and label update above run for every message code, including codes that
		// fall through this switch without a toast.
		switch(msg.what){
		case -1:
			ToastUtil.showToast(activity, R.string.main_share_error);
			break;
		case 1:
			ToastUtil.showToast(activity, R.string.main_share_success);
			break;
		}
	}
}
