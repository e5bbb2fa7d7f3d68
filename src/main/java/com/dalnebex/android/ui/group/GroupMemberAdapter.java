/*
 * Feeds group members into a list, one row per member showing avatar, display name, badges, a role
 * icon and state text. The list comes from setMembers and is read as given; a null list shows zero
 * rows. Rows are recycled through a MemberViewHolder kept in each row's tag, so getView resets the
 * row's views from the member on every call.
 */
package com.dalnebex.android.ui.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.chat.GroupMember;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {
	Context context;

	private List<GroupMember> members;
	DisplayImageOptions options;

	public GroupMemberAdapter(Context context) {
		this.context = context;
		// Every avatar load uses these options: the default avatar while loading, for an empty URI
		// and on failure, caching in memory and on disk, and RGB_565 decoding.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setMembers(List<GroupMember> members) {
		this.members = members;
	}

	@Override
	public int getCount() {
		return members != null ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return members != null ? members.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		// The first use of a row inflates the layout and caches its views in a holder stored as
		// the tag; later uses read the holder back.
		if (convertView == null) {
			holder = new MemberViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_group_member, parent, false);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.nickname);
			holder.leftBadgeView = (ImageView) convertView.findViewById(R.id.left_badge);
			holder.rightBadgeView = (ImageView) convertView.findViewById(R.id.right_badge);
			holder.statusView = (ImageView) convertView.findViewById(R.id.status);
			holder.stateTextView = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		GroupMember m = (GroupMember) getItem(position);
		if (m != null) {
			// The default avatar is set first so a recycled row does not keep the previous
			// member's picture while loading or when the URL is empty.
			holder.avatarView.setImageResource(R.drawable.default_avatar);
			String headImgUrl = m.getHeadImgUrl();
			if (StringUtils.isNotEmpty(headImgUrl)) {
				ImageLoader.getInstance().displayImage(headImgUrl, holder.avatarView, options);
			}
			// A new listener per bind captures this member, so a recycled row opens the right name
			// card.
			holder.avatarView.setOnClickListener(new MemberAvatarClickListener(this,m));

			String name = null;
			if (m.isShowRealName()) {
				name = m.getName();
			} else {
				name = m.getNickName();
			}
			// Falls back to the account id when the chosen real name or nickname is empty; for
			// example, a member in nickname mode with an empty nickname shows its account id.
			if (StringUtils.isEmpty(name)) {
				name = m.getAccountId();
			}
			holder.nameView.setText(name);

			// Verified members always get the left badge, and the right badge image depends on the
			// role name, hidden for other names. Unverified members show neither badge.
			if (m.isIDVerified()) {
				if ("\u7406\u8d22\u5e08".equals(m.getRoleName())) {
					holder.rightBadgeView.setImageResource(R.drawable.adviser_talent);
					holder.rightBadgeView.setVisibility(View.VISIBLE);
				} else if ("\u4e13\u4e1a\u4eba\u58eb".equals(m.getRoleName())) {
					holder.rightBadgeView.setImageResource(R.drawable.adviser_professional);
					holder.rightBadgeView.setVisibility(View.VISIBLE);
				} else {
					holder.rightBadgeView.setVisibility(View.GONE);
				}
				holder.leftBadgeView.setVisibility(View.VISIBLE);
			} else {
				holder.leftBadgeView.setVisibility(View.GONE);
				holder.rightBadgeView.setVisibility(View.GONE);
			}

			// The role icon appears only for codes 043001 and 043002 and is hidden for any other
			// code.
			holder.statusView.setVisibility(View.VISIBLE);
			if (m.getRoleCodeInGroup().equals("043001")) {
				holder.statusView.setImageResource(R.drawable.ic_creator);
			} else if (m.getRoleCodeInGroup().equals("043002")) {
				// 管理员
				holder.statusView.setImageResource(R.drawable.ic_manager);
			} else {
				holder.statusView.setVisibility(View.GONE);
			}

			// Host text uses big_txt_color and reads lecture or host mode depending on the guest
			// flag. A non-host guest is shown in blue, and anyone else gets empty text.
			if (m.isHost()) {
				holder.stateTextView.setTextColor(context.getResources().getColor(R.color.big_txt_color));
				if (m.isGuest()) {
					holder.stateTextView.setText(R.string.state_lecture);
				} else {
					holder.stateTextView.setText(R.string.mode_host);
				}
			} else {
				if (m.isGuest()) {
					holder.stateTextView.setTextColor(context.getResources().getColor(R.color.blue));
					holder.stateTextView.setText(R.string.mode_guest);
				} else {
					holder.stateTextView.setText("");
				}
			}
		}

		return convertView;
	}
}
