/*
 * Switches the comment list's sort when a radio button is checked: the hottest button sets
 * pageCount to 0 and the newest sets it to 1, and each then calls loadComments(true). Any other
 * checked id is ignored.
 */
package com.dalnebex.android.ui.activity;

import android.widget.RadioGroup;

import com.dalnebex.android.R;

class CommentTypeListener implements RadioGroup.OnCheckedChangeListener {
	final ActivityCommentListActivity activity;

	CommentTypeListener(ActivityCommentListActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		switch (arg1) {
			case R.id.rb_hotest:
				activity.pageCount = 0;
				activity.loadComments(true);
				break;
			case R.id.rb_newest:
				activity.pageCount = 1;
				activity.loadComments(true);
				break;
			default:
				break;
		}
	}
}
