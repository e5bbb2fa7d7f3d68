/*
 * Collects a name and an intro for a new group. initViews makes the title bar's right button the
 * confirm button and wires a watcher on the intro field to its counter. submit checks both fields,
 * stores them in groupName and intro, and starts FillInGroupInfoTask only when both pass. The
 * title bar back button and the system back key both open a confirm dialog instead of closing the
 * screen directly.
 */
package com.dalnebex.android.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.ConfirmDialog;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

/**
 * 输入群名和简介
 */
public class FillInGroupInfoActivity extends BaseTitleActivity {

    final String tag = getClass().getSimpleName();

    private EditText introField;
    TextView counterView;

    private EditText nameField;

    String groupName;
    String intro;

    private void initViews() {
        nameField = (EditText) findViewById(R.id.group_name_edittext);
        introField = (EditText) findViewById(R.id.group_intro_input_edittext);
        rightButton.setText(R.string.ok);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new FillInGroupInfoClickListener(this));
        counterView = (TextView) findViewById(R.id.group_intro_charcount_textview);
        counterView.setText(String.format(getString(R.string.group_announcement_char_count), 0));

        introField.addTextChangedListener(new FillInIntroTextWatcher(this));
    }

    /**
     * An empty name stops at the first toast. Otherwise any intro under 15 characters is rejected,
     * including an empty one: 14 characters shows the hint toast, while 15 or more starts the
     * task.
     */
    final void submit() {
        groupName = nameField.getText().toString();
        if (StringUtils.isEmpty(groupName)) {
            ToastUtil.showToast(FillInGroupInfoActivity.this, getString(R.string.not_fill_in_group_name));
        } else {
            intro = introField.getText().toString();
            if (StringUtils.isEmpty(intro) || intro.length() < 15) {
                ToastUtil.showToast(FillInGroupInfoActivity.this, getString(R.string.club_intro_hint));
            } else {
                // The task receives the activity, with groupName and intro already holding the
                // submitted values.
                new FillInGroupInfoTask(FillInGroupInfoActivity.this).execute();
            }
        }
    }

    private void showExitDialog() {
        ConfirmDialog.showExitDialog(FillInGroupInfoActivity.this,
                R.string.giving_up_the_establishment_of_the_club_information_do_not_save);
    }

    @Override
    public void onBackClick(View view) {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_in_group_information_activity);
        setTitle(R.string.title_fill_in_group_info);

        initViews();
    }
}
