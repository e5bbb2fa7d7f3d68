/*
 * Opens GroupDetailActivity for the tapped group, sending only its id under the ".chatgroup_id"
 * extra.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.group.Group;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.common.lib.log.Logger;

class GroupListItemClickListener implements AdapterView.OnItemClickListener {

	final GroupListActivity activity;

	GroupListItemClickListener(GroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An exception from the cast or the launch is logged and swallowed, so a bad row just does
		// nothing.
		try {
			Group group = (Group) parent.getItemAtPosition(position);
			if (group != null) {
				Intent intent = new Intent(activity, GroupDetailActivity.class);
				intent.putExtra(".chatgroup_id", group.getGroupId());
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			Logger.error("GroupListActivity", e.getMessage(), e);
		}
	}
}
