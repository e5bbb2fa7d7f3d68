/*
 * Updates the topic detail screen after a successful collect request: the activity result becomes
 * OK, the second action's icon state and the topic's collected flag are set to 1, and BadgeCounter
 * raises the count shown on the second action. A failed request changes nothing on screen.
 */
package com.dalnebex.android.ui.topic;

import android.app.Activity;

import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class CollectCallback implements ResultCallback<BeanBase> {

    final Activity_TopicDetail activity;

    CollectCallback(Activity_TopicDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(BeanBase resultBean) {
        activity.setResult(Activity.RESULT_OK);
        ToastUtil.showToast(activity,
            2131034149);
        activity.updateSecondActionIcon(1);
        activity.topicDetail.setIsCollected(1);
        activity.getSecondActionText().setText(
            BadgeCounter.increment(activity.getSecondActionText().getText()
                .toString()));
    }
}
