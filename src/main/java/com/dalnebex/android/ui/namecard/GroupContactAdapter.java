/*
 * Feeds a list of chat groups, one row each, showing an avatar, a display name and a member count.
 * getView reuses rows through a GroupContactViewHolder kept in the tag, resets the avatar to the
 * default, then loads an image URL chosen by group type. A group with no name gets one built from
 * its members, which is written back into the ChatGroup so later calls reuse it.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.session.UserSession;
import com.common.lib.util.StringUtils;

import java.util.List;

public class GroupContactAdapter extends BaseAdapter {

	private Context				context;
	private List<ChatGroup>		groups;
	DisplayImageOptions							imageOptions;

	public GroupContactAdapter(Context context) {

		this.context = context;
		// Shows the default avatar while loading, for an empty URI and on failure, caches in
		// memory and on disk, and decodes as RGB_565 to use less memory per bitmap.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setGroups(List<ChatGroup> groups) {

		this.groups = groups;
	}

	public int getCount() {

		return groups != null ? groups.size() : 0;
	}

	public Object getItem(int position) {

		return groups != null ? groups.get(position) : null;
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		GroupContactViewHolder viewHolder;
		View view = convertView;
		if (view == null) {
			viewHolder = new GroupContactViewHolder(this);
			view = View.inflate(context, R.layout.item_chat_group, null);
			viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_group_avatar);
			viewHolder.memberGrid = (MyGridView) view.findViewById(R.id.gv_group_users);
			viewHolder.memberNames = (TextView) view.findViewById(R.id.tv_group_present_users);
			viewHolder.memberCount = (TextView) view.findViewById(R.id.tv_group_total_users);
			view.setTag(viewHolder);
		} else {
			viewHolder = (GroupContactViewHolder) view.getTag();
		}

		ChatGroup chatGroup = (ChatGroup) getItem(position);
		if (chatGroup != null) {

			List<GroupMember> members = chatGroup.getMembers();

			// Reset before any load so a recycled row does not show the last group's picture; it
			// stays when the chosen URL is empty.
			viewHolder.avatar.setImageResource(R.drawable.default_avatar);
			String imgUrl = "";
			// for this group type the avatar is taken from the member other than the current user
			if (chatGroup.getGroupType().equals("018001")) {
				// The loop does not stop at the first match, so with several other members the
				// last one's URL wins: for members [self, X, Y], Y's image is used.
				for (int i = 0; i < members.size(); i++) {
					if (!members.get(i).getAccountId().equals(UserSession.getAccountId(context))) {
						imgUrl = members.get(i).getHeadImgUrl();
					}
				}
			} else {
				imgUrl = chatGroup.getImgUrl();
			}
			if (StringUtils.isNotEmpty(imgUrl)) {
				ImageLoader.getInstance().displayImage(imgUrl, viewHolder.avatar, imageOptions);
			}

			// 群组名称
			if (StringUtils.isEmpty(chatGroup.getGroupName())) {

				// 群组成员姓名
				if (chatGroup.getMembers() != null) {

					String memberNames = "";
					if (chatGroup.getMembers().size() > 1) {
						// Each member adds its real name or nickname per its own setting, falling
						// back to the account id, then the separator; the trailing separator is
						// cut afterwards, so Li and Wang give Li、Wang.
						for (int i = 0; i < chatGroup.getMembers().size(); i++) {
							String showName;
							if (chatGroup.getMembers().get(i).isShowRealName()) {
								showName = chatGroup.getMembers().get(i).getName();
							} else {
								showName = chatGroup.getMembers().get(i).getNickName();
							}
							if (StringUtils.isEmpty(showName)) {
								showName = chatGroup.getMembers().get(i).getAccountId();
							}
							memberNames += showName + "、";
						}
						if (StringUtils.isNotEmpty(memberNames) && memberNames.length() > 0) {
							memberNames = memberNames.substring(0, memberNames.length() - 1);
						}
					} else {
						// A group with one member or none shows the single-group string instead of
						// a name list.
						memberNames = context.getString(R.string.single_group);
					}

					// Writes the derived name into the model, so the next call for this group
					// takes the getGroupName branch and skips the rebuild.
					chatGroup.setGroupName(memberNames);

					viewHolder.memberNames.setText(memberNames);
				} else {
					viewHolder.memberNames.setText("");
				}
			} else {
				viewHolder.memberNames.setText(chatGroup.getGroupName());
			}

			// 群组成员总数
			int memberCount = chatGroup.getMembers() != null ? chatGroup.getMembers().size() : 0;
			viewHolder.memberCount.setText(String.format(context.getString(R.string.group_member_count), memberCount));
		}
		return view;
	}
}
