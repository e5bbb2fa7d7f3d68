/*
 * Forwards Sina authorization callbacks to activity.handler as messages. A cancel sends an empty
 * message with code 0, completion sends code 1 carrying the result map, and an error prints the
 * stack trace and sends code -1 carrying the throwable.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
	final EditNameCardActivity activity;
	ShareActionListener(EditNameCardActivity activity){
		this.activity=activity;
	}
	@Override
	public void onCancel(Platform plat,int action) {
		//取消授权回调
		activity.handler.sendEmptyMessage(0);
	}
	@Override
	public void onComplete(Platform plat,int action,HashMap<String, Object> res) {
		Message msg=new Message();
		msg.what=1;
		msg.obj=res;
		activity.handler.sendMessage(msg);
	}
	@Override
	public void onError(Platform plat,int action,Throwable t) {
		t.printStackTrace();
		Message msg=new Message();
		msg.what=-1;
		msg.obj=t;
		activity.handler.sendMessage(msg);
	}
}
