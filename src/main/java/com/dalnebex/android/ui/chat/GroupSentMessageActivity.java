/*
 * Lets the user send one message to several group members. onCreate sets the title and a "send
 * now" title-bar button, then fills the grid from the member list passed in the intent; sending
 * goes through GroupSentMessageSendClickListener and member taps through the two grid listeners,
 * which share messageInput, selectedMembers and memberAdapter with this activity.
 */
package com.dalnebex.android.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.MemberAdapter;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupSentMessageActivity extends BaseTitleActivity {

    final String TAG = getClass().getSimpleName();

    private MyGridView memberGrid;

    EditText messageInput;

    List<GroupMember> selectedMembers;

    MemberAdapter memberAdapter;

    String messageText;

    /**
     * Request code kept on the activity; nothing in this class starts an activity with it.
     */
    private final int requestCode = 100;

    AdapterView.OnItemClickListener memberClickListener = new GroupSentMessageItemClickListener(this);

    AdapterView.OnItemLongClickListener memberLongClickListener = new GroupSentMessageItemLongClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_sent_message);
        setTitle(R.string.group_sent_message);
        initViews();
        loadMembers();
    }

    private void initViews() {
        memberGrid = (MyGridView) findViewById(R.id.group_members);
        messageInput = (EditText) findViewById(R.id.group_name_edit);
        rightButton.setText(R.string.send_now);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new GroupSentMessageSendClickListener(this));
        memberAdapter = new MemberAdapter(this);
        memberGrid.setAdapter(memberAdapter);
    }

    /**
     * The intent list is copied before entries are removed, so the caller's list is left
     * unchanged. When the list is null or empty, selectedMembers stays empty and the adapter keeps
     * whatever it already held.
     */
    private void loadMembers() {
        selectedMembers = new ArrayList<GroupMember>();
        List<GroupMember> allMembers = (List<GroupMember>) getIntent().getSerializableExtra(
                ".member_list");

        if (allMembers != null && allMembers.size() > 0) {
            List<GroupMember> members = new ArrayList<GroupMember>(allMembers);
            // drop the current user if listed first
            if (members.get(0).getAccountId()
                    .equals(UserSession.getAccountId(GroupSentMessageActivity.this))) {
                members.remove(0);
            }

            // filter duplicated members
            for (int i = 0; i < members.size(); i++) {
                boolean exists = false;
                for (int j = 0; j < selectedMembers.size(); j++) {
                    if (members.get(i).getAccountId()
                            .equals(selectedMembers.get(j).getAccountId())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    selectedMembers.add(members.get(i));
                }
            }

            // The adapter receives selectedMembers itself, so later changes to that list show up
            // after notifyDataSetChanged.
            memberAdapter.replaceMembers(selectedMembers);
            memberAdapter.notifyDataSetChanged();
        }
    }

}
