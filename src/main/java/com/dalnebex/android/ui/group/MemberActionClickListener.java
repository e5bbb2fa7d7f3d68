/*
 * Runs the action chosen from the member menu on the member at the activity's selectedPosition,
 * then closes the menu.
 */
package com.dalnebex.android.ui.group;

import android.view.View;
import android.widget.AdapterView;

class MemberActionClickListener implements AdapterView.OnItemClickListener {
	final GroupMembersActivity activity;

	MemberActionClickListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Actions are matched by the item's text, so these literals must equal the entries in
		// activity.menuItems. One starts RemoveMemberTask, and the other four start ChangeRoleTask
		// with types 1 to 4.
		String action = activity.menuItems[position];
		// role change types: 1 set manager, 2 unset manager, 3 set guest, 4 unset guest
		if (action.equals("\u5220\u9664")) {
			new RemoveMemberTask(activity, activity.selectedPosition).execute();
		} else if (action.equals("\u63d0\u5347\u4e3a\u7ba1\u7406\u5458")) {
			new ChangeRoleTask(activity, activity.selectedPosition, 1).execute();
		} else if (action.equals("\u89e3\u9664\u7ba1\u7406\u5458")) {
			new ChangeRoleTask(activity, activity.selectedPosition, 2).execute();
		} else if (action.equals("\u63d0\u5347\u4e3a\u4e3b\u8bb2\u5609\u5bbe")) {
			new ChangeRoleTask(activity, activity.selectedPosition, 3).execute();
		} else if (action.equals("\u89e3\u9664\u4e3b\u8bb2\u5609\u5bbe")) {
			new ChangeRoleTask(activity, activity.selectedPosition, 4).execute();
		}
		// The menu is dismissed for every item, including text that matches no action.
		activity.menuDialog.dismiss();
	}
}
