/*
 * Binds Friend entries to friend-circle rows, reusing recycled rows through a
 * FriendCircleItemHolder kept as the row tag. For each row, getView loads the avatar, picks the
 * real name or the nickname, shows or hides the optional texts, and chooses between two sets of
 * verified and role badges based on the length of the shown name. Because rows are recycled, every
 * optional view is set to VISIBLE or GONE on each bind rather than left as a previous row had it.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendCircleList.Friend;

import java.util.List;

/**
 * 好友列表适配器。
 *
 */
public class FriendCircleAdapter extends BaseAdapter
{
    /**
     * 上下文环境
     */
    private Context context;
    
    /**
     * 好友数据列表
     */
    private List<Friend> friends;
    
    
    public FriendCircleAdapter(Context context)
    {
        this.context = context;
    }
    
    /**
     * Keeps the reference without copying it. FriendCircleLoadTask later adds to this same list in
     * place, so notifyDataSetChanged is needed before those additions are shown.
     */
    public void setFriends(List<Friend> friends)
    {
        this.friends = friends;
    }


    @Override
    public int getCount()
    {
        // Reports zero rows until a non-null list has been set.
        return (friends != null ? friends.size() : 0);
    }


    @Override
    public Object getItem(int position)
    {
        // A null list gives null, which getView skips. An index past the end of the list throws
        // from List.get.
        return (friends != null ? friends.get(position) : null);
    }


    @Override
    public long getItemId(int position)
    {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FriendCircleItemHolder holder = null;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_circle,
                    parent, false);
            holder = new FriendCircleItemHolder(this);
            holder.headImage = (ImageView) convertView.findViewById(R.id.iv_avatar_head);
            holder.verifiedBadge = (ImageView) convertView.findViewById(R.id.verified_value_2);
            holder.roleBadge = (ImageView) convertView.findViewById(R.id.iv_role_type_2);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_cname);
            holder.cityText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.companyText = (TextView) convertView.findViewById(R.id.tv_company);
            holder.signatureText = (TextView) convertView.findViewById(R.id.tv_signature);
            holder.followerText = (TextView) convertView.findViewById(R.id.tv_follower_value);
            holder.friendText = (TextView) convertView.findViewById(R.id.tv_friend_value);
            holder.followingText = (TextView) convertView.findViewById(R.id.tv_followings_value);
            holder.professionText = (TextView) convertView.findViewById(R.id.tv_profession_2);
            holder.verifiedBadgeWide = (ImageView) convertView.findViewById(R.id.verified_value_2_);
            holder.roleBadgeWide = (ImageView) convertView.findViewById(R.id.iv_role_type_2_);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FriendCircleItemHolder) convertView.getTag();
        }
        
        Friend friend = (Friend) getItem(position);
        if (friend != null)
        {
            // An avatar URL is loaded through the shared Universal Image Loader instance. Without
            // a URL the default avatar resource is set, which also replaces any image left by a
            // recycled row.
            if (StringUtils.isNotEmpty(friend.getHeadImgUrl()))
            {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(friend.getHeadImgUrl(), 
                        holder.headImage);
            }
            else
            {
                holder.headImage.setImageResource(R.drawable.default_avatar);
            }
            
            String accountName = null;
            // isShowRealName selects getName over getNickName. The chosen value also decides which
            // badge set is used below.
            if (friend.isShowRealName() == true)
            {
                accountName = friend.getName();
            }
            else
            {
                accountName = friend.getNickName();
            }
            // A null or empty name clears nameText.
            if (accountName != null && accountName.length() > 0)
            {
                holder.nameText.setText(accountName);
            }
            else
            {
                holder.nameText.setText("");
            }
            
            // Set city name.
            holder.cityText.setText(friend.getCityName());
            
            // Set company name.
            if (StringUtils.isNotEmpty(friend.getCompanyName()))
            {
                holder.companyText.setText(friend.getCompanyName());
                holder.companyText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.companyText.setVisibility(View.GONE);
            }
            
            // Set circle counts.
            holder.followerText.setText(friend.getFollowerNum());
            holder.friendText.setText(friend.getFriendNum());
            holder.followingText.setText(friend.getFollowingsNum());
            
            // Set badges.
            if (accountName == null || accountName.length() <= 7)
            {
                holder.verifiedBadgeWide.setVisibility(View.GONE);
                holder.roleBadgeWide.setVisibility(View.GONE);
                // Badges appear only for ID-verified friends. The role badge image is chosen by
                // matching the role name against two fixed strings, and any other role hides it.
                if (friend.isIDVerified() == true)
                {
                    holder.verifiedBadge.setVisibility(View.VISIBLE);
                    if ("理财师".equals(friend.getRoleName()))
                    {
                        holder.roleBadge.setImageResource(R.drawable.badge_financial_advisor);
                        holder.roleBadge.setVisibility(View.VISIBLE);
                    }
                    else if ("专业人士".equals(friend.getRoleName()))
                    {
                        holder.roleBadge.setImageResource(R.drawable.badge_professional);
                        holder.roleBadge.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.roleBadge.setVisibility(View.GONE);
                    }
                }
                else
                {
                    holder.verifiedBadge.setVisibility(View.GONE);
                    holder.roleBadge.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.verifiedBadge.setVisibility(View.GONE);
                holder.roleBadge.setVisibility(View.GONE);
                if (friend.isIDVerified() == true)
                {
                    holder.verifiedBadgeWide.setVisibility(View.VISIBLE);
                    if ("理财师".equals(friend.getRoleName()))
                    {
                        holder.roleBadgeWide.setImageResource(R.drawable.badge_financial_advisor);
                        holder.roleBadgeWide.setVisibility(View.VISIBLE);
                    }
                    else if ("专业人士".equals(friend.getRoleName()))
                    {
                        holder.roleBadgeWide.setImageResource(R.drawable.badge_professional);
                        holder.roleBadgeWide.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.roleBadgeWide.setVisibility(View.GONE);
                    }
                }
                else
                {
                    holder.verifiedBadgeWide.setVisibility(View.GONE);
                    holder.roleBadgeWide.setVisibility(View.GONE);
                }
            }
            
            // Set profession.
            if (StringUtils.isNotEmpty(friend.getProfession()))
            {
                holder.professionText.setText(friend.getProfession());
                holder.professionText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.professionText.setVisibility(View.GONE);
            }
            
            // Set signature.
            holder.signatureText.setText(context.getString(R.string.signature_text, 
                    friend.getSignature()));
        }

        return convertView;
    }
}
