/*
 * Opens SuperNameCardActivity for the tapped entry in the FriendsListActivity list, passing its
 * account id under the .visited_accountId extra. It casts items to FriendList.Friend rather than
 * the friend-circle Friend type, so the adapter behind this list must return FriendList.Friend
 * items. Otherwise the cast fails and the exception is only logged. A null item makes the tap do
 * nothing.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

/**
 * 好友列表项点击监听器。
 *
 */
class FriendListItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * 好友列表界面视图
     */
    final FriendsListActivity friendsListActivity;
    
    
    FriendListItemClickListener(FriendsListActivity friendsListActivity)
    {
        this.friendsListActivity = friendsListActivity;
    }
    
    
    // 列表项点击监听：进入名片超市
    public void onItemClick(AdapterView<?> adapterView,
            View view, int position, long id)
    {
        try
        {
            FriendList.Friend data = (FriendList.Friend) adapterView.getItemAtPosition(position);
            if (data != null)
            {
                if ("004002".equals("004001") && !UserSession.isUserValid(friendsListActivity))
                {
                    ToastUtil.showToast(friendsListActivity, 
                            R.string.PRIV_NOT_SATISFIED_TIPS);
                }
                else
                {
                    Intent intent = new Intent(friendsListActivity, 
                            SuperNameCardActivity.class);
                    // This is the same extra key that FriendCircleItemClickListener uses, so both
                    // lists open the name card the same way.
                    intent.putExtra(".visited_accountId", data.getAccountId());
                    friendsListActivity.startActivity(intent);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error("FriendsListActivity", e.getMessage(), e);
        }
    }
}
