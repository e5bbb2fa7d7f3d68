/*
 * Opens the detail screen for the business item shared in an @-me row, chosen by its post type
 * code. The item's id is passed under the extra key that each screen reads. The intent is built
 * and started from the adapter's context.
 */
package com.dalnebex.android.adapter;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.bean.BeanAtMeLists;
import com.dalnebex.android.ui.activity.ActivityDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;

class BizInfoClickListener implements View.OnClickListener {
    final AtMeListAdapter adapter;
    private final BeanAtMeLists.BizInfo bizInfo;

    BizInfoClickListener(AtMeListAdapter adapter, BeanAtMeLists.BizInfo bizInfo) {
        this.adapter = adapter;
        this.bizInfo = bizInfo;
    }

    @Override
    public void onClick(View view) {
        // Stays null for any code with no branch below, and then nothing is started.
        Intent intent = null;

        // The product, activity and seminar codes each open their own screen. 014006 and 014009
        // both open the topic screen under the same key.
        if ("014001".equals(bizInfo.getPostTypeCode())) {//产品
            intent = new Intent(adapter.context, Activity_ProductDetail.class);
            intent.putExtra(".product_id", bizInfo.getBizId());
        } else if ("014002".equals(bizInfo.getPostTypeCode())) {//活动
            intent = new Intent(adapter.context, ActivityDetailActivity.class);
            intent.putExtra(".activity_id", bizInfo.getBizId());
        } else if ("014003".equals(bizInfo.getPostTypeCode())) {//讲座
            intent = new Intent(adapter.context, Activity_SeminarDetail.class);
            intent.putExtra(".online_activity_id", bizInfo.getBizId());
        } else if ("014006".equals(bizInfo.getPostTypeCode())) {//话题
            intent = new Intent(adapter.context, Activity_TopicDetail.class);
            intent.putExtra(".topic_id", bizInfo.getBizId());
        } else if ("014009".equals(bizInfo.getPostTypeCode())) {//话题
            intent = new Intent(adapter.context, Activity_TopicDetail.class);
            intent.putExtra(".topic_id", bizInfo.getBizId());
        }

        // 跳转到对应biz页
        if (intent != null) adapter.context.startActivity(intent);
    }
}
