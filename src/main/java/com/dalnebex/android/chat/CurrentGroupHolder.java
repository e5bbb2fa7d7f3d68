/*
 * Keeps one process-wide current chat group in a static field; clear does the same as
 * setCurrent(null).
 */
package com.dalnebex.android.chat;

public class CurrentGroupHolder {
	private static ChatGroup current = null;

	public static ChatGroup getCurrent() {
		return current;
	}

	public static void setCurrent(ChatGroup current) {
		CurrentGroupHolder.current = current;
	}

	public static void clear() {
		current = null;
	}
}
