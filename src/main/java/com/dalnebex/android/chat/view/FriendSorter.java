package com.dalnebex.android.chat.view;

/**
 * The one sorter of the friend chooser. The chooser takes it when it loads its friends; the order
 * itself comes from PinyinComparator and the letters from PinyinUtils.
 */
public class FriendSorter {

	private static FriendSorter instance;

	private FriendSorter() {
	}

	public static synchronized FriendSorter getInstance() {
		if (instance == null) {
			instance = new FriendSorter();
		}
		return instance;
	}
}
