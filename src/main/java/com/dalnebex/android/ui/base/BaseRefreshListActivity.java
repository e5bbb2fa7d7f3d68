/*
 * Base for list screens with a title bar and a pull-to-refresh list. onCreate sets the shared
 * layout, titles it with getPageKey, shows the empty state, wires the list, and then calls the
 * subclass's initData. Through ListRefreshListener, a pull from the top asks the subclass for the
 * first page and a pull from the bottom for the next one. The retry control reloads the first
 * page. When a load ends on page 1, the retry state stays shown and pulling is disabled; later
 * pages hide the state overlay.
 */
package com.dalnebex.android.ui.base;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.network.NetworkUtil;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * 基类
 * 增加标题栏，下拉刷新框
 */
public abstract class BaseRefreshListActivity extends BaseTitleActivity {
	
	/** 日志标记 */
	protected final String logTag = "BaseRefreshList";
	/** 页面大小 */
	protected final int pageSize = 10;
	/** 页码  */
	protected int page = 1;
	/** 下拉刷新容器 */
	private RelativeLayout container;
	/** 下拉刷新列表 */
	private PullToRefreshListView refreshListView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示下拉刷新框
		setContentView(R.layout.activity_refreshlist);
		setTitleText(getPageKey());
		// 空数据状态
		showEmptyState();
		// 初始化下拉刷新框
		initRefreshList();
		// 初始化数据
		initData();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Network requests bound to this activity are cancelled on every stop, and nothing here
		// reissues them when the screen returns.
		NetworkUtil.cancelActivityRequests(this);
	}
	
	/**
	 * 初始化下拉刷新框
	 */
	private void initRefreshList() {
		container = (RelativeLayout) findViewById(R.id.refresh_container);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list);
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		// Only the bottom loading layout gets custom labels; the top one keeps the library's
		// defaults.
		refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
		refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		refreshListView.setOnRefreshListener(new ListRefreshListener(this));
        setRetryListener(new RetryListener(this));
	}
	
	/**
     * 初始化数据
     */
    protected abstract void initData();
    
    /**
     * 加载数据，true表示第一页
     */
    protected abstract void loadData(boolean isFirstPage);
    
    /**
     * 分页加载结束
     */
    public void onLoadFinished(int page) {
    	getRefreshListView().onRefreshComplete();
		// Uses the argument, which shadows the page field; finishLoading makes the same choice
		// from the field instead.
		if (page == 1) {
			showRetryState();
			getRefreshListView().setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		} else {
			hideStateContainer();
		}
    }

	public abstract String getPageKey();
	
	public PullToRefreshListView getRefreshListView() {
		return refreshListView;
	}
	
	public void finishLoading() {
		getRefreshListView().onRefreshComplete();
		if (page == 1) {
			showRetryState();
			getRefreshListView().setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		} else {
			hideStateContainer();
		}
	}

	/**
	 * Hides the state overlay that showRetryState and showEmptyState put over the list.
	 */
	public void hideStateContainer() {
		hideStatus();
	}

	public RelativeLayout getContainer() {
		return container;
	}
	
}
