/*
 * Routes clicks on the group detail screen by view id to other screens or to confirmation dialogs.
 * Most cases only build an Intent, and the shared tail starts it with a fixed transition
 * animation. Cases that need a result call startActivityForResult themselves with request code 100
 * or 101 and leave intent null. Ids with no matching case do nothing. The quit and dissolve
 * dialogs get listeners that hold this object, so they can reach activity when a button is
 * pressed.
 */
package com.dalnebex.android.ui.group;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.activity.ActivityDetailActivity;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.chat.ChooseFriendsActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.view.AlertDialogBuilder;

/**
 * Responds to menu item clicked.
 */
class GroupDetailMenuClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;

	GroupDetailMenuClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case 2131231596:
			// Opens the detail page of the seminar, product or activity the group belongs to
			if(activity.chatGroup.getGroupType().equals("018005")) {
				intent = new Intent(activity, Activity_SeminarDetail.class); 
				intent.putExtra(".online_activity_id", activity.chatGroup.getBizId());
			}else if(activity.chatGroup.getGroupType().equals("018003")) {
				intent = new Intent(activity, Activity_ProductDetail.class); 
				intent.putExtra(".product_id", activity.chatGroup.getBizId());
			}else if(activity.chatGroup.getGroupType().equals("018006")) {
				intent = new Intent(activity, ActivityDetailActivity.class);
				intent.putExtra(".activity_id", activity.chatGroup.getBizId());
			}
			break;
		case 2131231594:
			intent = new Intent(activity, GroupMembersActivity.class);
			intent.putExtra(".chatgroup", activity.chatGroup);
			break;
		case 2131231607:
			// The full list opens only above eight entries: with 9 admins it opens with type 1,
			// with 8 or fewer nothing happens.
			if (activity.admins.size() > 8) {
				intent = new Intent(activity, GroupMemberListActivity.class);
				intent.putExtra(".namecard_friends_type", 1);
				intent.putExtra(".chatgroup_id", activity.chatGroup.getGroupId());
			}
			break;
		case 2131231610:
			// Same threshold of more than eight, with type 0 for members.
			if (activity.members.size() > 8) {
				intent = new Intent(activity, GroupMemberListActivity.class);
				intent.putExtra(".namecard_friends_type", 0);
				intent.putExtra(".chatgroup_id", activity.chatGroup.getGroupId());
			}
			break;
		case 2131231613:
			// Same threshold of more than eight, with type 2 for guests.
			if (activity.guests.size() > 8) {
				intent = new Intent(activity, GroupMemberListActivity.class);
				intent.putExtra(".namecard_friends_type", 2);
				intent.putExtra(".chatgroup_id", activity.chatGroup.getGroupId());
			}
			break;
		case 2131231616:
			// Same members screen as the earlier case, but with the manage flag set to true.
			intent = new Intent(activity, GroupMembersActivity.class);
			intent.putExtra(".chatgroup", activity.chatGroup);
			intent.putExtra(".group_can_manage", true);
			break;
		case 2131231617:
			Intent recommendIntent = new Intent(activity, ChooseFriendsActivity.class);
			recommendIntent.putExtra(".chatgroup", activity.chatGroup);
			recommendIntent.putExtra("is_single_selection", true);
			// Started for a result with request code 100 while intent stays null, so the shared
			// tail does not open a second screen.
			activity.startActivityForResult(recommendIntent, 100);
			break;
		case 2131231598:
			intent = new Intent(activity, ChangeGroupIntroActivity.class);
			intent.putExtra(".chatgroup", activity.chatGroup);
			break;
		case 2131231605:
			intent = new Intent(activity, ChangeAnnouncementActivity.class);
			intent.putExtra(".chatgroup", activity.chatGroup);
			break;
		case 2131231619:
			// Only builds and shows the dialog; leaving the group happens later, in
			// QuitGroupConfirmListener.
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage("删除并退出后，将不再接收此圈子消息");
			builder.setPositiveButton(android.R.string.ok, new QuitGroupConfirmListener(this));
			builder.setNegativeButton(android.R.string.cancel, new QuitGroupCancelListener(this));
			builder.create().show();
			break;
		case 2131231620:
			AlertDialogBuilder builder1 = new AlertDialogBuilder(activity);
			builder1.setMessage("确定解散圈子？");
			builder1.setPositiveButton(android.R.string.ok, new DissolveGroupConfirmListener(this));
			builder1.setNegativeButton(android.R.string.cancel, new DissolveGroupCancelListener(this));
			builder1.create().show();
			break;
		case 2131231621:
			// A missing chatGroup ends the click here, before any intent is built.
			if (activity.chatGroup == null) {
				return;
			}
			// Role code 043004 opens the apply screen for a result with request code 101; every
			// other role opens the group chat directly.
			if (activity.chatGroup.getGroupRoleCode().equals("043004")) {
				Intent applyIntent = new Intent(activity, ApplyForGroupActivity.class);
				applyIntent.putExtra(".chatgroup_id", activity.chatGroup.getGroupId());
				activity.startActivityForResult(applyIntent, 101);
			} else {
				intent = new Intent(activity, ChatActivity.class);
				intent.putExtra(".chatgroup", activity.chatGroup);
			}
			break;
		default:
			break;
		}
		// Cases that start their own screen or show a dialog leave intent null, so at most one
		// transition runs per click.
		if (intent != null) {
			activity.startActivity(intent);
			activity.overridePendingTransition(2130968584, 2130968592);
		}
	}
	
}
