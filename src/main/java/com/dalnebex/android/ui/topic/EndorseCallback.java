/*
 * Reflects a successful endorse on the topic detail screen: the third action's icon state becomes
 * 1, the topic's endorsed count rises by one and its flag is set, BadgeCounter increments the
 * label, and the activity result becomes OK. Failures leave the screen unchanged.
 */
package com.dalnebex.android.ui.topic;

import android.app.Activity;

import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class EndorseCallback implements ResultCallback<BeanBase> {

    final Activity_TopicDetail activity;

    EndorseCallback(Activity_TopicDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(BeanBase resultBean) {
        ToastUtil.showToast(activity,
            2131034150);
        activity.updateThirdActionIcon(1);
        activity.topicDetail.setEndorsedCnt(activity.topicDetail.getEndorsedCnt()
            + 1);
        activity.topicDetail.setIsEndorsed(1);

        String text = activity.getThirdActionText().getText()
            .toString();
        activity.getThirdActionText().setText(BadgeCounter.increment(text));

        activity.setResult(Activity.RESULT_OK);
    }
}
