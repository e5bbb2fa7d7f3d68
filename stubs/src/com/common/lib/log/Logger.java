// Stand-in for the outside logging helper Logger, which the app imports under some twenty package
// names (and calls as the obfuscated com.d.a.c.a); the jar is not available. Only the members the
// app calls, all written to android.util.Log. The debug switch is the one set through
// com.d.a.b_2.a(boolean).
package com.common.lib.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.d.a.a_2;
import com.d.a.b_2;

public class Logger {

	public static void error(String tag, String msg) {
		Log.e(tag, text(msg));
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, text(msg), tr);
	}

	public static void e(String tag, String msg, Throwable tr) {
		error(tag, msg, tr);
	}

	/** Every caller logs from a catch block, so this is error level. */
	public static void log(String tag, String msg) {
		error(tag, msg);
	}

	public static void log(String tag, String msg, Throwable tr) {
		error(tag, msg, tr);
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}

	public static void logError(String tag, String msg, Throwable tr) {
		error(tag, msg, tr);
	}

	public static void logException(String tag, String msg, Throwable tr) {
		error(tag, msg, tr);
	}

	public static void warn(String tag, String msg, Throwable tr) {
		Log.w(tag, text(msg), tr);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, text(msg));
	}

	/** Written only while the debug switch is on. */
	public static void debug(String tag, String msg) {
		if (b_2.isDebug()) {
			Log.d(tag, text(msg));
		}
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	/** Logs at info level; while the debug switch is on the message is also toasted. */
	public static void showToast(String tag, final String msg) {
		info(tag, msg);
		final a_2 app = a_2.getInstance();
		if (b_2.isDebug() && app != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(app, text(msg), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private static String text(String msg) {
		return String.valueOf(msg);
	}
}
