/*
 * Collects the text a user enters to ask to join a group. onCreate inflates the layout, takes the
 * group id from the ".chatgroup_id" extra and then runs initViews. initViews turns the title bar's
 * right button into the submit button and hands this activity to both the text watcher and the
 * click listener.
 */
package com.dalnebex.android.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * 申请加入群组
 */
public class ApplyForGroupActivity extends BaseTitleActivity {

    final String tag = getClass().getSimpleName();

    EditText inputField;

    TextView counterView;

    String groupId;
    String groupName;

    private void initViews() {
        inputField = (EditText) findViewById(R.id.apply_input_field);
        counterView = (TextView) findViewById(R.id.apply_counter_textview);

        rightButton.setText(R.string.apply_for_group_submit);
        rightButton.setVisibility(View.VISIBLE);
        // The counter shows zero until the watcher first reacts to typing.
        counterView.setText(String.format(getString(R.string.apply_char_count), 0));

        inputField.addTextChangedListener(new ApplyInputWatcher(this));
        rightButton.setOnClickListener(new ApplyClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_group);
        setTitle(R.string.title_apply_for_group);

        groupId = getIntent().getStringExtra(".chatgroup_id");
        initViews();
    }
}
