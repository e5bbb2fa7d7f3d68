/*
 * Loads one page of the user's published activities off the UI thread and merges it into
 * ActivityManageActivity's list. onPreExecute marks the screen as reloading and sets the loading
 * text. doInBackground calls ActivityApi.getMyPublishedActivities. onPostExecute appends the page
 * to activity.activities, reapplies activity.keyword as a filter, sets hasMore, and on a
 * non-success response either logs out or shows the server message.
 */
package com.dalnebex.android.ui.activity;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityList;
import com.dalnebex.android.service.ActivityApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class ActivityListLoadTask extends AsyncTask<Void, Void, ActivityList> {
	final ActivityManageActivity activity;
	
    /**
     * Page and pageSize are fixed at construction and passed to the API as given.
     */
    private int page;
    private int pageSize;

    public ActivityListLoadTask(ActivityManageActivity activity, int page, int pageSize) {
    	this.activity = activity;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected void onPreExecute() {
        activity.onReload();
        activity.emptyView.setText("加载中");
    }

    protected ActivityList loadActivities(Void... params) {
        ActivityList result = null;
        try {
            // Any exception is logged and leaves result null, which showActivities answers with
            // the no_result toast.
            result = ActivityApi.getMyPublishedActivities(activity, this.page, this.pageSize);
        } catch (Exception e) {
            Logger.error("ActivityManageActivity", e.getMessage(), e);
        }
        return result;
    }

    protected void showActivities(ActivityList list) {
        // These refresh-state calls run before any branch, so the pull-to-refresh indicator stops
        // on every outcome.
        activity.onDataLoaded();
        activity.listView.onRefreshComplete();
        activity.emptyView.setText("当前无可管理活动");
        if (list != null) {
            if (list.isSuccess()) {
                List<ActivityList.ActivityAll> activityAllList = list.getActivityAllList();
                // When no list exists yet, the page's own list object is stored, and later pages
                // are added into it.
                if (activity.activities == null) {
                    activity.activities = activityAllList;
                } else {
                    if (activityAllList != null) {
                        activity.activities.addAll(activityAllList);
                    }
                }
                if (StringUtils.isNotEmpty(activity.keyword)) {
                    // Unlike ActivityFilterWatcher, this pattern has no CASE_INSENSITIVE flag, so
                    // the case must match.
                    Pattern pattern = Pattern.compile(Pattern.quote(activity.keyword));

                    List<ActivityList.ActivityAll> filteredActivities = new ArrayList<ActivityList.ActivityAll>();
                    if (activity.activities != null) {
                        for (int i = 0; i < activity.activities.size(); i++) {
                        	ActivityList.ActivityAll activity2 = activity.activities.get(i);
                            if (activity2 != null && activity2.getActivity() != null
                                    && activity2.getActivity().getActivityName() != null
                                    && pattern.matcher(activity2.getActivity().getActivityName()).find()) {
                                filteredActivities.add(activity2);
                            }
                        }

                        activity.adapter.setActivities(filteredActivities);
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    // With no keyword the adapter gets activity.activities itself, so pages
                    // appended later show up in the adapter too.
                    activity.adapter.setActivities(activity.activities);
                    activity.adapter.notifyDataSetChanged();
                }

                // hasMore uses a fixed count of 10, not pageSize. A page of 10 or more entries
                // allows another pull-up load, while a page of 9, or a null page list, stops
                // further loads.
                if (activityAllList != null && activityAllList.size() >= 10) {
                    activity.hasMore = true;
                } else {
                    activity.hasMore = false;
                }
            } else if (list.isFailure()) {
                RequestManager.logout(activity);
            } else {
                String message = list.getMessage();
                // Messages that are empty or contain the session_no_user text are not shown.
                if (StringUtils.isNotEmpty(message) && !message.contains(activity.getString(R.string.session_no_user))) {
                    ToastUtil.showToast(activity, list.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.no_result);
        }
    }

	@Override
	protected ActivityList doInBackground(Void... params) {
		return loadActivities(params);
	}

	@Override
	protected void onPostExecute(ActivityList result) {
		showActivities(result);
	}
}
