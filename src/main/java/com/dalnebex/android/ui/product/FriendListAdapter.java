/*
 * Backs a list view of friends. The caller hands in a list of Friend beans, and each row shows an
 * avatar, a display name and, for ID-verified friends, a verified icon plus an optional role icon.
 * Rows are recycled through a FriendViewHolder stored as the view tag, so findViewById runs only
 * when a row is first inflated. While no list is set, the adapter reports zero rows.
 */
package com.dalnebex.android.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList.Friend;
import com.common.lib.util.StringUtils;

import java.util.List;

/**
 * 好友列表
 * 
 */
public class FriendListAdapter extends BaseAdapter {

    /**
     * 数据列表
     */
    private List<Friend> friends;

    /** 上下文对象 */
    private Context context;

    /**
     * 好友列表适配器
     * 
     * @param context
     */
    public FriendListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置显示数据
     * 
     * @param friends
     */
    public void setFriends(List<Friend> friends) {
        // Only the reference is swapped and the list view is not notified here. Later changes to
        // the caller's list show up on the next redraw.
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return null != friends ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != friends ? friends.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item ID, so IDs do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder = null;

        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list view attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_item, parent, false);

            holder = new FriendViewHolder(this);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.friend_head);
            holder.verifiedView = (ImageView) convertView.findViewById(R.id.man_verifycation_icon);
            holder.roleView = (ImageView) convertView.findViewById(R.id.role_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        // 设置显示数据项
        Friend friend = (Friend) getItem(position);
        if (null != friend) {

            String avatarImageUrl = friend.getHeadImgUrl();

            if (StringUtils.isNotEmpty(avatarImageUrl)) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avatarImageUrl, holder.avatarView);
            } else {
                holder.avatarView.setImageResource(R.drawable.default_head);
            }

            // Every branch below writes the avatar, the name and both icon states, so a recycled
            // row never keeps values from the friend it showed before.
            if (friend.isShowRealName()) {
                holder.nameView.setText(friend.getName());
            } else {
                holder.nameView.setText(friend.getNickName());
            }

            if (friend.isIDVerified()) {
                holder.verifiedView.setVisibility(View.VISIBLE);

                // The role icon is shown only for one of two exact role-name strings; any other
                // role, including null, hides it.
                if ("理财师".equals(friend.getRoleName())) {
                    holder.roleView.setImageResource(R.drawable.lichengshi_icon);
                    holder.roleView.setVisibility(View.VISIBLE);
                } else if ("专业人士".equals(friend.getRoleName())) {
                    holder.roleView.setImageResource(R.drawable.zhuanyeren_icon);
                    holder.roleView.setVisibility(View.VISIBLE);
                } else {
                    holder.roleView.setVisibility(View.GONE);
                }

            } else {
                holder.verifiedView.setVisibility(View.GONE);
                holder.roleView.setVisibility(View.GONE);
            }

        }

        return convertView;
    }
}
