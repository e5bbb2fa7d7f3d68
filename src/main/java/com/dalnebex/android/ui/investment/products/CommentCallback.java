/*
 * Updates the product detail screen in place after a comment is posted. The new comment goes to
 * the top of the list, the comment count and its label grow by one, and the keyboard and input box
 * are cleared. It reaches the activity through the CommentClickListener that created it.
 */
package com.dalnebex.android.ui.investment.products;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

class CommentCallback implements ResultCallback<BeanCommenter> {
    final CommentClickListener listener;

    CommentCallback(CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BeanCommenter beanCommenter) {
        listener.activity.setResult(Activity.RESULT_OK);
        ToastUtil.showToast(listener.activity, R.string.activity_productdetail_addcommentsuccess);
        // Hides the bottom container and shows the list view, so the new comment is visible.
        listener.activity.getBottomContainer().setVisibility(View.GONE);
        listener.activity.getListView().setVisibility(View.VISIBLE);

        // When no list exists yet, a fresh one is created and the adapter is attached to the list
        // view before the insert below, which would otherwise fail on null.
        if (listener.activity.commenters == null) {
            listener.activity.commenters = new ArrayList<>();
            listener.activity.commenterAdapter.setCommenters(listener.activity.commenters);
            listener.activity.getListView().setAdapter(listener.activity.commenterAdapter);
        }
        // Index 0 puts the newest comment first.
        listener.activity.commenters.add(0, beanCommenter.getComment().getComment());
        listener.activity.commenterAdapter.setCommenters(listener.activity.commenters);
        listener.activity.commenterAdapter.notifyDataSetChanged();
        listener.activity.product.setCommentedCnt(listener.activity.product.getCommentedCnt() + 1);
        // The label is rebuilt from the updated count, so a count of 4 becomes 5 before it is
        // formatted.
        listener.activity.getLoadingText().setText(listener.activity.getString(R.string.loading_listview_comment_notify, listener.activity.product.getCommentedCnt().toString()));
        InputMethodManager imm = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the input box's window token, then empties the box for the next
        // comment.
        imm.hideSoftInputFromWindow(listener.activity.getSearchEdit().getWindowToken(), 0);
        listener.activity.getSearchEdit().getEditableText().clear();
    }

    @Override
    public void onFailure() {

    }
}
