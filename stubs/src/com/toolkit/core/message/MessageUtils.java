// Stand-in for the outside helper MessageUtils (also called as the obfuscated com.d.a.e.a), which
// shows a short message without a Context; the jar is not available. Only the member the app calls:
// a toast through the application, posted to the main thread so any thread may call it.
package com.toolkit.core.message;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.d.a.a_2;

public class MessageUtils {

	public static void show(final String message) {
		final a_2 app = a_2.getInstance();
		if (app == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
