/*
 * Starts a reply to a comment on the detail screen. A user who is not logged in gets a prompt
 * dialog and nothing else happens. Otherwise the clicked commenter is stored in commentButton, the
 * input field is made focusable and focused, and the soft keyboard is shown. A "回复<name>:" label
 * is then set and made visible.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.R;
import com.dalnebex.android.adapter.OnCommenterClickListener;
import com.dalnebex.android.bean.commenter.Commenter;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class ReplyCommenterListener implements OnCommenterClickListener {
    final Activity_SeminarDetail seminarDetail;

    ReplyCommenterListener(Activity_SeminarDetail detail) {
        this.seminarDetail = detail;
    }

    @Override
    public void onCommenterClick(Commenter item) {
        if (!UserSession.isLoggedIn(this.seminarDetail)) {
            TipDialog.showPromptDialog(this.seminarDetail, 1, 1);
            return;
        }
        if ("004002".equals("004001")) {
            if (!UserSession.isUserValid(this.seminarDetail)) {
                ToastUtil.showToast(this.seminarDetail, (int) R.string.contact_branch);
                return;
            }
        }
        this.seminarDetail.commentButton = item;
        this.seminarDetail.getSearchEdit().setFocusable(true);
        this.seminarDetail.getSearchEdit().setFocusableInTouchMode(true);
        this.seminarDetail.getSearchEdit().requestFocus();
        ((InputMethodManager) this.seminarDetail.getSystemService("input_method")).showSoftInput(
                this.seminarDetail.getSearchEdit(), 0);
        // The real name is used when getIsShowRealName() is 1, and the nickname for any other
        // value.
        if (1 == item.getIsShowRealName().intValue()) {
            this.seminarDetail.getTitleText().setText("回复" + item.getName() + ":");
        } else {
            this.seminarDetail.getTitleText().setText("回复" + item.getNickName() + ":");
        }
        this.seminarDetail.getTitleText().setVisibility(View.VISIBLE);
    }
}
