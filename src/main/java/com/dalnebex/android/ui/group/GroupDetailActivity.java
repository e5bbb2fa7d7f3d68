/*
 * Shows one chat group's details and lets the viewer act on it according to a role code. onCreate
 * swaps the window content for a vertical LinearLayout holding the detail layout, binds its views,
 * reads the group id and chat-origin flag from the intent, and starts GroupLoadTask. renderGroup
 * fills the views from chatGroup, and applyRoleState sets visible actions and attaches listeners.
 * When the screen was opened from chat, the group passes through CurrentGroupHolder on pause and
 * is re-rendered on resume. Share callbacks act on the loaded group, and onStop writes the group
 * to local storage through ChatGroupManager.
 */
package com.dalnebex.android.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.CurrentGroupHolder;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.MemberAdapter;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.ui.AccusationListActivity;
import com.dalnebex.android.ui.ShareActivity;
import com.dalnebex.android.ui.ShareSubmitTask;
import com.dalnebex.android.ui.chat.ShareToChatActivity;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.view.RoundAngleImageView;
import com.common.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailActivity extends ShareActivity {

    final String tag = getClass().getSimpleName();

    String groupId;

    ChatGroup chatGroup;
    List<GroupMember> members;
    List<GroupMember> guests;
    List<GroupMember> admins;
    /**
     * Full member list, scanned only to find the owner.
     */
    private List<GroupMember> allMembers;

    private MemberAdapter adminAdapter;
    private MemberAdapter memberAdapter;
    private MemberAdapter guestAdapter;

    /**
     * Set from the ".group_from_chat" extra; it decides whether onPause hands chatGroup to
     * CurrentGroupHolder.
     */
    private boolean fromChat;

    /**
     * Request codes matched in onActivityResult: member selection and join application.
     */
    private final int requestSelectMembers = 100;
    private final int requestApply = 101;
    /**
     * Set true whenever onCreate or onNewIntent starts a new load.
     */
    boolean needReloadFlag = true;
    /**
     * While true, onStop skips writing the group to local storage.
     */
    boolean skipSave = false;
    /**
     * Fixed code passed to the share calls and used as the BadgeCounter flag key in onResume.
     */
    private String roleCode = "014005";
    /**
     * Assigned by renderGroup and never reset there, so a group with no "043001" member keeps the
     * owner from an earlier render.
     */
    GroupMember owner = null;

    /**
     * These listeners are built when the activity object is constructed, each holding this
     * activity; applyRoleState attaches them.
     */
    AdapterView.OnItemClickListener memberClickListener = new GroupMemberItemClickListener(this);
    CompoundButton.OnCheckedChangeListener pinListener = new ChatGroupCheckedListener(this);
    CompoundButton.OnCheckedChangeListener notifyListener = new GroupFlagToggleListener(this);
    CompoundButton.OnCheckedChangeListener announcementTopListener = new GroupSettingToggleListener(this);
    View.OnClickListener clickListener = new GroupDetailMenuClickListener(this);

    /**
     * Holds all content; created by initRootLayout and the target of both setContentView
     * overrides.
     */
    private LinearLayout rootLayout;

    private RelativeLayout titleBar;
    private RelativeLayout infoRow;
    private LinearLayout detailLayout;
    private TextView unreadView;
    ScrollView scrollView;
    private TextView introView;
    private TextView titleView;
    private TextView groupNumberView;
    private RoundAngleImageView avatarView;
    private TextView ownerNameView;
    private TextView memberCountView;
    private TextView roleView;
    private View roleDividerTop;
    private View roleDividerBottom;
    private TextView editView;
    private TextView announcementView;
    private CheckBox pinCheck;
    CheckBox notifyCheck;
    private LinearLayout manageLayout;
    private LinearLayout inviteSection;
    CheckBox announcementTopCheck;
    private TextView inviteView;

    private LinearLayout adminSection;
    private TextView adminLabel;
    private MyGridView adminGrid;

    private LinearLayout memberSection;
    private TextView memberLabel;
    private MyGridView memberGrid;

    private LinearLayout guestSection;
    private TextView guestLabel;
    private MyGridView guestGrid;

    private LinearLayout reportSection;
    private TextView reportView;

    private TextView quitView;
    private TextView transferView;
    private TextView dismissView;
    private LinearLayout muteSection;

    private Button actionButton;

    private View bottomContainer;
    private RelativeLayout leaveBar;
    private RelativeLayout joinBar;
    private RelativeLayout cancelBar;

    /**
     * Configures actions for the viewer's role code. "043001" gets an arrow and a click listener
     * on the edit row, plus the manage section, with dismiss hidden; the transfer row shows only
     * when groupType is "018007". "043002" and "043003" get a plain edit row with dismiss shown,
     * and "043003" also hides manage and report. Any other code, including null, switches the
     * button to the retry text and hides the invite, mute and report sections. None of the other
     * branches shows those three sections again.
     */
    final void applyRoleState(String roleCode, String groupType) {

        if ("043001".equals(roleCode)) {
            editView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                    .getDrawable(R.drawable.btn_forward_arrow_icon), null);
            memberCountView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.btn_forward_arrow_icon), null);
            editView.setOnClickListener(clickListener);
            manageLayout.setVisibility(View.VISIBLE);
            dismissView.setVisibility(View.GONE);
            actionButton.setText(R.string.disband);
            if ("018007".equals(groupType)) {
                transferView.setVisibility(View.VISIBLE);
            } else {
                transferView.setVisibility(View.GONE);
            }
            inviteView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.VISIBLE);
            quitView.setVisibility(View.VISIBLE);

        } else if ("043002".equals(roleCode)) {
            editView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            memberCountView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.btn_forward_arrow_icon), null);
            editView.setOnClickListener(null);
            manageLayout.setVisibility(View.VISIBLE);
            dismissView.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.disband);
            transferView.setVisibility(View.GONE);
            inviteView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.VISIBLE);
            quitView.setVisibility(View.VISIBLE);

        } else if ("043003".equals(roleCode)) {
            editView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            memberCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                    .getDrawable(R.drawable.btn_forward_arrow_icon), null);
            editView.setOnClickListener(null);
            dismissView.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.disband);
            transferView.setVisibility(View.GONE);
            inviteView.setVisibility(View.VISIBLE);
            manageLayout.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
            quitView.setVisibility(View.VISIBLE);

        } else {
            editView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            editView.setOnClickListener(null);
            actionButton.setText(R.string.retry_g);
            inviteView.setVisibility(View.GONE);
            inviteSection.setVisibility(View.GONE);
            muteSection.setVisibility(View.GONE);
            reportSection.setVisibility(View.GONE);
            inviteView.setCompoundDrawables(null, null, null, null);
            memberCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                    .getDrawable(R.drawable.btn_forward_arrow_icon), null);
        }

        // Listeners are attached whatever the role, so a role only changes what is visible and
        // whether the edit row reacts. Calling this again replaces the same listeners rather than
        // stacking them.
        memberCountView.setOnClickListener(clickListener);
        inviteView.setOnClickListener(clickListener);
        roleView.setOnClickListener(clickListener);
        reportView.setOnClickListener(clickListener);
        quitView.setOnClickListener(clickListener);
        dismissView.setOnClickListener(clickListener);
        transferView.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        memberLabel.setOnClickListener(clickListener);
        adminLabel.setOnClickListener(clickListener);
        guestLabel.setOnClickListener(clickListener);

        detailLayout.setOnClickListener(new GroupDetailRefreshListener(GroupDetailActivity.this));
        pinCheck.setOnCheckedChangeListener(pinListener);
        notifyCheck.setOnCheckedChangeListener(notifyListener);
        announcementTopCheck.setOnCheckedChangeListener(announcementTopListener);
        adminGrid.setOnItemClickListener(memberClickListener);
        memberGrid.setOnItemClickListener(memberClickListener);
        guestGrid.setOnItemClickListener(memberClickListener);
    }

    /**
     * Clears everything under the window's content view, puts a vertical LinearLayout there and
     * inflates the detail layout into it. Later setContentView calls, which this class overrides,
     * add to that LinearLayout, so anything set afterwards stacks below the detail layout.
     */
    private void initRootLayout() {
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        container.removeAllViews();

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        container.addView(rootLayout);

        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.activity_chat_group_detail, rootLayout, true);
    }

    /**
     * Every lookup searches the layout inflated by initRootLayout. The three bars are looked up
     * inside bottomContainer, so their ids must sit under action_bar_container.
     */
    private void bindViews() {
        titleBar = (RelativeLayout) findViewById(R.id.cgd_title_layout);

        infoRow = (RelativeLayout) findViewById(R.id.cgd_new_unread_rl);
        detailLayout = (LinearLayout) findViewById(R.id.cgd_detail_layout);

        unreadView = (TextView) findViewById(R.id.cgd_new_unread);
        scrollView = (ScrollView) findViewById(R.id.cgd_scrollview);
        introView = (TextView) findViewById(R.id.cgd_group_info_summary_textview);
        titleView = (TextView) findViewById(R.id.cgd_group_name_textview);
        groupNumberView = (TextView) findViewById(R.id.cgd_group_number_textview);

        avatarView = (RoundAngleImageView) findViewById(R.id.cgd_owner_avatar);
        ownerNameView = (TextView) findViewById(R.id.cgd_owner_name);
        memberCountView = (TextView) findViewById(R.id.cgd_member_count);
        roleView = (TextView) findViewById(R.id.cgd_role);
        roleDividerTop = findViewById(R.id.role_divider_top);
        roleDividerBottom = findViewById(R.id.role_divider_bottom);
        editView = (TextView) findViewById(R.id.cgd_edit);
        announcementView = (TextView) findViewById(R.id.cgd_group_announcement);

        pinCheck = (CheckBox) findViewById(R.id.cgd_pin_checkbox);
        notifyCheck = (CheckBox) findViewById(R.id.cgd_message_notify_checkbox);
        manageLayout = (LinearLayout) findViewById(R.id.cgd_manage_layout);
        announcementTopCheck = (CheckBox) findViewById(R.id.cgd_verification_checkbox);
        inviteView = (TextView) findViewById(R.id.cgd_invite);

        adminSection = (LinearLayout) findViewById(R.id.admin_section);
        adminLabel = (TextView) findViewById(R.id.cgd_admin_label);
        adminGrid = (MyGridView) findViewById(R.id.cgd_admin_gridview);

        memberSection = (LinearLayout) findViewById(R.id.member_section);
        memberLabel = (TextView) findViewById(R.id.cgd_member_label);
        memberGrid = (MyGridView) findViewById(R.id.cgd_member_gridview);

        guestSection = (LinearLayout) findViewById(R.id.guest_section);
        guestLabel = (TextView) findViewById(R.id.cgd_guest_label);
        guestGrid = (MyGridView) findViewById(R.id.cgd_guest_gridview);

        reportView = (TextView) findViewById(R.id.cgd_report);
        quitView = (TextView) findViewById(R.id.cgd_quit_group);
        dismissView = (TextView) findViewById(R.id.cgd_dismiss_group);
        transferView = (TextView) findViewById(R.id.cgd_transfer_group);
        actionButton = (Button) findViewById(R.id.cgd_join_button);
        inviteSection = (LinearLayout) findViewById(R.id.cgd_invite_layout);
        muteSection = (LinearLayout) findViewById(R.id.cgd_mute_layout);
        reportSection = (LinearLayout) findViewById(R.id.cgd_report_layout);

        infoRow.setOnClickListener(new GroupDetailBackListener(this));

        bottomContainer = findViewById(R.id.action_bar_container);
        leaveBar = (RelativeLayout) bottomContainer.findViewById(R.id.action_leave_bar);
        joinBar = (RelativeLayout) bottomContainer.findViewById(R.id.action_join_bar);
        cancelBar = (RelativeLayout) bottomContainer.findViewById(R.id.action_cancel_bar);

        // The join bar starts visible; onCreate's showEmptyState then sets the full bar state.
        joinBar.setVisibility(View.VISIBLE);
        leaveBar.setOnClickListener(new GroupDetailLoadListener(this));
        adminGrid.setFocusable(false);
        memberGrid.setFocusable(false);
        guestGrid.setFocusable(false);
    }

    /**
     * Fills every view from chatGroup and does nothing while chatGroup is null. Each call builds
     * new adapters for the three grids, so a second render replaces the shown lists rather than
     * extending them.
     */
    final void renderGroup() {
        if (chatGroup != null) {
            // A can-reserve count of -1 selects the title format without a capacity. Otherwise
            // both figures are shown: 12 reserved out of 50 gives the capacity format with 12 and
            // 50.
            if (chatGroup.getGroupCanResvCnt() == -1) {
                titleView.setText(String.format(getString(R.string.group_number),
                        chatGroup.getGroupTypeName(), chatGroup.getGroupResvCnt()));
            } else {
                titleView.setText(String.format(getString(R.string.capacity_group_number),
                        chatGroup.getGroupTypeName(), chatGroup.getGroupResvCnt(),
                        chatGroup.getGroupCanResvCnt()));
            }
            groupNumberView.setText(chatGroup.getGroupId());
            memberCountView.setText(String.format(
                    getResources().getString(R.string.chat_group_member_count),
                    chatGroup.getGroupResvCnt()));
            // introView receives the group name, and announcementView, further down, receives the
            // group intro.
            introView.setText(chatGroup.getGroupName());
            // The role label and its dividers are made visible before the type check, so a
            // re-render shows them again after an unmatched type hid them. Types "018005",
            // "018003" and "018006" each pick a label.
            roleView.setVisibility(View.VISIBLE);
            roleDividerTop.setVisibility(View.VISIBLE);
            roleDividerBottom.setVisibility(View.VISIBLE);
            if (chatGroup.getGroupType().equals("018005")) {
                roleView.setText(R.string.chat_group_role_name_induction);
            } else if (chatGroup.getGroupType().equals("018003")) {
                roleView.setText(R.string.chat_group_role_name_training);
            } else if (chatGroup.getGroupType().equals("018006")) {
                roleView.setText(R.string.chat_group_role_name_general);
            } else {
                roleView.setVisibility(View.GONE);
                roleDividerTop.setVisibility(View.GONE);
                roleDividerBottom.setVisibility(View.GONE);
            }
            announcementView.setText(chatGroup.getGroupIntro());
            pinCheck.setChecked(chatGroup.isTop());
            notifyCheck.setChecked(chatGroup.isMsgNotify());
            announcementTopCheck.setChecked(chatGroup.isTopFlag());

            // The owner is the first member whose role code in the group is "043001"; the loop
            // stops there.
            allMembers = chatGroup.getMembers();
            if (allMembers != null && allMembers.size() > 0) {
                for (int i = 0; i < allMembers.size(); i++) {
                    if (allMembers.get(i).getRoleCodeInGroup().equals("043001")) {
                        owner = allMembers.get(i);
                        break;
                    }
                }
            }

            if (owner != null) {
                if (StringUtils.isEmpty(owner.getHeadImgUrl())) {
                    avatarView.setImageResource(R.drawable.category_default_icon);
                } else {
                    // An empty head image URL shows the default icon; otherwise Universal Image
                    // Loader loads the URL into the view.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(owner.getHeadImgUrl(), avatarView);
                }

                avatarView.setOnClickListener(new OwnerNameCardClickListener(this));
                // isShowRealName chooses between the real name and the nickname.
                if (owner.isShowRealName()) {
                    ownerNameView.setText(owner.getName());
                } else {
                    ownerNameView.setText(owner.getNickName());
                }
            }

            // The admin grid is filled from getGuests(), the member grid from getFriends() and the
            // guest grid from getFollowings(). An empty or null list hides its section.
            admins = chatGroup.getGuests();
            if (admins != null && admins.size() > 0) {
                adminSection.setVisibility(View.VISIBLE);

                List<GroupMember> shownAdmins = admins;
                // Above 8 entries the label gets an arrow and only the first 8 go to the grid.
                // With 11 admins, indexes 0 to 7 are shown and 3 are left out.
                if (admins.size() > 8) {// 只显示前8个
                    adminLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                            .getDrawable(R.drawable.btn_forward_arrow_icon), null);
                    List<GroupMember> eightAdmin = new ArrayList<GroupMember>();
                    for (int i = 0; i < 8; i++) {
                        eightAdmin.add(admins.get(i));
                    }
                    shownAdmins = eightAdmin;
                } else {
                    adminLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                adminAdapter = new MemberAdapter(this);
                adminGrid.setAdapter(adminAdapter);
                adminAdapter.replaceMembers(shownAdmins);
                adminAdapter.notifyDataSetChanged();
            } else {
                adminSection.setVisibility(View.GONE);
            }

            // onResume parses this text with Integer.parseInt, which throws unless the text is a
            // decimal integer.
            unreadView.setText(chatGroup.getSharedCnt());

            members = chatGroup.getFriends();
            if (members != null && members.size() > 0) {
                memberSection.setVisibility(View.VISIBLE);

                // The label shows the full member count even when the grid is cut to 8: 20 friends
                // give a label of 20 and 8 avatars.
                memberLabel
                        .setText(String.format(getString(R.string.label_members), members.size()));
                memberAdapter = new MemberAdapter(this);
                memberGrid.setAdapter(memberAdapter);

                List<GroupMember> shownMembers = members;
                if (members.size() > 8) {// 只显示前8个
                    memberLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                            .getDrawable(R.drawable.btn_forward_arrow_icon), null);
                    List<GroupMember> eightMembers = new ArrayList<GroupMember>();
                    for (int i = 0; i < 8; i++) {
                        eightMembers.add(members.get(i));
                    }
                    shownMembers = eightMembers;
                } else {
                    memberLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                memberAdapter.replaceMembers(shownMembers);
                memberAdapter.notifyDataSetChanged();
            } else {
                memberSection.setVisibility(View.GONE);
            }

            guests = chatGroup.getFollowings();
            // The label is reset to zero first, so a group without followings doesn't keep the
            // count from an earlier render.
            guestLabel.setText(String.format(getString(R.string.label_guests), 0));
            if (guests != null && guests.size() > 0) {
                guestLabel.setText(String.format(getString(R.string.label_guests), guests.size()));
                guestSection.setVisibility(View.VISIBLE);
                guestAdapter = new MemberAdapter(this);
                guestGrid.setAdapter(guestAdapter);

                List<GroupMember> shownGuests = guests;
                if (guests.size() > 8) {// 只显示前8个
                    guestLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                            .getDrawable(R.drawable.btn_forward_arrow_icon), null);
                    List<GroupMember> eightGuests = new ArrayList<GroupMember>();
                    for (int i = 0; i < 8; i++) {
                        eightGuests.add(guests.get(i));
                    }
                    shownGuests = eightGuests;
                } else {
                    guestLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                guestAdapter.replaceMembers(shownGuests);
                guestAdapter.notifyDataSetChanged();
            } else {
                guestSection.setVisibility(View.GONE);
            }
            detailLayout.setVisibility(View.VISIBLE);
            // The scroll is posted rather than done directly, so it runs after the current UI work
            // that refilled the grids.
            scrollView.post(new ScrollToTopRunnable(this));
        }
    }

    /**
     * Shares the scroll view's content on the chosen channel, together with the group id, roleCode
     * and group name. Nothing happens before a group is loaded.
     */
    @Override
    protected void onShareChannelChosen(int channel) {
        if (chatGroup != null) {
            shareScrollView(channel, scrollView, chatGroup.getGroupId(), roleCode,
                    chatGroup.getGroupName());
        }
    }

    @Override
    protected void onShareSucceeded() {
        if (chatGroup != null) {
            // A RecommendInfo with type 102009 carries the group id and name to
            // ShareToChatActivity.
            RecommendInfo recommend = new RecommendInfo();
            recommend.setRecommendId(chatGroup.getGroupId());
            recommend.setRecommendName(chatGroup.getGroupName());
            recommend.setRecommendType(102009);
            Intent intent = new Intent(this, ShareToChatActivity.class);
            intent.putExtra(".chat_recommend", recommend);
            startActivity(intent);
        }
    }

    @Override
    protected void onShareFailed() {
        // do nothing
    }

    @Override
    protected void onShareCancelled() {
        if (chatGroup != null) {
            // On cancel, the group id and roleCode are still submitted through ShareSubmitTask.
            new ShareSubmitTask(this, chatGroup.getGroupId(), roleCode).execute();
        }
    }

    @Override
    protected void onShareFinished() {
        // BadgeCounter.increment takes the current text and returns the text to show next.
        unreadView.setText(BadgeCounter.increment(unreadView.getText().toString()));
    }

    @Override
    protected void onShareStarted() {
        // Opens AccusationListActivity for this group, passing the group id and type 5.
        if (chatGroup != null) {
            Intent intent = new Intent(this, AccusationListActivity.class);
            intent.putExtra(".accusation_id", chatGroup.getGroupId());
            intent.putExtra(".accusation_type", 5);
            startActivity(intent);
        }
    }

    @Override
    public void hideStatus() {
        // Hiding the container hides whichever bar is showing without changing the bars' own
        // visibility.
        bottomContainer.setVisibility(View.GONE);
    }

    /**
     * Each show method leaves exactly one of the three bars visible. showRetryState picks the
     * leave bar, whose click runs the GroupDetailLoadListener set in bindViews, and showEmptyState
     * picks the join bar.
     */
    @Override
    public void showRetryState() {
        leaveBar.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        joinBar.setVisibility(View.GONE);
        cancelBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        bottomContainer.setVisibility(View.VISIBLE);
        joinBar.setVisibility(View.VISIBLE);
        leaveBar.setVisibility(View.GONE);
        cancelBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For member selection, a RESULT_OK list under ".member_list" with at least one entry
        // starts MemberRoleTask. An empty list or any other result does nothing, and data is read
        // only on RESULT_OK.
        if (requestCode == requestSelectMembers) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra is cast without a check, so it must hold a List of GroupMember.
                List<GroupMember> users = (List<GroupMember>) data
                        .getSerializableExtra(".member_list");
                if (users != null && users.size() > 0) {
                    new MemberRoleTask(GroupDetailActivity.this, users).execute();
                }
            }
        } else if (requestCode == requestApply) {
            if (Activity.RESULT_OK == resultCode) {
                // After a successful application the button shows the finished text and is
                // disabled, so the user can't apply again from this screen.
                actionButton.setText(R.string.apply_for_group_finished);
                actionButton.setEnabled(false);
            }
        }
    }

    /**
     * Inflates into rootLayout instead of replacing the window content, so rootLayout must already
     * exist from initRootLayout.
     */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, rootLayout, true);
    }

    @Override
    public void setContentView(View view) {
        // The view is appended to rootLayout after whatever it already holds.
        rootLayout.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initRootLayout must precede bindViews, which searches the layout it inflates.
        initRootLayout();
        setTitle(R.string.title_club_info);
        bindViews();

        groupId = getIntent().getStringExtra(".chatgroup_id");
        fromChat = getIntent().getBooleanExtra(".group_from_chat", false);
        needReloadFlag = true;
        // Clearing the holder here keeps the first onResume, which follows onCreate, from
        // rendering a group left by an earlier screen.
        CurrentGroupHolder.clear();
        // The join bar is shown before loading starts.
        showEmptyState();

        // GroupLoadTask starts last, once groupId, fromChat and the views are in place.
        new GroupLoadTask(this).execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        groupId = intent.getStringExtra(".chatgroup_id");
        fromChat = intent.getBooleanExtra(".group_from_chat", false);
        needReloadFlag = true;
        new GroupLoadTask(this).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a screen opened from chat parks its group in CurrentGroupHolder; onResume then
        // renders that object and clears the holder.
        if (fromChat) {
            CurrentGroupHolder.setCurrent(chatGroup);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CurrentGroupHolder.getCurrent() != null) {
            chatGroup = CurrentGroupHolder.getCurrent();
            renderGroup();
            CurrentGroupHolder.clear();
        }
        // A BadgeCounter flag under roleCode adds one to the shown count, so "3" becomes "4". The
        // flag is then removed so the increment happens once per flag.
        if (BadgeCounter.isFlagSet(roleCode)) {
            int newCount = Integer.parseInt(unreadView.getText().toString()) + 1;
            unreadView.setText(String.valueOf(newCount));
            BadgeCounter.getFlagMap().remove(roleCode);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop writes the group locally unless skipSave is set, no group is loaded, or the
        // role code is "043004". An existing local record is updated by row id, otherwise a new
        // one is inserted with TYPE_DEFAULT. The group id is then queued through
        // addPendingRefreshGroup.
        if (!skipSave && chatGroup != null
                && !chatGroup.getGroupRoleCode().equals("043004")) {
            if (ChatGroupApi.loadGroupChat(this, chatGroup.getGroupId()) != null) {
                ChatGroupManager.getInstance(this)
                        .updateGroup(chatGroup.getRowId(), chatGroup);
            } else {
                ChatGroupManager.getInstance(this).insertGroup(chatGroup,
                        ChatGroupManager.TYPE_DEFAULT);
            }
            ChatGroupApi.addPendingRefreshGroup(this, chatGroup.getGroupId());
        }
    }
}
