/*
 * Handles share results that the share listeners post as messages, with the code in msg.what: -1
 * carries the error Throwable, and 1 or 2 mean completion. Every message first dismisses the
 * progress dialog. Codes 1 and 2 both record the share on the server through ShareSendTask, but
 * only code 1 also calls onShareFinished and shows the success toast. Any other code, such as 0
 * from a cancel, only dismisses the dialog.
 */
package com.dalnebex.android.ui;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.dalnebex.android.view.ToastUtil;

class ShareResultHandler extends Handler {

	final ShareActivity activity;
	
	ShareResultHandler(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message msg ) {
		super.handleMessage(msg);
		
		activity.progressDialog.dismiss();
		activity.progressDialog.dismiss();
		
		switch( msg.what ) {
		case -1:
		{
			// Both client-side share exceptions map to the same string resource, and any other
			// error uses a second one.
			if( msg.obj instanceof WechatClientNotExistException ) {
				ToastUtil.showToast(activity, activity.getString( 2131034208 ));
			} else if(msg.obj instanceof WechatTimelineNotSupportedException) {
				ToastUtil.showToast(activity, activity.getString( 2131034208 ));
			} else {
				ToastUtil.showToast(activity, activity.getString( 2131034209 ));
			}
			break;
		}
		case 1:
			// 分享成功
		{
			activity.onShareFinished();
			ToastUtil.showToast(activity, 2131034207);
			ShareSendTask task = new ShareSendTask(activity, ((ShareActivity)activity).shareUrl, 
					((ShareActivity)activity).eventCode, ((ShareActivity)activity).shareContentId);
			task.execute();
			break;
		}
		case 2:
		{
			ShareSendTask task = new ShareSendTask(activity, ((ShareActivity)activity).shareUrl, 
					((ShareActivity)activity).eventCode, ((ShareActivity)activity).shareContentId);
			task.execute();
		}
		break;
		}
	}
	
}
