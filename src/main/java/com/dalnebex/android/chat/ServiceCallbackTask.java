package com.dalnebex.android.chat;

import android.os.AsyncTask;

import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.common.lib.log.Logger;

/**
 * Logs the user out after a conflict close. The server result is ignored. RequestManager.logout
 * runs in onPostExecute even when the server call threw and the callback is null.
 */
class ServiceCallbackTask extends AsyncTask<Void, Void, ServiceCallback> {

	final XmppConnectionManager owner;

	public ServiceCallbackTask(XmppConnectionManager owner) {
		this.owner = owner;
	}

	/**
	 * Override this method to perform a computation on a background thread.
	 * The specified parameters are the parameters passed to
	 * {@link #execute}
	 * by the caller of this task.
	 * This method can call {@link #publishProgress} to publish updates
	 * on the UI thread.
	 * 
	 * @param params The parameters of the task.
	 * @return A result, defined by the subclass of this task.
	 * @see #onPreExecute()
	 * @see #onPostExecute
	 * @see #publishProgress
	 */
	@Override
	protected ServiceCallback doInBackground(Void... params) {
		ServiceCallback callback = null;
		try {
			// A network call, so it runs here on the background thread.
			callback = ServiceManager.logout(owner.context);
		} catch (Exception e) {
			Logger.error("XmppConnectionManager", e.getMessage(), e);
		}
		return callback;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(ServiceCallback callback) {
		RequestManager.logout(owner.context);
	}

}
