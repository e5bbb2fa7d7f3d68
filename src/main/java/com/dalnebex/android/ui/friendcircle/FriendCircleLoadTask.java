/*
 * Loads one page of friend-circle entries for a FriendCircleListFragment and merges it into the
 * fragment's list. onPreExecute copies the fragment's accountIds, doInBackground picks the empty
 * message for the type and calls ServiceManager.fetchFriendCircleByType, and onPostExecute applies
 * the reply. An incrementFlg of "0" replaces the list, and any other value adds to it: at the
 * front on refresh, at the end on load more. A page shorter than PAGE_SIZE adds the loading footer
 * and limits pulling to the start.
 */
package com.dalnebex.android.ui.friendcircle;

import android.os.AsyncTask;
import android.widget.ListView;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendCircleList;
import com.dalnebex.android.bean.FriendCircleList.Friend;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;

class FriendCircleLoadTask extends AsyncTask<Void,Void,FriendCircleList> {
	final FriendCircleListFragment fragment;
	private String type;
	private String lastId;
	private boolean refresh;
	private JSONArray accountIds;
	public FriendCircleLoadTask(FriendCircleListFragment fragment,String type,String lastId,boolean refresh){
		this.fragment=fragment;
		this.type=type;
		this.lastId=lastId;
		this.refresh=refresh;
	}

	/*
	 * 加载数据
	 * */
	protected FriendCircleList loadInBackground(Void... params) {
		FriendCircleList friends = null;
		try {
			// Types 0 to 3 each have their own empty-list text; any other type uses the type-0
			// text.
			if("0".equals(type)){
				fragment.emptyMessage = fragment.getString(R.string.text__nothing_from_mycustomers);
			}else if("1".equals(type)){
				fragment.emptyMessage = fragment.getString(R.string.text__nothing_from_mycards);
			}else if("2".equals(type)){
				fragment.emptyMessage = fragment.getString(R.string.text__nothing_from_myreminds);
			}else if("3".equals(type)){
				fragment.emptyMessage = fragment.getString(R.string.text__nothing_from_imyreminds);
			}else{
				fragment.emptyMessage = fragment.getString(R.string.text__nothing_from_mycustomers);
			}
			// A copy of the accumulated accountIds, taken in onPreExecute, is sent with every
			// request. It is null before any data has arrived.
			friends = ServiceManager.fetchFriendCircleByType(fragment.getActivity(),type,lastId,FriendCircleListFragment.PAGE_SIZE,fragment.page6,accountIds);
		} catch (Exception e) {
			Logger.log("Fragment_FriendCircleList",e.getMessage(), e);
			return null;
		}
		return friends;
	}
	
	protected void onLoaded(FriendCircleList data) {
		fragment.getListView().onRefreshComplete();
		if (data != null) {
			if (data.isSuccess()) {
				// Full update: a non-empty page replaces fragment.friends with the returned list
				// and hands it to the adapter.
				if("0".equals(data.getIncrementFlg())){//全量更新
					if (data.getDataList() != null && data.getDataList().size() > 0) {
						fragment.hideStateContainer();
						fragment.friends = (ArrayList<Friend>) data.getDataList();
						fragment.adapter.setFriends(fragment.friends);
						fragment.getListView().setMode(PullToRefreshBase.Mode.BOTH);
						fragment.getListView().setOnItemClickListener(fragment.itemClickListener);
						if (refresh) {
							((ListView) fragment.getListView().getRefreshableView()).removeFooterView(fragment.getLoadingView());
							if (data.getDataList().size()<FriendCircleListFragment.PAGE_SIZE) {
								((ListView) fragment.getListView().getRefreshableView()).addFooterView(
										fragment.getLoadingView());
								fragment.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						}
					}else{
						// An empty full update shows the empty message only when nothing is listed
						// yet; an existing list is kept as it is.
						if (fragment.friends == null || fragment.friends.size() == 0) {//处理为0的情况
							fragment.showErrorMessage(fragment.emptyMessage);
							fragment.getListView().setMode(PullToRefreshBase.Mode.DISABLED);
							fragment.getListView().setOnItemClickListener(null);
						}
					}
				}else{//增量更新
					fragment.hideStateContainer();
					if (data.getDataList() != null && data.getDataList().size() > 0) {
						fragment.getListView().setMode(PullToRefreshBase.Mode.BOTH);
						if (refresh) {//如果刷新
							// On refresh new entries go in front of the current ones; if no list
							// exists yet, the returned list becomes it.
							if (fragment.friends != null) {
								fragment.friends.addAll(0, data.getDataList());
							}else{
								fragment.hideStateContainer();
								fragment.friends = (ArrayList<Friend>) data.getDataList();
								fragment.adapter.setFriends(fragment.friends);
							}
							((ListView) fragment.getListView().getRefreshableView()).removeFooterView(fragment.getLoadingView());
							if (data.getDataList().size()<FriendCircleListFragment.PAGE_SIZE) {
								((ListView) fragment.getListView().getRefreshableView()).addFooterView(
										fragment.getLoadingView());
								fragment.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						}else{//如果是更多
							// Load more appends the page after the current entries.
							fragment.friends.addAll(data.getDataList());
							if (data.getDataList().size()<FriendCircleListFragment.PAGE_SIZE) {
								((ListView) fragment.getListView().getRefreshableView()).addFooterView(
										fragment.getLoadingView());
								fragment.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						}
						fragment.getListView().setOnItemClickListener(fragment.itemClickListener);
					} else {
						// An empty load-more page marks the end of the list; an empty refresh
						// leaves the footer and mode unchanged.
						if (!refresh) {
							((ListView) fragment.getListView().getRefreshableView()).addFooterView(
									fragment.getLoadingView());
							fragment.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						
					}
					// Checked after either incremental branch, so an incremental reply that leaves
					// the list empty shows the empty message and disables pulling and clicks.
					if (fragment.friends == null || fragment.friends.size() == 0) {//处理为0的情况
						fragment.showErrorMessage(fragment.emptyMessage);
						fragment.getListView().setMode(PullToRefreshBase.Mode.DISABLED);
						 fragment.getListView().setOnItemClickListener(null);
					}
				}
				// Every returned id is appended to accountIds and the last one becomes
				// lastAccountId; ids a, b, c add three entries and set lastAccountId to c. A null
				// or empty accountIds is replaced with a new array first.
				if (data.getDataList() != null && data.getDataList().size() > 0 ) {//最后的id值，加载更多时用
					if (fragment.accountIds == null || fragment.accountIds.length()<=0) {
						fragment.accountIds= new JSONArray();
					}
					for(int i=0;i<data.getDataList().size();i++){
						fragment.accountIds.put(((Friend) data.getDataList().get(i)).getId());
						if (i==data.getDataList().size()-1) {
							fragment.lastAccountId = ((Friend) data.getDataList().get(i)).getId();
						}
					}
				}
				fragment.adapter.notifyDataSetChanged();
			} else if (data.isFailure()) {
				// A failure reply logs the user out; other unsuccessful replies disable pulling
				// and show the server message unless it contains the interface-exception text.
				RequestManager.logout(fragment.getActivity());
			} else {
				fragment.showContent();
				fragment.getListView().setMode(PullToRefreshBase.Mode.DISABLED);

				final String message = data.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					if (!message.contains(fragment.getString(R.string.text__interface_exception))) {
						ToastUtil.showToast(fragment.getActivity(), data.getMessage(), "201");
					}
				}
			}
		} else {
			fragment.showContent();
			fragment.getListView().setMode(PullToRefreshBase.Mode.DISABLED);
		} 
	}

	@Override
	protected FriendCircleList doInBackground(Void... args) {
		return loadInBackground(args);
	}

	@Override
	protected void onPostExecute(FriendCircleList result) {
		onLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		// Copying on the main thread gives the background request a snapshot that later appends to
		// fragment.accountIds do not change.
		if (fragment.accountIds != null) {
			accountIds = new JSONArray();
			for (int i = 0; i < fragment.accountIds.length(); i++) {
				accountIds.put(fragment.accountIds.opt(i));
			}
		}
	}
	

}
