/*
 * Opens the detail screen for a tapped row of the seminar list. The activity id goes under
 * ".online_activity_id", and the fragment starts the screen for result with request code 100. Rows
 * that yield no activity are skipped. Any exception, such as a row of another type failing the
 * cast, is logged instead of propagating.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.investment.OnlineActivitys;

class SeminarItemClickListener implements AdapterView.OnItemClickListener {
	final SeminarListFragment fragment;

	SeminarItemClickListener(SeminarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			OnlineActivitys temp = (OnlineActivitys) parent.getItemAtPosition(position);
			if (temp != null && temp.getOnlineActivity() != null) {
				Intent intent = new Intent(fragment.getContext(), Activity_SeminarDetail.class);
				intent.putExtra(".online_activity_id", temp.getOnlineActivity().getOnlineActivityId());
				fragment.startActivityForResult(intent, 100);
			}
		} catch (Exception e) {
			Logger.error("Fragment_SeminarList", e.getMessage(), e);
		}
	}
}
