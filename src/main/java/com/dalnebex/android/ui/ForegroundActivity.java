/*
 * Keeps a public inForeground flag for a fragment activity. The flag is true after onCreate and
 * onResume. It turns false once ForegroundCallback reports a home or recent-apps key, and also
 * after onStop when the app's process is no longer at foreground importance. The HomeKeyWatcher
 * that delivers those key events is created in onCreate, registered in onResume and unregistered
 * in onPause, so key events are watched only while the activity is resumed. A loading dialog that
 * cannot be cancelled is also built in onCreate.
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

/**
 * 记住是否在前台
 *
 */
public class ForegroundActivity extends android.support.v4.app.FragmentActivity {

	public boolean inForeground = false;

	private BroadcastReceiver receiver = new ForegroundReceiver(this);
	
	private HomeKeyWatcher monitor;
	private AlertDialog dialog;
	private TextView messageView;
	
	/**
	 * Scans the running processes for the one named after the package. Returns true only if that
	 * process is at IMPORTANCE_FOREGROUND, and false for a null list or no match.
	 */
	private boolean isAppInForeground() {
		ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

		final String packageName = getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		if (procInfos != null) {
			for (final RunningAppProcessInfo proc : procInfos) {
				if (proc.processName.equals(packageName)) {
					if (proc.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
						return true;
				}
			}
		}
		return false;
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
		monitor.setCallback(new ForegroundCallback(this));
	}

	@Override
	protected void onDestroy() {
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
		// Opening another activity of the same app leaves the flag true, because the process is
		// still at foreground importance.
		if (!isAppInForeground()) {		
			inForeground = false;
		}
	}
	
}
