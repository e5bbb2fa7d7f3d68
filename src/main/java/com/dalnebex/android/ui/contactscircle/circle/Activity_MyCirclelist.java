/*
 * Shows the user's groups as a pull-to-refresh list loaded page by page. initData creates the
 * adapter and asks for page 1, and loadData sets pageNumber and sends the request through
 * GroupService with a GroupListCallback. That callback calls onGroupsLoaded on success and steps
 * pageNumber back on failure. A tap goes through GroupItemClickListener, which stores the group in
 * selectedGroup and opens the detail page, and onActivityResult drops that group when the detail
 * page reports it gone.
 */
package com.dalnebex.android.ui.contactscircle.circle;

import android.content.Intent;
import android.widget.AdapterView;

import com.dalnebex.android.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.bean.group.BeanGroupsList;
import com.dalnebex.android.bean.group.Group;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.ui.base.BaseRefreshListActivity;
import com.dalnebex.android.ui.contactscircle.adapter.GroupRoleCardAdapter;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_MyCirclelist extends BaseRefreshListActivity {
	private String maximalCursor = "-1";

	private String minimalCursor = "-1";
	private List<Group> groups;
	private GroupRoleCardAdapter adapter;
	Group selectedGroup;
	int pageNumber;
	AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(
            this);

	/**
	 * Page 1 replaces the list: with rows, pulling both ways and tapping are enabled; with none,
	 * an error shows and pulling and tapping are turned off. Later pages append to the list handed
	 * to the adapter on page 1, or show a toast when the reply is empty.
	 */
	void onGroupsLoaded( BeanGroupsList beanGroupsList,
			int pageNumber, String paramString, Boolean bool) {
		getRefreshListView().onRefreshComplete();
		if (pageNumber == 1) {
			groups = (ArrayList) beanGroupsList.getDataList();
			if (groups != null && groups.size() != 0) {
				hideStateContainer();
				adapter.setGroups(groups);
				getRefreshListView().setMode(Mode.BOTH);
				getRefreshListView().setOnItemClickListener(itemClickListener);
			} else {
				showError(R.string.no_group);
				getRefreshListView().setMode(Mode.DISABLED);
				getRefreshListView().setOnItemClickListener(null);
			}
		} else {
			hideStateContainer();
			if (beanGroupsList.getDataList() != null
					&& beanGroupsList.getDataList().size() > 0) {
				groups.addAll(beanGroupsList.getDataList());
			} else {
				ToastUtil.showToast(this, R.string.no_more_data);
			}
			getRefreshListView().setMode(Mode.BOTH);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void loadData(boolean paramBoolean) {

		if (paramBoolean) {
			pageNumber = 1;
		} else {
			// Load-more advances the page, for example from 2 to 3; if that request fails,
			// GroupListCallback puts it back to 2 so the next pull asks for 3 again.
			pageNumber++;
		}

		GroupService.loadPagingGroups(this,"059003",null,pageNumber,10,
				new GroupListCallback(this,paramBoolean));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The group detail page returns 212 when the group was left or removed
		if (resultCode == 212) {
			// selectedGroup was set by the click listener just before the detail page was started;
			// if it is not in the list, nothing is removed.
			groups.remove(selectedGroup);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initData() {
		adapter = new GroupRoleCardAdapter(this);
		getRefreshListView().setOnItemClickListener(itemClickListener);
		getRefreshListView().setAdapter(adapter);
		loadData(true);
	}

	@Override
	public String getPageKey() {
		return getString(R.string.contacts_mycircle);
	}
}
