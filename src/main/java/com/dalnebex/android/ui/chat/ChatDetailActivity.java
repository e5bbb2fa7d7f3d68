/*
 * Chat group details screen. onCreate sets the layout and binds the views, putting a MemberAdapter
 * on the member grid. loadData then reads the group id from the intent, looks up the ChatGroup
 * through ChatGroupManager, and starts LoadChatDetailTask with this activity. The listener objects
 * are fields built with this activity, and bindListeners attaches them to the views. On stop,
 * chatGroup is written back through ChatGroupManager and its group id is queued for refresh, so
 * chatGroup must be loaded before the activity stops.
 */
package com.dalnebex.android.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.MemberAdapter;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class ChatDetailActivity extends BaseTitleActivity {

	private MyGridView membersGrid;
	CheckBox topCheckBox;
	CheckBox notifyCheckBox;
	private TextView clearHistoryView;
	private TextView exitView;

	private int selectedIndex = -1;

	List<GroupMember> members;
	MemberAdapter memberAdapter;
	ChatGroup chatGroup;
	String chatGroupId;

	final String tag = getClass().getSimpleName();

	private void initViews() {
		membersGrid = (MyGridView) findViewById(R.id.gv_chatinfo_chatdetail);
		topCheckBox = (CheckBox) findViewById(R.id.cb_nodisturb_chatdetail);
		notifyCheckBox = (CheckBox) findViewById(R.id.cb_top_chatdetail);
		clearHistoryView = (TextView) findViewById(R.id.tv_clearhistory_chatdetail);
		exitView = (TextView) findViewById(R.id.tv_exit_chatdetail);

		memberAdapter = new MemberAdapter(this);
		membersGrid.setAdapter(memberAdapter);
	}

	private void loadData() {
		chatGroupId = getIntent().getStringExtra(".chatgroup_id");
		// TYPE_DEFAULT selects which kind of group is searched. ChatGroupManager is reached
		// through getInstance(this), the same accessor onStop uses to save the group.
		chatGroup = ChatGroupManager.getInstance(this).findGroup(chatGroupId, ChatGroupManager.TYPE_DEFAULT);
		new LoadChatDetailTask(this).execute(new Void[0]);
	}

	CompoundButton.OnCheckedChangeListener topListener = new TopToggleListener(this);
	/**
	 * This listener is attached to notifyCheckBox in bindListeners.
	 */
	CompoundButton.OnCheckedChangeListener notifyListener = new NotifyToggleListener(this);
	AdapterView.OnItemClickListener memberClickListener = new SingleChatMemberItemClickListener(this);
	View.OnClickListener clickListener = new ClearHistoryClickListener(this);

	/**
	 * One click listener instance serves both the clear-history and the exit views, so the view
	 * passed to it is what tells the two apart.
	 */
	final void bindListeners() {
		membersGrid.setOnItemClickListener(this.memberClickListener);
		clearHistoryView.setOnClickListener(this.clickListener);
		exitView.setOnClickListener(this.clickListener);
		notifyCheckBox.setOnCheckedChangeListener(this.notifyListener);
		topCheckBox.setOnCheckedChangeListener(this.topListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatinfo);
		setTitle(R.string.tip_chatdetail);
		initViews();
		loadData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 去掉末尾没有账号的成员项
		if (this.chatGroup.getMembers().get(chatGroup.getMembers().size() - 1).getAccountId() == null) {
			chatGroup.getMembers().remove(chatGroup.getMembers().size() - 1);
		}

		// The member list must hold at least one entry when onStop runs, because its last element
		// is read unconditionally. The group is saved by its row id, and then its group id is
		// queued with ChatGroupApi.
		ChatGroupManager.getInstance(this).updateGroup(chatGroup.getRowId(), chatGroup);
		ChatGroupApi.addPendingRefreshGroup(this, chatGroup.getGroupId());
	}
}
