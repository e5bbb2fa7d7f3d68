/*
 * Supplies friend rows to the list in ChooseFriendsActivity and maps sort letters to positions for
 * the alphabet sidebar. Each row shows a section letter on the first friend of that letter, then
 * the avatar, the display name, and a check box that follows the friend's checked and available
 * flags. Sections are the char codes of the first sort letter, and SectionSidebarListener jumps
 * with getPositionForSection. A letter header appears once per letter only when the list is
 * grouped by sort letter, because only the first match for a letter gets the header.
 */
package com.dalnebex.android.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;

import java.util.List;

class FriendListAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	/**
	 * The adapter holds the caller's list as passed in and replaces it wholesale in setFriends.
	 */
	private List<FriendList.Friend> friends = null;
	final ChooseFriendsActivity activity;

	public FriendListAdapter(ChooseFriendsActivity activity, Context context, List friends) {
		this.activity = activity;
		this.context = context;
		this.friends = friends;
	}

	/**
	 * Swaps in a filtered or reloaded list and redraws every visible row.
	 */
	public void setFriends(List<FriendList.Friend> friends) {
		this.friends = friends;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever the list is refiltered.
		return position;
	}

	@Override
	public int getPositionForSection(int sectionHeaderLetter) {
		for (int i = 0; i < getCount(); i++) {
			if (friends.get(i).getSortLetters().toUpperCase().charAt(0) == sectionHeaderLetter) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the raw char code of the first sort letter; it is not uppercased here,
		// while getPositionForSection uppercases its side of the comparison.
		return friends.get(position).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		FriendList.Friend friend = friends.get(position);

		// Rows are recycled, so a holder is created only for a new view and otherwise taken from
		// the tag; that is why every view below is set on each call.
		if (convertView == null) {
			holder = new FriendViewHolder(this);
			// 好友列表项布局
			convertView = LayoutInflater.from(context).inflate(
					2130903141, null);
			holder.sectionLetter = (TextView) convertView
					.findViewById(R.id.addbook_friend_sectionLetter);
			holder.sectionIcon = (ImageView) convertView
					.findViewById(R.id.addbook_friend_sectionIcon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.addbook_friend_choose);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.addbook_friend_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.addbook_friend_name);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}

		int section = getSectionForPosition(position);
		// Only the first row of a letter shows the letter; later rows with the same letter show
		// the icon instead.
		if (position == getPositionForSection(section)) {
			holder.sectionLetter.setVisibility(View.VISIBLE);
			holder.sectionIcon.setVisibility(View.GONE);
			holder.sectionLetter.setText(friend.getSortLetters());
		} else {
			holder.sectionLetter.setVisibility(View.GONE);
			holder.sectionIcon.setVisibility(View.VISIBLE);
		}

		// 头像加载
		holder.avatar.setImageResource(2130837819);
		String headUrl = friend.getHeadImgUrl();
		if (StringUtils.isNotEmpty(headUrl)) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
					headUrl, holder.avatar,
					activity.imageOptions);
		}

		// The name follows showRealName, real name or nickname, and falls back to the account id
		// when the chosen one is empty.
		if (friend.isShowRealName()) {
			if (StringUtils.isNotEmpty(friend.getName()))
				holder.nameText.setText(friend.getName());
			else
				holder.nameText.setText(friend.getAccountId());
		} else {
			if (StringUtils.isNotEmpty(friend.getNickName()))
				holder.nameText.setText(friend.getNickName());
			else
				holder.nameText.setText(friend.getAccountId());
		}
		
		// Check boxes are hidden in single-selection mode, where a tap returns the friend at once.
		if (activity.singleSelection)
			holder.checkBox.setVisibility(View.GONE);
		else
			holder.checkBox.setVisibility(View.VISIBLE);

		if (friend.isChecked()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// 可选与不可选的名字颜色
		if (friend.isAvailable()) {
			holder.checkBox.setEnabled(true);
			holder.nameText.setTextColor(activity.getResources().getColor(2131361843));
		} else {
			holder.checkBox.setEnabled(false);
			holder.nameText.setTextColor(activity.getResources().getColor(2131361844));
		}

		return convertView;
	}

}
