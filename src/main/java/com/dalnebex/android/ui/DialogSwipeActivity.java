/*
 * Tracks whether the app is in the foreground and offers one reusable loading dialog that cannot
 * be cancelled. inForeground becomes true in onCreate and onResume, and becomes false in onStop
 * only when the app's process has left foreground importance. A HomeKeyWatcher made in onCreate is
 * registered in onResume and unregistered in onPause, so its ResetFlagCallback hears events only
 * while the activity is resumed.
 */
package com.dalnebex.android.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.session.HomeKeyWatcher;
import com.common.lib.log.Logger;

import java.util.List;

public class DialogSwipeActivity extends me.imid.swipebacklayout.lib.a.c {

	public boolean inForeground = false;

	private BroadcastReceiver receiver = new DialogSwipeReceiver(this);
	
	private HomeKeyWatcher monitor;
	private AlertDialog dialog;
	private TextView messageView;
	
	/**
	 * True only when the process named after the package reports IMPORTANCE_FOREGROUND; a null
	 * list or a lower importance gives false.
	 */
	private boolean isAppInForeground() {
		ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

		final String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		if (procInfos != null) {
			for (final RunningAppProcessInfo proc : procInfos) {
				if (proc.processName.equals(packageName) && proc.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Takes a string resource id, and does nothing until initDialog has created the message view.
	 */
	public void setMessage(int string) {
		if(messageView != null) {
			messageView.setText(string);
		}
	}
	
	public void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
		builder.setView(view);
		messageView = (TextView) view.findViewById(R.id.dialog_message);
		dialog = builder.create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inForeground = true;
		if(savedInstanceState != null) {
			Logger.info("BaseActivity", "-------- MainActivity saved bundle not null, restoring ---------");
		}
		initDialog();

		monitor = new HomeKeyWatcher(this);
		monitor.setCallback(new ResetFlagCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
		dismissDialog();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();		
		monitor.unregister();
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		if (!inForeground) {
			inForeground = true;
		}
		monitor.register();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Moving to another screen of the same app leaves the flag true, since the process is
		// still at foreground importance.
		if (!isAppInForeground()) {		
			inForeground = false;
		}
	}
	
	public void showDialog() {
		// Because of the guards, repeating a show or dismiss call has no effect, and both calls do
		// nothing before initDialog has run.
		if(dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
	
	public void dismissDialog() {
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
}
