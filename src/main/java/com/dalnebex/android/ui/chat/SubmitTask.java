/*
 * Shares a post through TopicService.sharePost on a background thread, using the key, value and
 * extra given at construction. It reports the outcome with toasts: on success it also marks value
 * as true in BadgeCounter's flag map, and a failure response logs the user out.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

class SubmitTask extends AsyncTask
{
	private String key;
	private String value;
	private String extra;
    final ChatActivity activity;

    public SubmitTask(ChatActivity chatactivity,String key,String value,String extra)
    {
        super();
        activity = chatactivity;
        this.key=key;
        this.value=value;
        this.extra=extra;
    }

    protected com.dalnebex.android.bean.ServiceCallback callService(Void avoid[])
    {
    	ServiceCallback servicecallback = null;
        try {
        	// Any exception is logged and leaves the result null, which leads to the generic
        	// toast.
        	servicecallback = TopicService.sharePost(activity, key, value, extra);
		} catch (Exception e) {
			Logger.e(activity.logTag, e.getMessage(),e);
		}
        return servicecallback;
    }

    protected void handleResult(ServiceCallback servicecallback)
    {
    	activity.hideProgress();
    	if(servicecallback != null)
    	{
    		if(servicecallback.isSuccess())
    		{
    			// The shared value is flagged true in BadgeCounter's map before the success toast.
    			BadgeCounter.getFlagMap().put(value, Boolean.valueOf(true));
    			ToastUtil.showToast(activity, 2131034120);
    			return;
    		}
    		if(servicecallback.isFailure())
    		{
    			RequestManager.logout(activity);
    			return;
    		}
    		String s = servicecallback.getMessage();
    		// Other responses show the server message with code "201", unless it contains a
    		// particular resource string; an empty message shows nothing.
    		if(StringUtils.isNotEmpty(s) && !s.contains(activity.getString(2131034265)))
    			ToastUtil.showToast(activity, servicecallback.getMessage(), "201");
    	} 
    	else
    	{
    		ToastUtil.showToast(activity, 2131034131);
    	}
    }

    protected Object doInBackground(Object aobj[])
    {
        return callService((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
    	handleResult((ServiceCallback)obj);
    }

    protected void onPreExecute()
    {
    	activity.showProgress();
    }
}
