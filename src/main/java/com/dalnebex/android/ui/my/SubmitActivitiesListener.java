/*
 * Submit button for the activities preference screen: it joins the activity's selectedIds into one
 * string and passes that string to a SubmitActivitiesTask.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;

class SubmitActivitiesListener implements View.OnClickListener {

    final ActivitiesPreferenceActivity activity;

    SubmitActivitiesListener(ActivitiesPreferenceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // quoted, comma-separated ids; the trailing comma is dropped
        String ids = "";
        for(String id : activity.selectedIds){
            ids += "\"" + id + "\",";
        }
        // For ids a and b the loop yields "a","b", and trimming leaves "a","b"; with nothing
        // selected the string stays empty and the task gets "".
        if(StringUtils.isNotEmpty(ids)){
            ids = ids.substring(0, ids.length() - 1);
        }
        new SubmitActivitiesTask(activity, ids).execute();
    }

}
