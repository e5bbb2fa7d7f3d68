/*
 * Opens a recommended user's name card from the square list, keyed by the user's account id under
 * ".visited_accountId". Unlike the other square listeners it has no branch for users who are not
 * logged in, so for them the tap has no effect.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.square.BeanSquareRecommendUser;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.ToastUtil;

class RecommendUserClickListener implements View.OnClickListener {

    final SquarePostAdapter adapter;
    private final BeanSquareRecommendUser user;

    RecommendUserClickListener(SquarePostAdapter adapter,
                               BeanSquareRecommendUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn(adapter.context)) {
            if ("004002".equals("004001")
                    && !UserSession.isUserValid(adapter.context)) {
                ToastUtil.showToast(adapter.context, R.string.not_audit);
                return;
            }

            Intent intent = new Intent(adapter.context, SuperNameCardActivity.class);
            // The account id comes from the user captured at construction, so each recommended
            // entry needs its own listener.
            intent.putExtra(".visited_accountId", user.getAccountId());
            adapter.context.startActivity(intent);
        }
    }

}
