package com.dalnebex.android.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.RoundAngleImageView;

import java.util.List;

/**
 * List adapter for the conversation list. Rows are recycled, so every view that any row changes
 * must be set again on each call to getView.
 */
public class ChatGroupAdapter extends BaseAdapter {

	private Context context;
	private List<ChatGroup> groups;

	DisplayImageOptions imageOptions;

	public ChatGroupAdapter(Context context) {
		this.context = context;
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_man)
				.showImageForEmptyUri(R.drawable.icon_default_man)
				.showImageOnFail(R.drawable.icon_default_man)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * Returns 0 for any code not listed, and getView hides the label on 0. groupType must not be
	 * null.
	 */
	private int getTypeLabelRes(String groupType) {
		int labelRes = 0;

		if (groupType.equals("018003")) {
			labelRes = R.string.message_type_amateur_club;
		}
		else if (groupType.equals("018004")) {
			labelRes = R.string.message_type_social_broadcast;
		}
		else if (groupType.equals("018005")) {
			labelRes = R.string.message_type_chat_room;

		}
		else if (groupType.equals("018006")) {
			labelRes = R.string.message_type_public;
		}
		else if (groupType.equals("018007")) {
			labelRes = R.string.message_type_private;
		}

		return labelRes;
	}

	/**
	 * Does not refresh the list; call notifyDataSetChanged afterwards.
	 */
	public void setGroups(List<ChatGroup> groups) {
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups != null ? groups.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return groups != null ? groups.get(position) : null;
	}

	/**
	 * This is the position, not a group id, so ids change when the list is replaced or reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = View.inflate(context, R.layout.list_item_chat_groups_1, null);

			holder.avatar = (RoundAngleImageView) convertView.findViewById(R.id.chat_groups_item_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.chat_groups_item_name);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.chat_groups_item_type_label);
			holder.lastNoticeText = (TextView) convertView.findViewById(R.id.chat_groups_item_last_notice);
			holder.timeText = (TextView) convertView.findViewById(R.id.chat_groups_item_notice_time);
			holder.unreadDot = (ImageView) convertView.findViewById(R.id.chat_groups_item_unread_dot);
			holder.unreadCount = (TextView) convertView.findViewById(R.id.chat_groups_item_unread_count);

			holder.topIcon = (ImageView) convertView.findViewById(R.id.chat_groups_item_top_icon);
			holder.muteIcon = (ImageView) convertView.findViewById(R.id.chat_groups_item_mute_icon);

			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		ChatGroup group = (ChatGroup) getItem(position);
		String tmpStr = null;
		if (group != null) {
			int typeLabelRes = getTypeLabelRes(group.getGroupType());
			if (typeLabelRes != 0) {
				holder.typeLabel.setVisibility(View.VISIBLE);
				holder.typeLabel.setText(typeLabelRes);
			}
			else {
				holder.typeLabel.setVisibility(View.GONE);
			}

			holder.nameText.setText(group.getGroupName());
			
			List<GroupMember> members = group.getMembers();		
			// Reset first so that a recycled row does not keep the previous group's image when no
			// new one loads.
			holder.avatar.setImageResource(R.drawable.icon_default_man);
			
			// one-to-one chats show the other member's avatar
			String url = "";
			// members must be non-null here. The loop keeps the last member whose account differs
			// from the current user's, so with several other members the last one wins.
			if (group.getGroupType().equals("018001")) {
				for (int i=0; i<members.size(); i++) {
					if (!members.get(i).getAccountId().equals(UserSession.getAccountId(context))) {
						url = members.get(i).getHeadImgUrl();
					}
				}
			} else {
				url = group.getImgUrl();
			}
			
			// An empty url keeps the default icon set above.
			if (StringUtils.isNotEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, holder.avatar, imageOptions);
			}

			Notice2 lastNotice = group.getLastNotice();
			if (lastNotice != null) {
				holder.lastNoticeText.setText(lastNotice.getContent());

				tmpStr = lastNotice.getNoticeTime();
				if (StringUtils.isNotEmpty(tmpStr)) {
					// noticeTime must parse as a long; otherwise Long.valueOf throws
					// NumberFormatException.
					holder.timeText.setText(CommonUtils.formatRelativeTime(Long.valueOf(tmpStr)));
				}
			}
			else {
				holder.lastNoticeText.setText("");
				holder.timeText.setText("");
			}

			// 群组提示
			if (group.isMsgNotify()) {
				holder.muteIcon.setVisibility(View.GONE);
				holder.unreadDot.setVisibility(View.GONE);
				if (group.getUnReadNumber() > 0) {
					holder.unreadCount.setVisibility(View.VISIBLE);
				}
				else {
					holder.unreadCount.setVisibility(View.GONE);
				}

				// Counts above 99 show "…" instead of the number, so 100 unread shows "…".
				if (group.getUnReadNumber() > 99) {
					holder.unreadCount.setText("…");
				}
				else {
					holder.unreadCount.setText(String.valueOf(group.getUnReadNumber()));
				}
			}
			else {
				// 群组免打扰
				holder.muteIcon.setVisibility(View.VISIBLE);
				// Muted groups show only a dot for unread messages, never the count.
				holder.unreadCount.setVisibility(View.GONE);

				if (group.getUnReadNumber() > 0) {
					holder.unreadDot.setVisibility(View.VISIBLE);
				}
				else {
					holder.unreadDot.setVisibility(View.GONE);
				}
			}

			// 会话置顶
			if (group.isTop()) {
				holder.topIcon.setVisibility(View.VISIBLE);
			}
			else {
				holder.topIcon.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
