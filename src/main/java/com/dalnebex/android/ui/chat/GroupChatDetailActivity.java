/*
 * Shows a group chat's details and settings. onCreate binds the views, looks up the group in
 * ChatGroupManager by the id passed in the intent, and starts LoadGroupInfoTask; bindListeners,
 * which reads members, attaches the grid and setting handlers. Invite and rename results come back
 * through onActivityResult. On leaving, onPause derives a group name unless the user renamed it
 * and publishes the group to CurrentGroupHolder, then onStop saves it to ChatGroupManager and
 * queues it for a server refresh.
 */
package com.dalnebex.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.CurrentGroupHolder;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.MemberAdapter;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class GroupChatDetailActivity extends BaseTitleActivity {

    final String TAG = getClass().getSimpleName();

    private MyGridView memberGrid;

    private LinearLayout nameLayout;

    TextView nameView;

    CheckBox topCheckBox;

    CheckBox saveCheckBox;

    CheckBox notifyCheckBox;

    private TextView clearHistoryView;

    private TextView exitGroupView;

    TextView summaryView;

    String chatGroupId;

    ChatGroup chatGroup;

    List<GroupMember> members;

    MemberAdapter memberAdapter;

    /**
     * Starts at -1; nothing shown in this class reads or changes it.
     */
    private int selectedPosition = -1;

    /**
     * Request code for the invite-members screen; onActivityResult tells it apart from
     * requestName.
     */
    private final int requestMembers = 100;

    private final int requestName = 101;

    /**
     * Set once a rename is accepted, so onPause keeps that name instead of building one from the
     * member list.
     */
    boolean nameChanged = false;

    CompoundButton.OnCheckedChangeListener topCheckListener = new ChatSettingCheckListener(this);

    CompoundButton.OnCheckedChangeListener notifyCheckListener = new NotifyCheckListener(this);

    CompoundButton.OnCheckedChangeListener saveCheckListener = new SaveInContactsCheckListener(this);

    AdapterView.OnItemClickListener memberItemClickListener = new MemberItemClickListener(this);

    AdapterView.OnItemLongClickListener memberItemLongClickListener = new MemberItemLongClickListener(this);

    View.OnClickListener actionClickListener = new ActionClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_chat_detail);
        initViews();
        loadGroup();
    }

    private void initViews() {
        memberGrid = (MyGridView) findViewById(R.id.room_member_gridview);
        nameLayout = (LinearLayout) findViewById(R.id.chat_name_layout);
        nameView = (TextView) findViewById(R.id.chat_name);
        // The ids do not follow the field names: topCheckBox uses mute_button, saveCheckBox uses
        // pin_button and notifyCheckBox uses save_button.
        topCheckBox = (CheckBox) findViewById(R.id.mute_button);
        saveCheckBox = (CheckBox) findViewById(R.id.pin_button);
        notifyCheckBox = (CheckBox) findViewById(R.id.save_button);
        clearHistoryView = (TextView) findViewById(R.id.clear_history_button);
        exitGroupView = (TextView) findViewById(R.id.exit_chat_button);
        summaryView = (TextView) findViewById(R.id.summary_button);
        memberAdapter = new MemberAdapter(this);
        memberGrid.setAdapter(memberAdapter);
    }

    private void loadGroup() {
        // The group is looked up with TYPE_DEFAULT; a null result here would surface later in
        // onPause and onStop, which use chatGroup without a null check.
        chatGroupId = getIntent().getStringExtra(".chatgroup_id");
        ChatGroupManager manager = ChatGroupManager.getInstance(this);
        chatGroup = manager.findGroup(chatGroupId, ChatGroupManager.TYPE_DEFAULT);
        new LoadGroupInfoTask(this).execute(new Void[0]);
    }

    /**
     * Requires members to be non-null and non-empty, because members.get(0) is read
     * unconditionally. The loop stops at the first member whose role code is "043001" and sets the
     * flag only if that member is the current account; later members with the same code are never
     * looked at.
     */
    final void bindListeners() {
        // the first group manager in the list decides whether the current user manages the group
        boolean isCurrentUserManager = false;
        for (int j = 0; j < members.size(); j++) {
            GroupMember member = members.get(j);
            if (member == null || !member.getRoleCodeInGroup().equals("043001"))
                continue;

            if (member.getAccountId().equals(UserSession.getAccountId(GroupChatDetailActivity.this)))
                isCurrentUserManager = true;
            break;
        }

        // The first entry of members is compared with the signed-in account, so that member also
        // gets the long-click handler.
        boolean creatorIsCurrentUser = false;
        if (members.get(0).getAccountId().equals(UserSession.getAccountId(this)))
            creatorIsCurrentUser = true;

        // only the group manager or the first listed member may long-click members
        if (isCurrentUserManager || creatorIsCurrentUser)
            memberGrid.setOnItemLongClickListener(memberItemLongClickListener);
        else
            memberGrid.setOnItemLongClickListener(null);
        // Plain clicks, the name row, clear history, exit and all three check boxes are wired for
        // every user, whatever the role check found.
        memberGrid.setOnItemClickListener(memberItemClickListener);
        nameLayout.setOnClickListener(actionClickListener);
        clearHistoryView.setOnClickListener(actionClickListener);
        exitGroupView.setOnClickListener(actionClickListener);
        notifyCheckBox.setOnCheckedChangeListener(notifyCheckListener);
        saveCheckBox.setOnCheckedChangeListener(saveCheckListener);
        topCheckBox.setOnCheckedChangeListener(topCheckListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty invited list starts AddMembersTask; a cancelled result or an empty list
        // changes nothing.
        if (requestCode == requestMembers) { // invite members
            if (resultCode == Activity.RESULT_OK) {
                List<GroupMember> newMembers = (List<GroupMember>) data
                        .getSerializableExtra(".member_list");
                if (newMembers != null && newMembers.size() > 0)
                    new AddMembersTask(this, newMembers).execute(new Void[0]);
            }
        } else if (requestCode == requestName) { // set chat name
            // An empty name is ignored, so nameChanged stays false and onPause will still derive a
            // name.
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra(".chatgroup_name");
                if (StringUtils.isNotEmpty(name)) {
                    nameView.setText(name);
                    chatGroup.setGroupName(name);
                    nameChanged = true;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode Back only leaves edit mode and redraws the grid; a second Back closes the
        // screen.
        if (memberAdapter.isEditMode()) {
            memberAdapter.setEditMode(false);
            memberAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without a rename, members after index 0 are joined with "、", using the real name or
        // nickname as isShowRealName says and the account id when that is empty. For example,
        // members [me, Ann, Bo] give "Ann、Bo". A null list or one with a single member gets the
        // default group name.
        if (!nameChanged) {
            if (chatGroup.getMembers() != null && chatGroup.getMembers().size() > 1) {
                String str = "";
                for (int i = 0; i < chatGroup.getMembers().size(); i++) {
                    if (i != 0) {
                        String name = "";
                        if (chatGroup.getMembers().get(i).isShowRealName())
                            name = chatGroup.getMembers().get(i).getName();
                        else
                            name = chatGroup.getMembers().get(i).getNickName();
                        if (StringUtils.isEmpty(name)) {
                            name = chatGroup.getMembers().get(i).getAccountId();
                        }
                        str += name + "、";
                    }
                }
                // Removes the trailing "、" left by the loop; str cannot be empty here, because
                // each loop pass appends at least the separator.
                if (StringUtils.isNotEmpty(str) && str.length() > 0) {
                    str = str.substring(0, str.length() - 1);
                }

                chatGroup.setGroupName(str);
            } else {
                chatGroup.setGroupName(getString(R.string.default_chat_group_name));
            }
        }

        // The group is published on every pause, whether or not the name was rebuilt.
        CurrentGroupHolder.setCurrent(chatGroup);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Assumes the member list is non-empty. A trailing member with a null account id is
        // dropped before the group is saved by its row id, and the group id is then queued for a
        // refresh.
        if (chatGroup.getMembers().get(chatGroup.getMembers().size() - 1).getAccountId() == null) {
            chatGroup.getMembers().remove(chatGroup.getMembers().size() - 1);
        }
        ChatGroupManager groupManager = ChatGroupManager.getInstance(this);
        groupManager.updateGroup(chatGroup.getRowId(), chatGroup);
        ChatGroupApi.addPendingRefreshGroup(this, chatGroup.getGroupId());
    }
}
