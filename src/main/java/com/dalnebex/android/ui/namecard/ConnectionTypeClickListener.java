/*
 * Opens the friend-circle screen and picks the list it shows from the view that was tapped. Each
 * of four views maps to a ".renmai_type" value from "0" to "3". Any other view opens the screen
 * without that extra.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.friendcircle.MyFriendCircleActivity;
import com.dalnebex.android.view.ToastUtil;

class ConnectionTypeClickListener implements View.OnClickListener {
    final SuperNameCardActivity activity;

    ConnectionTypeClickListener(SuperNameCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, MyFriendCircleActivity.class);
        if("004002".equals("004001")){
            // validate who can access friend circle
            if(!UserSession.isUserValid(activity)){
                ToastUtil.showToast(activity, R.string.msg_su_session_expired);
                return;
            }
        }
        // For example, tapping my_fans sends "1" and tapping my_needer_details sends "3".
        switch (v.getId()) {
            case R.id.my_follow_details:
                intent.putExtra(".renmai_type","0");
                break;
            case R.id.my_fans:
                intent.putExtra(".renmai_type","1");
                break;
            case R.id.my_friend_details:
                intent.putExtra(".renmai_type","2");
                break;
            case R.id.my_needer_details:
                intent.putExtra(".renmai_type","3");
                break;
            default:
                break;
        }
        activity.startActivity(intent);

    }
}
