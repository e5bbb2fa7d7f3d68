/*
 * Routes clicks on the invite screen. The first two share options call the activity's WeChat share
 * methods, the next two open the contact and invite-code screens, and the invite button looks up
 * the typed account id.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;

class InviteFriendsClickListener implements View.OnClickListener {

    final InviteFriendsActivity activity;

    InviteFriendsClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.invite_friend_share_option_one: {
                activity.shareToWechat();
                break;
            }

            case R.id.invite_friend_share_option_two: {
                activity.shareToWechatMoments();
                break;
            }

            case R.id.invite_friend_share_option_three: {
                // Only these two cases set the intent, which is started after the switch.
                intent = new Intent(activity, ContactAddrFriendActivity.class);
                break;
            }

            case R.id.invite_friend_share_option_four: {
                intent = new Intent(activity, InputInviteCodeActivity.class);
                break;
            }

            case R.id.invite_friend_invite_btn: {
                // Stored on the activity because BizCardQueryTask reads the id from there.
                activity.inviteMessage = activity.codeInput.getText().toString().trim();

                // An empty or blank entry marks the field with an error and returns before any
                // request is made.
                if(StringUtils.isEmpty(activity.inviteMessage)) {
                    activity.codeInput.requestFocus();
                    activity.codeInput.setError(activity.getString(R.string.please_input_accountId));
                    return;
                }
                new BizCardQueryTask(activity).execute();
                break;
            }

            default:
                break;
        }

        if (intent != null) activity.startActivity(intent);
    }
}
