/*
 * Feeds a ListView with one row per friend from a list handed in through setFriends. getView
 * inflates the row layout once and caches its child views in a FriendViewHolder stored as the
 * row's tag. On each call it rebinds avatar, name, city, company, counts, badge icons, profession
 * and signature from the friend at that position. Because rows are recycled, each optional view is
 * set to VISIBLE or GONE on both branches, so a reused row does not keep another friend's state.
 * The list is stored by reference, so the caller calls notifyDataSetChanged after changing it.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.common.lib.util.StringUtils;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {

	private Context					context;

	/**
	 * Null until setFriends is called; getCount then reports 0 and getItem returns null, so
	 * getView binds nothing.
	 */
	private List<FriendList.Friend>	friends;

	public FriendListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the reference as given, so later additions to the same list show up after
	 * notifyDataSetChanged without calling this again.
	 */
	public void setFriends(List<FriendList.Friend> requests) {
		this.friends = requests;
	}

	public int getCount() {
		return friends != null ? friends.size() : 0;
	}

	public Object getItem(int position) {
		return friends != null ? friends.get(position) : null;
	}

	/**
	 * The position doubles as the id, so ids do not follow an item when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		FriendViewHolder viewHolder;
		// A null convertView means a fresh row: it is inflated with attachToRoot false so the
		// ListView adds it itself, and each child is looked up once and kept in the tag; recycled
		// rows take the holder back from the tag.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.friendlist_listitem, parent, false);
			viewHolder = new FriendViewHolder(FriendListAdapter.this);
			viewHolder.avatar = (ImageView) view.findViewById(R.id.avatarView);
			viewHolder.verifiedIcon = (ImageView) view.findViewById(R.id.verified_icon);
			viewHolder.roleIcon = (ImageView) view.findViewById(R.id.role_icon);
			viewHolder.nameText = (TextView) view.findViewById(R.id.mynickname);
			viewHolder.cityText = (TextView) view.findViewById(R.id.mycity);
			viewHolder.companyText = (TextView) view.findViewById(R.id.companytext);
			viewHolder.signatureText = (TextView) view.findViewById(R.id.motto);
			viewHolder.followerText = (TextView) view.findViewById(R.id.follower_num);
			viewHolder.friendNumText = (TextView) view.findViewById(R.id.friend_num);
			viewHolder.followingText = (TextView) view.findViewById(R.id.following_num);
			viewHolder.professionText = (TextView) view.findViewById(R.id.shenfentext);
			viewHolder.longNameVerifiedIcon = (ImageView) view.findViewById(R.id.verified_icon_longname);
			viewHolder.longNameRoleIcon = (ImageView) view.findViewById(R.id.role_icon_longname);
			view.setTag(viewHolder);
		} else {
			viewHolder = (FriendViewHolder) view.getTag();
		}

		FriendList.Friend friend = (FriendList.Friend) getItem(position);
		if (friend != null) {

			if (StringUtils.isNotEmpty(friend.getHeadImgUrl())) {
				ImageLoader.getInstance().displayImage(friend.getHeadImgUrl(), viewHolder.avatar);
			} else {
				// An empty URL resets to the default image, otherwise a recycled row would keep
				// the previous friend's avatar.
				viewHolder.avatar.setImageResource(R.drawable.default_avatar);
			}

			// Real name or nickname is chosen by the friend's own setting. A null or empty result
			// clears nameText.
			String name = "";
			if (friend.isShowRealName()) {
				name = friend.getName();
			} else {
				name = friend.getNickName();
			}
			if (name != null && name.length() > 0) {
				viewHolder.nameText.setText(name);
			} else {
				viewHolder.nameText.setText("");
			}
			viewHolder.cityText.setText(friend.getCityName());

			// The company line is hidden entirely when empty rather than shown blank.
			if (StringUtils.isNotEmpty(friend.getCompanyName())) {
				viewHolder.companyText.setText(friend.getCompanyName());
				viewHolder.companyText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.companyText.setVisibility(View.GONE);
			}
			
			viewHolder.followerText.setText(friend.getFollowerNum());
			viewHolder.friendNumText.setText(friend.getFriendNum());
			viewHolder.followingText.setText(friend.getFollowingsNum());

			// short names show the icons next to the name, long names use the separate icon row
			if (name == null || name.length() <= 7) {
				// Example: a 5-character name hides this long-name pair and may show verifiedIcon
				// and roleIcon; an 8-character name takes the other branch and uses only the
				// long-name pair, so at most one pair is visible.
				viewHolder.longNameVerifiedIcon.setVisibility(View.GONE);
				viewHolder.longNameRoleIcon.setVisibility(View.GONE);
				// The role icon appears only for ID-verified friends whose role name equals one of
				// the two listed strings; any other role hides it.
				if (friend.isIDVerified()) {
					viewHolder.verifiedIcon.setVisibility(View.VISIBLE);
					if ("理财师".equals(friend.getRoleName())) {
						viewHolder.roleIcon.setImageResource(R.drawable.li_caishi);
						viewHolder.roleIcon.setVisibility(View.VISIBLE);
					} else if ("专业人士".equals(friend.getRoleName())) {
						viewHolder.roleIcon.setImageResource(R.drawable.zhuan_yerenshi);
						viewHolder.roleIcon.setVisibility(View.VISIBLE);
					} else {
						viewHolder.roleIcon.setVisibility(View.GONE);
					}
				} else {
					viewHolder.verifiedIcon.setVisibility(View.GONE);
					viewHolder.roleIcon.setVisibility(View.GONE);
				}
			} else {
				viewHolder.verifiedIcon.setVisibility(View.GONE);
				viewHolder.roleIcon.setVisibility(View.GONE);
				if (friend.isIDVerified()) {
					viewHolder.longNameVerifiedIcon.setVisibility(View.VISIBLE);
					if ("理财师".equals(friend.getRoleName())) {
						viewHolder.longNameRoleIcon.setImageResource(R.drawable.li_caishi);
						viewHolder.longNameRoleIcon.setVisibility(View.VISIBLE);
					} else if ("专业人士".equals(friend.getRoleName())) {
						viewHolder.longNameRoleIcon.setImageResource(R.drawable.zhuan_yerenshi);
						viewHolder.longNameRoleIcon.setVisibility(View.VISIBLE);
					} else {
						viewHolder.longNameRoleIcon.setVisibility(View.GONE);
					}
				} else {
					viewHolder.longNameVerifiedIcon.setVisibility(View.GONE);
					viewHolder.longNameRoleIcon.setVisibility(View.GONE);
				}
			}

			// Profession follows the same rule as the company line: hidden when empty.
			if (StringUtils.isNotEmpty(friend.getProfession())) {
				viewHolder.professionText.setText(friend.getProfession());
				viewHolder.professionText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.professionText.setVisibility(View.GONE);
			}

			// 设置签名
			viewHolder.signatureText.setText(context.getString(R.string.signature_format, friend.getSignature()));
		}

		return view;
	}
}
