/*
 * Orders chat groups for display: pinned groups (top) come first, then groups by their last
 * notice's time text, newest first. A missing notice or an empty time counts as "0".
 */
package com.dalnebex.android.chat;

import com.common.lib.util.StringUtils;

import java.util.Comparator;

public class ChatGroupComparator implements Comparator {

	public int compareGroups(ChatGroup group1, ChatGroup group2) {

		if (group1.isTop() && !group2.isTop()) {
			return -1;
		}
		else if (!group1.isTop() && group2.isTop()) {
			return 1;
		}

		Notice2 lastNotice1 = group1.getLastNotice();
		Notice2 lastNotice2 = group2.getLastNotice();
		String noticeTime1 = "0", noticeTime2 = "0";
		if (lastNotice1 == null) {
			noticeTime1 = "0";
		}
		else if (StringUtils.isNotEmpty(lastNotice1.getNoticeTime())) {
			noticeTime1 = lastNotice1.getNoticeTime();
		}

		if (lastNotice2 == null) {
			noticeTime2 = "0";
		}
		else if (StringUtils.isNotEmpty(lastNotice2.getNoticeTime())) {
			noticeTime2 = lastNotice2.getNoticeTime();
		}

		// The operands are swapped to give a descending order, and the comparison is by text,
		// which matches numeric order only for times of equal length. Example: group1 "20" and
		// group2 "3" give "3".compareTo("20") = 1, so the "20" group sorts after the "3" group.
		return noticeTime2.compareTo(noticeTime1);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// A raw Comparator: a non-ChatGroup argument throws ClassCastException, and a null group
		// throws NullPointerException in compareGroups.
		ChatGroup group1 = (ChatGroup) o1;
		ChatGroup group2 = (ChatGroup) o2;

		return compareGroups(group1, group2);
	}

}
