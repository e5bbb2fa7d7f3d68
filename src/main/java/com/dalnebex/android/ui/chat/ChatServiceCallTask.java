/*
 * Sends one serialized chat message over the XMPP forwarder chat on a background thread, calling
 * the activity's showProgress before the send and hideProgress after it. The untyped
 * doInBackground and onPostExecute only cast their arguments and forward them to callService and
 * handleResult.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;

class ChatServiceCallTask extends AsyncTask
{

    private String content;
    final BaseChatActivity activity;

    public ChatServiceCallTask(BaseChatActivity basechatactivity, String s)
    {
        super();
        activity = basechatactivity;
        content = s;
    }

    protected Boolean callService(Void avoid[])
    {
        Boolean boolean1;
        try
        {
            // Any exception is logged and turned into false. The sender has already stored the
            // message locally, and nothing is rolled back.
            XmppConnectionManager.getInstance(activity).getForwarderChat().sendMessage(content);
            boolean1 = Boolean.valueOf(true);
        }
        catch(Exception exception)
        {
            Logger.e(activity.tag, exception.toString(), exception);
            boolean1 = Boolean.valueOf(false);
        }
        return boolean1;
    }

    protected void handleResult(Boolean boolean1)
    {
        super.onPostExecute(boolean1);
        activity.hideProgress();
        // A false result shows a fixed string-resource toast.
        if(!boolean1.booleanValue())
            ToastUtil.showToast(activity, 2131034221);
    }

    protected Object doInBackground(Object aobj[])
    {
        return callService((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        handleResult((Boolean)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgress();
    }
}
