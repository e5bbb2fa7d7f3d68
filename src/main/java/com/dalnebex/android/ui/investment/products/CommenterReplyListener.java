/*
 * Prepares the comment box for a reply when a commenter in the list is tapped. It stores the
 * commenter in the activity's replyTarget, focuses the shared search edit field and shows the soft
 * keyboard. It then shows a reply label built from the real name when getIsShowRealName is 1 and
 * from the nickname otherwise.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.adapter.OnCommenterClickListener;
import com.dalnebex.android.bean.commenter.Commenter;

class CommenterReplyListener implements OnCommenterClickListener {
	final Activity_ProductDetail detail;
	CommenterReplyListener(Activity_ProductDetail activity) {
		this.detail = activity;
	}
  @Override
  public void onCommenterClick(Commenter commenterInfo) {
    detail.replyTarget = commenterInfo;
    // The field is made focusable first because requestFocus returns false on a view that cannot
    // take focus, and the keyboard is then requested for that view.
    detail.getSearchEdit().setFocusable(true);
    detail.getSearchEdit().setFocusableInTouchMode(true);
    detail.getSearchEdit().requestFocus();
    InputMethodManager imm = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(detail.getSearchEdit(), 0);
    int isShowRealName = commenterInfo.getIsShowRealName();
    if (1 == isShowRealName) {
      detail.getTitleText().setText("回复" + commenterInfo.getName() + ":");
    }else {
      detail.getTitleText().setText("回复" + commenterInfo.getNickName() + ":");
    }
    detail.getTitleText().setVisibility(View.VISIBLE);
  }
}
