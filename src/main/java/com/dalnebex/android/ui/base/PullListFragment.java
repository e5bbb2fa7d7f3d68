/*
 * Base fragment for a pull-to-refresh list with a state overlay of content, loading and error
 * panels, only one of which is shown at a time. onCreateView inflates the shared layout, shows
 * loading, makes both pull directions call loadData, and turns the content panel into a retry
 * target. It then marks the view loaded and calls onVisible. onVisible runs lazyLoad only on its
 * first qualifying call and onLoadData on every qualifying call, so one-time setup belongs in the
 * first and refreshing in the second.
 */
package com.dalnebex.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;

public abstract class PullListFragment extends LazyLoadFragment2 {
	
	private RelativeLayout rootLayout;
	/**
	 * Holds the three panels below; hiding it hides them all, whatever their own visibility.
	 */
	private View stateContainer;
	private PullToRefreshListView listView;
	/**
	 * These two views are inflated without a parent and are not attached here; they are only
	 * handed out through the getters.
	 */
	private View loadingView;
	private View emptyView;
	private RelativeLayout contentLayout;
	private RelativeLayout loadingLayout;
	private RelativeLayout errorLayout;
	private TextView errorText;
	
	/** 页面大小 */
	protected final int pageSize = 10;
	/** 当前页码 */
	public int page = 1;
	
	/**
	 * 用户可见时执行的操作
	 */
	protected abstract void lazyLoad();

	/**
	 * 用户可见时加载数据
	 */
	protected abstract void onLoadData();
	
	@Override
	protected void onVisible() {
		if (isLoaded && isShownToUser) {
			if (!isStarted) {
				lazyLoad();
				isStarted = true;
			}
			onLoadData();
		}
	}

	public PullToRefreshListView getListView() {
		return listView;
	}
	
	public View getLoadingView() {
		return loadingView;
	}

	public View getEmptyView() {
		return emptyView;
	}

	/**
	 * 隐藏状态容器
	 */
	public void hideStateContainer() {
		// Unlike showLoading and showErrorLayout, this method has no null guard, so neither it nor
		// showContent may run before onCreateView.
		stateContainer.setVisibility(View.GONE);
	}
	
	/**
	 * 显示内容
	 */
	public void showContent() {
		stateContainer.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 显示正在加载
	 */
	protected void showLoading() {
		if (stateContainer != null) {
			stateContainer.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示错误状态
	 */
	public void showErrorLayout() {
		if (stateContainer != null) {
			stateContainer.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 加载结束
	 */
	public void onLoadFinished() {
		getListView().onRefreshComplete();
		// Page 1 ends on the content panel, whose tap reloads the first page, with pulling
		// disabled. Page 3, for example, ends with the whole overlay hidden and the pull mode left
		// as it was.
		if (page == 1) {
			showContent();
			getListView().setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		} else {
			hideStateContainer();
		}
	}
	
	/**
	 * 加载数据；true 表示第一页
	 */
	protected abstract void loadData(boolean isFirstPage);
	
	public RelativeLayout getRootLayout() {
		return rootLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View superView = inflater.inflate(R.layout.activity_refreshlist, container, false);
		loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pulllistview_loading, null);
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pulllistview_empty, null);
		
		rootLayout = (RelativeLayout) superView.findViewById(R.id.refresh_container);
		stateContainer = superView.findViewById(R.id.state_container);
		listView = (PullToRefreshListView) superView.findViewById(R.id.pull_to_refresh_list);
		
		// The panels are looked up inside the state container, so its layout must contain these
		// ids.
		contentLayout = (RelativeLayout) stateContainer.findViewById(R.id.content_layout);
		loadingLayout = (RelativeLayout) stateContainer.findViewById(R.id.loading_layout);
		errorLayout = (RelativeLayout) stateContainer.findViewById(R.id.error_layout);
		errorText = (TextView) stateContainer.findViewById(R.id.error_text);
		
		//加载中状态
		showLoading();
		
		//下拉刷新控件
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
        listView.setOnRefreshListener(new PullRefreshListener(this));
		
        contentLayout.setOnClickListener(new EmptyRetryClickListener(this));
        
        // 初始化加载
        isLoaded = true;
		onVisible();
		return superView;
	}
	
	/**
	 * 显示错误信息
	 */
	public void showErrorMessage(String errorMessage) {
		if (stateContainer != null) {
			stateContainer.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.VISIBLE);
			// Null or empty text falls back to the error_for_message string, while a message of
			// only spaces is shown as it is.
			String message = (errorMessage == null || "".equals(errorMessage))?
					getString(R.string.error_for_message):errorMessage;
			errorText.setText(message);
			loadingLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示错误信息
	 */
	protected void showErrorMessage(int ErrorMessage) {
		if (stateContainer != null) {
			stateContainer.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(getString(ErrorMessage));
			loadingLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
	}
	
}
