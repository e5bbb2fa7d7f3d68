/*
 * Binds a list of friends to rows. Each row shows the avatar, name, city, company, follower,
 * friend and following counts, badges, profession and a formatted signature. Rows are recycled
 * through FriendItemHolder kept in the view tag, so each optional view is shown or hidden on every
 * bind. The row has two sets of badges, and the length of the displayed name decides which set is
 * used. Call setFriends before the list binds; a null list shows no rows.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendCircleList.Friend;
import com.common.lib.util.StringUtils;

import java.util.List;

public class FriendCircleAdapter extends BaseAdapter {
	
	private Context context;
	private List<Friend> friends;

	public FriendCircleAdapter(Context context) {
		this.context = context;
	}
	
	public void setFriends(List<Friend> friends) {
		this.friends = friends;
	}
	
	@Override
	public int getCount() {
		return friends != null ? friends.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null when no list is set. getView then skips binding and returns the row as it
		// is.
		return friends != null ? friends.get(arg0) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		FriendItemHolder holder;
		if (convertView == null) {
			// Inflation and view lookup run only for a fresh row. A recycled row brings its holder
			// back from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_friend_circle, viewGroup, false);
			holder = new FriendItemHolder();
			
			holder.avatar = (ImageView) convertView.findViewById(R.id.friend_avatar);
			holder.verifiedBadge = (ImageView) convertView.findViewById(R.id.verifiedBadge);
			holder.roleBadge = (ImageView) convertView.findViewById(R.id.roleBadge);
			holder.name = (TextView) convertView.findViewById(R.id.friend_name);
			holder.cityName = (TextView) convertView.findViewById(R.id.friend_cityname);
			holder.companyName = (TextView) convertView.findViewById(R.id.friend_company);
			holder.signature = (TextView) convertView.findViewById(R.id.friend_signature);
			holder.followerNum = (TextView) convertView.findViewById(R.id.friend_follower_num);
			holder.friendNum = (TextView) convertView.findViewById(R.id.friend_friend_num);
			holder.followingNum = (TextView) convertView.findViewById(R.id.friend_following_num);
			holder.profession = (TextView) convertView.findViewById(R.id.friend_profession);
			holder.verifiedBadgeLong = (ImageView) convertView.findViewById(R.id.verifiedBadgeLong);
			holder.roleBadgeLong = (ImageView) convertView.findViewById(R.id.roleBadgeLong);
			convertView.setTag(holder);
		} else {
			holder = (FriendItemHolder) convertView.getTag();
		}
		
		Friend item = (Friend) getItem(i);
		
		if (item != null) {
			
			// 头像
			if (StringUtils.isNotEmpty(item.getHeadImgUrl())) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getHeadImgUrl(), holder.avatar);
			} else {
				holder.avatar.setImageResource(R.drawable.male);
			}
			
			
			// 名字
			String friendName = item.isShowRealName() ? item.getName() : item.getNickName();
			// The real name is used only when the friend allows it. A null or empty name clears
			// the text, so a recycled row does not keep an old name.
			if(friendName != null && friendName.length() > 0)
				holder.name.setText(friendName);
			else
				holder.name.setText("");
			
			// 城市名
			holder.cityName.setText(item.getCityName());
			
			// 公司
			if (StringUtils.isNotEmpty(item.getCompanyName())) {
				holder.companyName.setText(item.getCompanyName());
				holder.companyName.setVisibility(View.VISIBLE);
			} else {
				holder.companyName.setVisibility(View.GONE);
			}
			// 粉丝数量、好友数量、关注数量
			holder.followerNum.setText(item.getFollowerNum());
			holder.friendNum.setText(item.getFriendNum());
			holder.followingNum.setText(item.getFollowingsNum());
	
			// 认证 角色
			if (friendName == null || friendName.length() <= 7) {
				// Names of up to 7 characters use the short badges and hide the long ones. Longer
				// names hide the short badges and use the long ones; for example, an 8-character
				// name gets the long badges. Either way the unused set is hidden, so a recycled
				// row shows only one set.
				holder.verifiedBadgeLong.setVisibility(View.GONE);
				holder.roleBadgeLong.setVisibility(View.GONE);
				// Verification shows the badge. A match on one of the two known role names picks
				// the role drawable, and any other role hides it.
				if (item.isIDVerified()) {
					holder.verifiedBadge.setVisibility(View.VISIBLE);
					if ("理财师".equals(item.getRoleName())) {
						holder.roleBadge.setImageResource(R.drawable.member_financeplanner);
						holder.roleBadge.setVisibility(View.VISIBLE);
					} else if ("专业人士".equals(item.getRoleName())) {
						holder.roleBadge.setImageResource(R.drawable.member_professional);
						holder.roleBadge.setVisibility(View.VISIBLE);
					} else {
						holder.roleBadge.setVisibility(View.GONE);
					}
				} else {
					holder.verifiedBadge.setVisibility(View.GONE);
					holder.roleBadge.setVisibility(View.GONE);
				}
			} else {
				holder.verifiedBadge.setVisibility(View.GONE);
				holder.roleBadge.setVisibility(View.GONE);
				// Makes the same verification and role choice as above, applied to the long badge
				// views.
				if (item.isIDVerified()) {
					holder.verifiedBadgeLong.setVisibility(View.VISIBLE);
					if ("理财师".equals(item.getRoleName())) {
						holder.roleBadgeLong.setImageResource(R.drawable.member_financeplanner);
						holder.roleBadgeLong.setVisibility(View.VISIBLE);
					} else if ("专业人士".equals(item.getRoleName())) {
						holder.roleBadgeLong.setImageResource(R.drawable.member_professional);
						holder.roleBadgeLong.setVisibility(View.VISIBLE);
					} else {
						holder.roleBadgeLong.setVisibility(View.GONE);
					}
				} else {
					holder.verifiedBadgeLong.setVisibility(View.GONE);
					holder.roleBadgeLong.setVisibility(View.GONE);
				}
			}
			
			// 职位
			if (StringUtils.isNotEmpty(item.getProfession())) {
				holder.profession.setText(item.getProfession());
				holder.profession.setVisibility(View.VISIBLE);
			} else {
				// An empty profession hides its view, as an empty company name does above.
				holder.profession.setVisibility(View.GONE);
			}
			// 个性签名
			holder.signature.setText(context.getString(R.string.user_signature, item.getSignature()));
		}
		
		return convertView;
	}
}
