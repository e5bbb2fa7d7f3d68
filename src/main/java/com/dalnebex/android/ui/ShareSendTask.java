/*
 * Records a completed share on the server in the background through TopicService.sharePost. The
 * call sends the share id, the third constructor argument and the action code. The server's answer
 * is never inspected. Only when the action code is "053004" does the task call onShareFinished
 * afterwards, whatever the result, including null after an exception.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.TopicService;

class ShareSendTask extends AsyncTask<Void, Void, ServiceCallback> {
    final ShareActivity activity;
    private String actionCode;
    private String secret;
    private String shareId;

    public ShareSendTask(ShareActivity activity, String shareId, String actionCode, String secret) {
        this.activity = activity;
        this.shareId = shareId;
        this.actionCode = actionCode;
        this.secret = secret;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        ServiceCallback result = null;

        try {
            result = TopicService.sharePost(this.activity, shareId, secret, actionCode);
        } catch (Exception e) {
            Logger.log(ShareActivity.TAG, e.getMessage(), e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        if ("053004".equals(this.actionCode)) {
            activity.onShareFinished();
        }
    }

}
