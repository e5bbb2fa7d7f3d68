/*
 * Lets a user edit a group's intro text. onCreate inflates the layout, and initViews binds the
 * field, counter and submit button, with submit starting disabled. loadGroupIntro then prefills
 * the field from the ChatGroup in the ".chatgroup" extra.
 */
package com.dalnebex.android.ui.group;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.common.lib.util.StringUtils;

/**
 * 更改简介
 */
public class ChangeGroupIntroActivity extends BaseTitleActivity {

    final String tag = getClass().getSimpleName();

    EditText inputField;
    TextView counterView;
    Button submitButton;

    ChatGroup chatGroup;
    String draft;

    private void initViews() {
        inputField = (EditText) findViewById(R.id.introduction_edittext);
        submitButton = (Button) findViewById(R.id.change_intro_submit_button);
        counterView = (TextView) findViewById(R.id.ci_char_count_textview);

        // The counter reuses the announcement character-count string and starts at zero.
        counterView.setText(String.format(getString(R.string.group_announcement_char_count), 0));

        inputField.addTextChangedListener(new GroupIntroTextWatcher(this));
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new GroupIntroSaveClickListener(this));
    }

    /**
     * Submit is disabled again only inside the prefill branch. With no group, or an intro that
     * StringUtils.isNotEmpty rejects, the field stays empty and submit keeps the state from initViews.
     */
    private void loadGroupIntro() {
        chatGroup = (ChatGroup) getIntent().getSerializableExtra(".chatgroup");
        if (chatGroup != null && StringUtils.isNotEmpty(chatGroup.getGroupIntro())) {
            inputField.setText(chatGroup.getGroupIntro());
            // setText notifies the watcher from initViews, so disabling afterwards leaves submit
            // off whatever the watcher did for the prefilled text.
            submitButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_group_intro);
        setTitle(R.string.title_change_group_intro);

        // initViews must run first, since loadGroupIntro writes into the views it binds.
        initViews();
        loadGroupIntro();
    }
}
