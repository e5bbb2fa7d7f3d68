/*
 * Callback pair reporting a start and a stop, with no arguments.
 */
package com.dalnebex.android.view;

public abstract interface OnStateChangeListener {
	public abstract void onStart();

	public abstract void onStop();
}
