/*
 * Shows one pull-to-refresh list of online seminars, chosen by the list type given to newInstance.
 * lazyLoad sets up the adapter and click listener and starts the first load. loadData picks the
 * page number, and loadCategory maps the list type to one of four request methods. Each request's
 * callback returns into handleSeminarsResult or handleListResult, or into showLoadState on
 * failure. Those handlers share the activities list, the page counter and the time cursors with
 * loadData, and once a page returns fewer than 5 items they add a footer and allow pulling only
 * from the top.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.investment.BeanSeminars;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.investment.adapter.ActivityAdapter;

import java.util.ArrayList;

public class SeminarListFragment extends PullListFragment {

	/**
	 * Filled by each page-1 or full-list response through setActivities; later pages and
	 * incremental batches change the activities list in place, and notifyDataSetChanged redraws
	 * it.
	 */
	private ActivityAdapter adapter;
	/**
	 * Replaced on a first page or a full list and appended to by later pages, so the adapter sees
	 * changes through the shared reference.
	 */
	private ArrayList<OnlineActivitys> activities;
	/**
	 * Page number of the last loaded page: 1 after a refresh, and set to the page of each
	 * load-more that returns items.
	 */
	private int page8 = 1;
	/**
	 * Read from the arguments in onCreate under the key that newInstance writes. A value that
	 * loadCategory does not recognize sends no request.
	 */
	private String listType;
	/**
	 * Set by loadCategory for the personal lists and passed to their callbacks as the message
	 * shown when page 1 is empty.
	 */
	private String title;
	/**
	 * The start-time bounds and the last request time come back from the server for the public
	 * list and are sent with every "seminarall" request. All three start as null, so the first
	 * request carries none.
	 */
	private String minStartTime = null;
	private String maxStartTime = null;
	private String lastRequestTime = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the arguments bundle set by newInstance.
		listType = getArguments().getString("Fragment_SeminarList");
	}

	@Override
	protected void onLoadData() {

	}

	/**
	 * The adapter and item listener are installed before loadData(true), so the first response
	 * already has an adapter to fill.
	 */
	@Override
	protected void lazyLoad() {

		adapter = new ActivityAdapter(getContext());

		getListView().setOnItemClickListener(itemClickListener);
		getListView().setAdapter(adapter);

		loadData(true);
	}

	@Override
	protected void loadData(boolean isRefresh) {

		if (isRefresh) {
			page8 = 1;
		} else {
			// page8 advances only when the requested page arrives.
		}
		// A load-more asks for the page after the last loaded one without moving page8, so a
		// failed or empty load-more leaves the counter where it was. For example, after pages 1
		// and 2 have loaded, page8 is 2 and the next load-more requests page 3.
		loadCategory(listType, isRefresh ? page8 : page8 + 1, lastRequestTime, maxStartTime, minStartTime, isRefresh);
	}

	/**
	 * "seminarall" and "seminartj" go through requestSeminars with increment flag "0" and "1"
	 * respectively, and "seminartj" sends no time cursors. "Release", "about" and "favorite" each
	 * load a heading string before calling their own personal-list request.
	 */
	private void loadCategory(String code, int page, String lastRequestTime, String maxStartTime, String minStartTime, boolean isRefresh) {
		String serviceCode;
		if ("seminarall".equals(code)) {
			serviceCode = "039004";
			if (!"004002".equals("004002")) {
				serviceCode = "038005";
			}
			requestSeminars(serviceCode, page, lastRequestTime, maxStartTime, minStartTime, isRefresh, "0");
		} else if ("seminartj".equals(code)) {
			serviceCode = "039003";
			if (!"004002".equals("004002")) {
				serviceCode = "038004";
			}
			requestSeminars(serviceCode, page, null, null, null, isRefresh, "1");
		} else if ("Release".equals(code)) {
			title = getContext().getResources().getString(R.string.hs_investment_seminar_publishments);
			requestRelease(page, title);
		} else if ("about".equals(code)) {
			title = getContext().getResources().getString(R.string.hs_investment_seminar_reservations);
			requestAbout(page, title);
		} else if ("favorite".equals(code)) {
			title = getContext().getResources().getString(R.string.hs_investment_seminar_favorites);
			requestSeminarList(page, title);
		}
	}

	/**
	 * 我报名的线上活动接口
	 */
	private void requestAbout(final int page, final String heading) {
		// All three personal lists request 5 items per page with code "014003" and differ only in
		// the service call and the callback class.
		ServiceManager.fetchMySeminarReservations(getContext(), "014003", page, 5, new SeminarListRetryCallback(this, page, heading));
	}

	/**
	 * 我收藏的线上活动接口
	 */
	private void requestSeminarList(final int page, final String heading) {
		ServiceManager.fetchMyFavoriteSeminars(getContext(), "014003", page, 5, new SeminarListCallback(this, page, heading));
	}

	/**
	 * 我发起的线上活动接口
	 */
	private void requestRelease(final int page, final String heading) {
		ServiceManager.fetchMySeminarPublishments(getContext(), "014003", page, 5, new SeminarListReleaseCallback(this, page, heading));
	}

	/**
	 * 获取线上活动列表的公共方法
	 */
	private void requestSeminars(String serviceCode, int page, String lastRequestTime, String maxStartTime, String minStartTime, final Boolean isRefresh, final String incrementFlg) {
		// The page size 5 here matches the size < 5 checks the handlers use to detect the last
		// page.
		OnlineActivityService.getOnlineActivities(getContext(), serviceCode, page, 5, lastRequestTime, maxStartTime, minStartTime, new SeminarsCallback(this, page, isRefresh, incrementFlg));
	}

	public static SeminarListFragment newInstance(String listType) {
		SeminarListFragment seminarListFragment = new SeminarListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("Fragment_SeminarList", listType);
		seminarListFragment.setArguments(bundle);
		return seminarListFragment;
	}

	/**
	 * Merges one public-list response. With incrementFlg "1" it pages like handleListResult: page
	 * 1 replaces the list and later pages append and move page8. Otherwise the server's own
	 * increment flag decides. "0" marks a full list that replaces activities and updates the time
	 * cursors. Any other value marks a batch that a refresh prepends and a load-more appends.
	 */
	void handleSeminarsResult(BeanSeminars beanSeminars, final int page, String errorMessage, Boolean isRefresh, final String incrementFlg) {
		// Ends the refresh spinner before any branch runs, so every outcome stops it.
		getListView().onRefreshComplete();
		if ("1".equals(incrementFlg)) {
			if (page == 1) {
				activities = (ArrayList<OnlineActivitys>) beanSeminars.getDataList();
				if (activities != null && activities.size() != 0) {
					hideStateContainer();
					adapter.setActivities(activities);
					getListView().setMode(Mode.BOTH);
					getListView().setOnItemClickListener(itemClickListener);
					((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
					// Fewer than 5 items means the last page. For example, 3 items adds the footer
					// and allows only PULL_FROM_START, so no further load-more is offered.
					if (beanSeminars.getDataList().size() < 5) {
						((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
						getListView().setMode(Mode.PULL_FROM_START);
					}
				} else {
					showErrorMessage(errorMessage);
					getListView().setMode(Mode.DISABLED);
					getListView().setOnItemClickListener(null);
				}
			} else {
				// A later page: page8 moves only when items arrive, and both an empty page and a
				// short page end paging.
				hideStateContainer();
				getListView().setMode(Mode.BOTH);
				if (beanSeminars.getDataList() != null && beanSeminars.getDataList().size() > 0) {
					activities.addAll(beanSeminars.getDataList());
					page8 = page;
					if (beanSeminars.getDataList().size() < 5) {
						((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
						getListView().setMode(Mode.PULL_FROM_START);
					}
				} else {
					((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
					getListView().setMode(Mode.PULL_FROM_START);
				}
			}
		} else {
			// A full list replaces activities and takes new bounds for both start times.
			// lastRequestTime and the footer are reset only when the call came from a refresh.
			if ("0".equals(beanSeminars.getIncrementFlg())) {
				if (beanSeminars.getDataList() != null && beanSeminars.getDataList().size() > 0) {
					activities = (ArrayList<OnlineActivitys>) beanSeminars.getDataList();
					page8 = page;
					maxStartTime = beanSeminars.getMaximalStartTime();
					minStartTime = beanSeminars.getMinimalStartTime();
					if (isRefresh) {
						lastRequestTime = beanSeminars.getLastGetAllNewRequestTime();
						getListView().setMode(Mode.BOTH);
						((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
						if (beanSeminars.getDataList().size() < 5) {
							((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
							getListView().setMode(Mode.PULL_FROM_START);
						}
					}
				}
				// This runs even when the full list came back empty, so an earlier list stays on
				// screen. The error layout appears only when there is no list at all.
				if (activities != null && activities.size() != 0) {
					hideStateContainer();
					adapter.setActivities(activities);
					// Pulling is re-enabled only if an earlier empty state had disabled it, which
					// keeps a PULL_FROM_START mode set just above.
					if (getListView().getMode() == Mode.DISABLED) {
						getListView().setMode(Mode.BOTH);
					}
					getListView().setOnItemClickListener(itemClickListener);
				} else {
					showErrorLayout();
					getListView().setMode(Mode.DISABLED);
					getListView().setOnItemClickListener(null);
				}
			} else {
				// An incremental batch: a refresh puts the new items first, so [C, D] plus [A, B]
				// becomes [A, B, C, D], and moves maxStartTime and lastRequestTime forward. A
				// load-more appends the batch. In both cases minStartTime and page8 follow the
				// batch.
				hideStateContainer();
				if (beanSeminars.getDataList() != null && beanSeminars.getDataList().size() > 0) {
					getListView().setMode(Mode.BOTH);
					if (isRefresh) {
						if (activities != null && activities.size() > 0) {
							activities.addAll(0, beanSeminars.getDataList());
						} else {
							// With no earlier items, a fresh list is built and given to the
							// adapter together with the click listener, which an empty state may
							// have cleared.
							activities = new ArrayList<>();
							activities.addAll(0, beanSeminars.getDataList());
							adapter.setActivities(activities);
							getListView().setOnItemClickListener(itemClickListener);
						}
						maxStartTime = beanSeminars.getMaximalStartTime();

						lastRequestTime = beanSeminars.getLastGetAllNewRequestTime();
						((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
						if (beanSeminars.getDataList().size() < 5) {
							((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
							getListView().setMode(Mode.PULL_FROM_START);
						}
					} else {
						activities.addAll(beanSeminars.getDataList());
						if (beanSeminars.getDataList().size() < 5) {
							((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
							getListView().setMode(Mode.PULL_FROM_START);
						}
					}
					minStartTime = beanSeminars.getMinimalStartTime();
					page8 = page;
				} else {
					// An empty batch from a refresh changes nothing, while an empty load-more
					// marks the end of the list.
					if (!isRefresh) {
						((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
						getListView().setMode(Mode.PULL_FROM_START);
					}
				}
			}
		}
		// A single notify at the end covers every branch above.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取会议活动列表通用成功回调
	 */
	void handleListResult(BeanSeminarList beanSeminarList, final int page, String errorMessage) {
		// Merges one page of a personal list. Page 1 replaces activities or, when it is empty,
		// shows errorMessage (the list heading) and disables pulling. Later pages append and move
		// page8, and they end paging when fewer than 5 items or none arrive.
		getListView().onRefreshComplete();
		if (page == 1) {
			activities = (ArrayList<OnlineActivitys>) beanSeminarList.getOnlineActivities();
			if (activities != null && activities.size() != 0) {
				hideStateContainer();
				adapter.setActivities(activities);
				getListView().setMode(Mode.BOTH);
				getListView().setOnItemClickListener(itemClickListener);
				((ListView) getListView().getRefreshableView()).removeFooterView(getLoadingView());
				if (beanSeminarList.getOnlineActivities().size() < 5) {
					((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
					getListView().setMode(Mode.PULL_FROM_START);
				}
			} else {
				showErrorMessage(errorMessage);
				getListView().setMode(Mode.DISABLED);
				getListView().setOnItemClickListener(null);
			}
		} else {
			hideStateContainer();
			getListView().setMode(Mode.BOTH);
			if (beanSeminarList.getOnlineActivities() != null && beanSeminarList.getOnlineActivities().size() > 0) {
				activities.addAll(beanSeminarList.getOnlineActivities());
				page8 = page;
				if (beanSeminarList.getOnlineActivities().size() < 5) {
					((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
					getListView().setMode(Mode.PULL_FROM_START);
				}
			} else {
				((ListView) getListView().getRefreshableView()).addFooterView(getLoadingView());
				getListView().setMode(Mode.PULL_FROM_START);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Cleared by the handlers when the list is empty and restored when items appear, so taps on an
	 * empty state open nothing.
	 */
	AdapterView.OnItemClickListener itemClickListener = new SeminarItemClickListener(this);

	/**
	 * 加载状态
	 */
	void showLoadState(final int page) {
		// This is the failure path for all four list callbacks. A failed first page shows the
		// content state and disables pulling. A failed later page only hides the state container
		// and leaves page8 unchanged, so the next load-more asks for the same page.
		getListView().onRefreshComplete();
		if (page == 1) {
			showContent();
			getListView().setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			hideStateContainer();
		}
	}

	@Override
	protected void onInvisible() {
	}

}
