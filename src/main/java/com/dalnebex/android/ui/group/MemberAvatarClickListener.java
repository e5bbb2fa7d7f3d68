/*
 * Opens SuperNameCardActivity for the member whose avatar was tapped, passing that member's
 * account id as an extra and starting it from the adapter's context.
 */
package com.dalnebex.android.ui.group;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class MemberAvatarClickListener implements View.OnClickListener {
    final GroupMemberAdapter         adapter;
    private final GroupMember            member;

    MemberAvatarClickListener(GroupMemberAdapter adapter,GroupMember member) {
        this.adapter            = adapter;
        this.member             = member;
    }

    @Override
    public void onClick(View v) {
        // A null member or an empty account id makes the tap do nothing.
        if (member != null && StringUtils.isNotEmpty(member.getAccountId())) {
            Intent visit = new Intent(adapter.context, SuperNameCardActivity.class);
            visit.putExtra(".visited_accountId", member.getAccountId());
            adapter.context.startActivity(visit);
        }
    }
}
