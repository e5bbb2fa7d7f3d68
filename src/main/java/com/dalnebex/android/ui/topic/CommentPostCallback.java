/*
 * Applies a successfully posted comment to the topic detail screen without reloading it. It
 * reveals the list, inserts the returned comment at the top of the activity's shared commenters
 * list, and raises the topic's comment count and its label. It then hides the keyboard and empties
 * the input. The callback reaches the activity through the SendCommentClickListener that created
 * it, and failures are ignored.
 */
package com.dalnebex.android.ui.topic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

class CommentPostCallback implements ResultCallback<BeanCommenter> {

	final SendCommentClickListener parent;

	CommentPostCallback(SendCommentClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onSuccess(BeanCommenter result) {
		parent.activity.setResult(Activity.RESULT_OK);
		ToastUtil.showToast(parent.activity,
				2131034147);

		// 直接在本地列表加上此条comment
		parent.activity.getEmptyView().setVisibility(View.GONE);
		parent.activity.getBottomContainer().setVisibility(View.GONE);
		parent.activity.getListView().setVisibility(View.VISIBLE);
		// If no comments had loaded yet, a new list is created and attached to the adapter and the
		// list view, so the add below has a target; CommentsCallback then treats the non-null list
		// as already set up.
		if (parent.activity.commenters == null) {
			parent.activity.commenters = new ArrayList<>();
			parent.activity.commenterAdapter.setCommenters(parent.activity.commenters);
			parent.activity.getListView().setAdapter(parent.activity.commenterAdapter);
		}
		// Index 0 puts the new comment above all older ones.
		parent.activity.commenters.add(0, result.getComment().getComment());
		parent.activity.commenterAdapter.setCommenters(parent.activity.commenters);
		parent.activity.commenterAdapter.notifyDataSetChanged();

		parent.activity.topicDetail.setCommentedCnt(parent.activity.topicDetail
				.getCommentedCnt() + 1);
        // The label is formatted from the updated count, so a topic with 4 comments shows 5 after
        // this post.
        parent.activity.getLoadingText().setText(parent.activity.getString(2131034818
                , parent.activity.topicDetail.getCommentedCnt().toString()));

		InputMethodManager imm = (InputMethodManager) parent.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(parent.activity.getSearchEdit().getWindowToken(),
				0);

		// 清除editText 中的内容
		parent.activity.getSearchEdit().getEditableText().clear();
	}

}
