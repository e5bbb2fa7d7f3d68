/*
 * Turns a tap on one of the report choices into an action. Three choices submit a report at once,
 * each with its own fixed option code. The fourth opens a page for writing a custom report. The
 * report id and type are read from the activity on every tap, so they must be set before the first
 * tap.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;

/**
 * 举报选项点击监听器。
 *
 */
class AccusationClickListener implements View.OnClickListener{
   final AccusationListActivity activity;
    
    AccusationClickListener(AccusationListActivity activity){
    	this.activity=activity;
    }

	@Override
	public void onClick(View v) {
		// A view with any other id matches no case, so nothing happens.
		switch(v.getId()){
		case R.id.accusationproduct_rdgrp_1:
			//执行举报
			new AccusationOptionSubmitTask(activity, activity.accusationId, "107001").execute();						
			break;
		case R.id.accusationproduct_rdgrp_2:
			//执行举报
			new AccusationOptionSubmitTask(activity, activity.accusationId, "107002").execute();						
			break;
		case R.id.accusationproduct_rdgrp_3:
			//执行举报
			new AccusationOptionSubmitTask(activity, activity.accusationId, "107003").execute();						
			break;
		case R.id.accusationproduct_rdgrp_diyi:
			//跳转到自定义页面
			Intent intent = new Intent(activity, AccusationContentActivity.class);
			intent.putExtra(".accusation_id", activity.accusationId);
			intent.putExtra(".accusation_type", activity.accusationType);
			activity.startActivityForResult(intent, 0);			
			break;
		}
	}
}
