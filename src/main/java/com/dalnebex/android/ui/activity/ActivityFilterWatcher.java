/*
 * Filters the manage screen's activity list as the user types. On each text change it keeps the
 * entries of activity.activities whose name contains the typed text, ignoring case, and gives that
 * list to the adapter. After the change it stores the trimmed text in activity.keyword, which
 * ActivityListLoadTask reads to filter the pages it appends later.
 */
package com.dalnebex.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.bean.ActivityList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

// 针对自己发布的活动进行筛选设置
class ActivityFilterWatcher implements TextWatcher {
	final ActivityManageActivity activity;
	
	ActivityFilterWatcher(ActivityManageActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Pattern.quote makes regex characters such as . or * in the typed text match themselves.
        Pattern pattern = Pattern.compile(Pattern.quote(s.toString()), Pattern.CASE_INSENSITIVE);

        List<ActivityList.ActivityAll> filteredActivities = new ArrayList<ActivityList.ActivityAll>();
        if (activity.activities != null) {
            for (int i = 0; i < activity.activities.size(); i++) {
            	ActivityList.ActivityAll activityAll = activity.activities.get(i);
                // An activity is kept when its name contains the text anywhere. Empty text keeps
                // every non-null entry that has an inner activity with a name.
                if (activityAll != null && activityAll.getActivity() != null
                        && activityAll.getActivity().getActivityName() != null
                        && pattern.matcher(activityAll.getActivity().getActivityName()).find()) {
                    filteredActivities.add(activityAll);
                }
            }

            // When activity.activities is null nothing is pushed, so the adapter keeps the list it
            // last had.
            activity.adapter.setActivities(filteredActivities);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    	activity.keyword = s.toString().trim();
    }
}
