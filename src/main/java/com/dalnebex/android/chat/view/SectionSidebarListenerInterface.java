package com.dalnebex.android.chat.view;

public interface SectionSidebarListenerInterface {
	/**
	 * Called with the letter under the finger each time it changes while the side bar is touched.
	 */
	void onTouchingLetterChanged(String s);
}
