/*
 * Lets the user choose what to report: four text items share one AccusationClickListener, and the
 * category item's label names the kind of content. The type and id come from the launching intent,
 * and a successful result for request code 0 closes this screen as well.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalnebex.android.R;

/**
 * 被举报信息
 */
public class AccusationListActivity extends BaseTitleActivity {

    private TextView userView;
    private TextView timeView;
    private TextView statusView;
    private TextView categoryView;

    int accusationType = 1;
    String accusationId = "";
    /**
     * This listener is built during field initialisation, so it receives this activity before
     * onCreate runs.
     */
    View.OnClickListener clickListener = new AccusationClickListener(this);

    private void initViews() {

        userView = (TextView) findViewById(R.id.accusationproduct_rdgrp_1);
        timeView = (TextView) findViewById(R.id.accusationproduct_rdgrp_2);
        statusView = (TextView) findViewById(R.id.accusationproduct_rdgrp_3);
        categoryView = (TextView) findViewById(R.id.accusationproduct_rdgrp_diyi);

        // The label follows the type: 1 product, 2 event, 3 topic, 4 seminar, 5 circle, 6 article.
        // Any other value, including the missing-extra default 0, keeps the layout's own text.
        if (accusationType == 1) {
            categoryView.setText(getString(R.string.accusation_title, "产品"));
        } else if (accusationType == 2) {
            categoryView.setText(getString(R.string.accusation_title, "活动"));
        } else if (accusationType == 3) {//话题
            categoryView.setText(getString(R.string.accusation_title, "话题"));
        } else if (accusationType == 4) {//研讨会
            categoryView.setText(getString(R.string.accusation_title, "研讨会"));
        } else if (accusationType == 5) {//圈子
            categoryView.setText(getString(R.string.accusation_title, "圈子"));
        } else if (accusationType == 6) {
            categoryView.setText(getString(R.string.accusation_title, "文章"));
        }


        userView.setOnClickListener(clickListener);
        timeView.setOnClickListener(clickListener);
        statusView.setOnClickListener(clickListener);
        categoryView.setOnClickListener(clickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishing here sends the user back past this list once the next screen reports success.
        // Other request codes and cancellations leave the list open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //返回成功时关闭页面
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accusation_list);
        setTitle(R.string.history_accusation);
        // This is read before initViews so the label check sees the intent's value. It always
        // replaces the field's start value of 1, using 0 when the extra is absent.
        accusationType = getIntent().getIntExtra(".accusation_type", 0);
        accusationId = getIntent().getStringExtra(".accusation_id");
        initViews();
    }
}
