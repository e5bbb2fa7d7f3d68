/*
 * Shows one pull-to-refresh list of friend-circle entries for the list type passed to newInstance.
 * lazyLoad sets up the adapter, click and scroll listeners and starts the first refresh. loadData
 * creates a FriendCircleLoadTask, which fills friends, accountIds and lastAccountId on this
 * fragment. onResume drops entries whose account ids are listed in
 * SuperNameCardActivity.cachedNames.
 */
package com.dalnebex.android.ui.friendcircle;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.FriendCircleAdapter;
import com.dalnebex.android.bean.FriendCircleList.Friend;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 我的人脉圈用户列表
 * 
 */
public class FriendCircleListFragment extends PullListFragment
{
	/**
	 * Page size for each request; FriendCircleLoadTask treats a shorter page as the end of the
	 * list.
	 */
	static int PAGE_SIZE = 20;
	ArrayList<Friend> friends;
	FriendCircleAdapter adapter;
	String emptyMessage;
	int page6;
	String listType;
	private String cursor="-1";
	/**
	 * Id of the last entry received, used as the cursor when loading more; accountIds collects
	 * every received id and is sent with each request.
	 */
	String lastAccountId;
	JSONArray accountIds=null;

	AdapterView.OnItemClickListener itemClickListener = new FriendItemClickListener(this);
	private static String TAG = "Fragment_FriendCircleList";
	public static FriendCircleListFragment newInstance(String navId) {//用于activiy
		FriendCircleListFragment myFragment = new FriendCircleListFragment();
		Bundle args = new Bundle();
		args.putString(TAG, navId);
		myFragment.setArguments(args);
		return myFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listType = getArguments().getString(TAG);
	}

	@Override
	protected void lazyLoad(){
		adapter = new FriendCircleAdapter(getActivity());
        getListView().setMode(PullToRefreshBase.Mode.BOTH);
        getListView().setOnItemClickListener(itemClickListener);		
        //手动调用滚动
        ((ListView) getListView().getRefreshableView()).setOnScrollListener(new LoadMoreScrollListener(this));
        // The task's onPostExecute runs on the main thread after this method returns, so the
        // adapter is attached before any results reach it.
        loadData(true);
        getListView().setAdapter(adapter);
	}
	@Override
	protected void onInvisible() {
		
	}
	@Override
	protected void onLoadData() {
		
	}
	@Override
	protected void loadData(boolean refresh) {
		// A refresh restarts at page 1 with the starting cursor "-1". Loading more increments the
		// page and continues from lastAccountId.
		if(refresh){
			page6 = 1;
			cursor = "-1";
		}else{
			page6++;
			cursor = lastAccountId;
		}
		new FriendCircleLoadTask(this,listType,cursor,refresh).execute();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (SuperNameCardActivity.cachedNames != null && SuperNameCardActivity.cachedNames.size()>0) {
			if (friends != null && friends.size() >0) {//进行手动删除
				// i is stepped back after a removal so the entry shifted into slot i is checked
				// too; removing index 2 of 5 makes the old index 3 the new index 2.
				for (int i = 0; i < friends.size(); i++) {
					for(int j=0 ;j<SuperNameCardActivity.cachedNames.size();j++){
						if (friends.get(i).getAccountId().equals(SuperNameCardActivity.cachedNames.get(j))) {
							friends.remove(i);
							i--;
							break;
						}
					}
				}
				if("1".equals(listType)){
	    			emptyMessage = getString(R.string.text__nothing_from_mycards);
	    		}else if("2".equals(listType)){
	    			emptyMessage = getString(R.string.text__nothing_from_myreminds);
	    		}
		         if (friends == null || friends.size() <= 0) {
		        	 showErrorMessage(emptyMessage);
		         }
				adapter.notifyDataSetChanged();
			}
			// Only the list with type 3 clears cachedNames; lists of other types leave it set.
			if("3".equals(listType)){
				SuperNameCardActivity.cachedNames= null;
			}
		}
	}
		
}
