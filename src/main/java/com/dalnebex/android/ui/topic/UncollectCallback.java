/*
 * Reverses a collect once the server confirms it: the activity result becomes OK, the second
 * action's icon and the collected flag go to 0, the topic's collected count drops by one, and
 * BadgeCounter decrements the displayed count. Failures change nothing on screen.
 */
package com.dalnebex.android.ui.topic;

import android.app.Activity;

import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class UncollectCallback implements ResultCallback<BeanBase> {
    final Activity_TopicDetail activity;

    UncollectCallback(Activity_TopicDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(BeanBase resultBean) {
        activity.setResult(Activity.RESULT_OK);
        ToastUtil.showToast(activity,
            2131034155);
        activity.updateSecondActionIcon(0);
        activity.topicDetail.setIsCollected(0);
        activity.topicDetail.setCollectedCnt(activity.topicDetail
            .getCollectedCnt() - 1);
        activity.getSecondActionText().setText(BadgeCounter.decrement(
            activity.getSecondActionText().getText().toString()));
    }
}
