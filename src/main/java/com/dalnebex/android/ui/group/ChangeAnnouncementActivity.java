/*
 * Lets a user edit a group's announcement. onCreate inflates the layout, then initViews binds the
 * field, counter and submit button and attaches their listeners. Only after that does loadGroup
 * read the ChatGroup from the ".chatgroup" extra and prefill the field. The order matters because
 * loadGroup writes into views that initViews looks up.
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
 * 更改公告
 */
public class ChangeAnnouncementActivity extends BaseTitleActivity {

    final String tag = getClass().getSimpleName();

    EditText inputField;
    TextView counterView;
    Button submitButton;

    ChatGroup chatGroup;
    String draft;

    private void initViews() {
        inputField = (EditText) findViewById(R.id.ca_announcement_edittext);
        submitButton = (Button) findViewById(R.id.ca_save_button);
        counterView = (TextView) findViewById(R.id.ca_char_count_textview);

        counterView.setText(String.format(getString(R.string.group_announcement_char_count), 0));

        inputField.addTextChangedListener(new AnnouncementTextWatcher(this));
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new SaveAnnouncementClickListener(this));
    }

    private void loadGroup() {
        chatGroup = (ChatGroup) getIntent().getSerializableExtra(".chatgroup");
        if (chatGroup != null) {
            // The announcement is copied into the field only when StringUtils.isNotEmpty accepts it.
            if (StringUtils.isNotEmpty(chatGroup.getGroupAnnouncement())) {
                inputField.setText(chatGroup.getGroupAnnouncement());
            }
            // setText on the field notifies the watcher added in initViews, so submit is disabled
            // again afterwards and stays off whatever the watcher did for the prefilled text.
            submitButton.setEnabled(false);
            // For the role code "043003" the field can't take focus, so the prefilled text is
            // shown but can't be edited through the field.
            if (chatGroup.getGroupRoleCode().equals("043003")) {
                inputField.setFocusable(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_announcement);
        setTitle(R.string.title_change_group_announcement);

        initViews();
        loadGroup();
    }
}
