/*
 * Shows the members of a group passed in the intent, filters them by display name and, in manage
 * mode, opens a menu of member actions on tap. loadGroupData reads the group and its members, and
 * filterMembers then feeds the adapter. The title and the row click listener change only when the
 * manage extra is true. showMemberMenu builds a dialog whose labels come from buildMenuItems.
 * Those labels depend both on the viewer's role code and flags in the group and on the tapped
 * member's role code and flags. The dialog and its labels are kept in menuDialog and menuItems.
 */
package com.dalnebex.android.ui.group;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.StringArrayAdapter;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class GroupMembersActivity extends BaseTitleActivity {

    final String logTag = getClass().getSimpleName();

    private ListView memberList;

    private GroupMemberAdapter adapter;

    ChatGroup group;
    /**
     * The full, unfiltered member list; filterMembers never changes it and only chooses what the
     * adapter shows.
     */
    List<GroupMember> members;
    /**
     * Empty, so the first filterMembers call shows every member.
     */
    String filterText = "";

    Dialog menuDialog;
    String[] menuItems;
    int selectedPosition;

    AdapterView.OnItemClickListener memberClickListener = new ShowMemberMenuClickListener(this);
    AdapterView.OnItemClickListener menuClickListener = new MemberActionClickListener(this);

    void showMemberMenu(GroupMember member) {

        // A new dialog is built on every call; menuDialog holds the latest one.
        menuDialog = new Dialog(this, R.style.MessageDialog);
        menuDialog.setContentView(R.layout.dialog_menu_layout);

        ListView menuList = (ListView) menuDialog.findViewById(R.id.menu_list);
        TextView cancelView = (TextView) menuDialog.findViewById(R.id.text_cancel);

        // May be null when the viewer has no actions for this member; see buildMenuItems.
        menuItems = buildMenuItems(member);

        StringArrayAdapter menuAdapter = new StringArrayAdapter(this);
        menuAdapter.setFirstItemSelected(false);
        menuAdapter.setHighlight(0xffe96d48, false);
        menuAdapter.setItems(menuItems);

        menuList.setAdapter(menuAdapter);
        // Taps on a label go to menuClickListener, which is created once together with the
        // activity.
        menuList.setOnItemClickListener(menuClickListener);

        cancelView.setOnClickListener(new CancelDialogClickListener(this));

        menuDialog.show();
    }

    /**
     * Needs group and its role code to be non-null. Returns null where no case fits: a viewer with
     * role 043003, a member whose role is none of the three codes, or a member with 043001 who
     * lacks the needed flags. Example: a viewer with 043001, where group.isHost() is true and
     * isGuest() is false, looking at a member with 043002 and isGuest() true gets a three-label
     * array that starts with the delete label.
     */
    private String[] buildMenuItems(GroupMember member) {

        String[] menuItems = null;

        // The offered actions depend on the viewer's role code in the group and on the member's role code
        if (group.getGroupRoleCode().equals("043001")) {

            // The host and guest flags on group belong to the viewer. Only a host viewer with
            // 043001 gets any actions on a member whose role is 043001.
            if (group.isHost()) {
                if (group.isGuest()) {

                    if (member.getRoleCodeInGroup().equals("043001")) {

                        // A member with 043001 gets one label only if both member flags are set;
                        // otherwise the result stays null.
                        if (member.isHost() && member.isGuest()) {

                            menuItems = new String[]{"解除主讲嘉宾"};
                        }

                    } else {
                        if (member.getRoleCodeInGroup().equals("043002")) {

                            if (member.isGuest()) {
                                menuItems = new String[]{"删除", "解除管理员", "解除主讲嘉宾"};
                            } else {
                                menuItems = new String[]{"删除", "解除管理员", "提升为主讲嘉宾"};
                            }
                        } else {
                            if (member.getRoleCodeInGroup().equals("043003")) {

                                if (member.isGuest()) {
                                    menuItems = new String[]{"删除", "提升为管理员", "解除主讲嘉宾"};
                                } else {
                                    menuItems = new String[]{"删除", "提升为管理员", "提升为主讲嘉宾"};
                                }
                            }
                        }
                    }

                } else {
                    if (member.getRoleCodeInGroup().equals("043001")) {

                        // Here one label is offered when the member's host flag is set, whatever
                        // the guest flag.
                        if (member.isHost()) {
                            menuItems = new String[]{"提升为主讲嘉宾"};
                        }

                    } else {
                        if (member.getRoleCodeInGroup().equals("043002")) {

                            if (member.isGuest()) {
                                menuItems = new String[]{"删除", "解除管理员", "解除主讲嘉宾"};
                            } else {
                                menuItems = new String[]{"删除", "解除管理员", "提升为主讲嘉宾"};
                            }
                        } else {
                            if (member.getRoleCodeInGroup().equals("043003")) {

                                if (member.isGuest()) {
                                    menuItems = new String[]{"删除", "提升为管理员", "解除主讲嘉宾"};
                                } else {
                                    menuItems = new String[]{"删除", "提升为管理员", "提升为主讲嘉宾"};
                                }
                            }
                        }
                    }
                }

            } else {
                // A viewer with 043001 but no host flag gets two labels for members with 043002 or
                // 043003, and none for 043001.
                if (member.getRoleCodeInGroup().equals("043002")) {

                    menuItems = new String[]{"删除", "解除管理员"};

                } else {
                    if (member.getRoleCodeInGroup().equals("043003")) {

                        menuItems = new String[]{"删除", "提升为管理员"};
                    }
                }

            }

        } else if (group.getGroupRoleCode().equals("043002")) {

            // For viewer role 043002 both guest branches give the same single label, and only for
            // members with role 043003.
            if (group.isGuest()) {
                if (member.getRoleCodeInGroup().equals("043003")) {
                    menuItems = new String[]{"删除"};
                }
            } else {
                if (member.getRoleCodeInGroup().equals("043003")) {
                    menuItems = new String[]{"删除"};
                }
            }
        }

        return menuItems;
    }

    /**
     * Matches str as a case-insensitive regex anywhere in each member's display name. That name is
     * the real name when isShowRealName() is true and the nickname otherwise, falling back to the
     * account id when it is empty. Example: str "li" keeps a member nicknamed "Oliver". An empty
     * str hands the members list itself to the adapter, and that list is null if no group was
     * loaded.
     */
    final void filterMembers(String str) {

        List<GroupMember> actualMembers = new ArrayList<GroupMember>();
        // The pattern is compiled before the empty check, so it is built even when it goes unused.
        Pattern pattern = Pattern.compile(str, Pattern.CASE_INSENSITIVE);

        if (StringUtils.isEmpty(str)) {
            actualMembers = members;
        } else {
            actualMembers.clear();
            if (members != null) {
                for (GroupMember member : members) {
                    String name;
                    if (member.isShowRealName()) {
                        name = member.getName();
                    } else {
                        name = member.getNickName();
                    }
                    if (StringUtils.isEmpty(name)) name = member.getAccountId();
                    if (pattern.matcher(name).find()) {
                        actualMembers.add(member);
                    }
                }
            }
        }

        // The adapter is refreshed on every call, including the unfiltered case.
        adapter.setMembers(actualMembers);
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        memberList = (ListView) findViewById(R.id.group_member_list);
        adapter = new GroupMemberAdapter(this);
        memberList.setAdapter(adapter);
    }

    private void loadGroupData() {

        // Without this extra nothing is shown and members stays null.
        group = (ChatGroup) getIntent().getSerializableExtra(".chatgroup");
        if (group != null) {
            members = group.getMembers();
            filterMembers(filterText);
        }

        // Without the manage flag no row click listener is set, so tapping a member does nothing
        // on this screen.
        if (getIntent().getBooleanExtra(".group_can_manage", false)) {

            setTitle(R.string.title_manage_member);

            memberList.setOnItemClickListener(memberClickListener);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_list_layout);
        // Set before loadGroupData so the manage title, when chosen, replaces it.
        setTitle(R.string.title_group_member_list);

        // initViews must run first, because filterMembers inside loadGroupData uses the adapter it
        // creates.
        initViews();
        loadGroupData();
    }
}
