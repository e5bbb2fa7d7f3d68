/*
 * Feeds a grid of group members, with an optional trailing cell for adding a member. setMembers
 * copies the list and appends an empty GroupMember as that cell. replaceMembers shows the list as
 * given and turns the add cell off for good. getView decides each cell's image, label, removal
 * indicator and avatar visibility from its position, editMode and showAddItem.
 */
package com.dalnebex.android.chat;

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

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseAdapter {

	private Context context;

	private List<GroupMember> members;

	/**
	 * Every failure path (loading, empty URI, error) shows the default avatar. RGB_565 uses two
	 * bytes per pixel instead of ARGB_8888's four.
	 */
	DisplayImageOptions imageOptions;

	private boolean editMode = false;

	/**
	 * Starts true and becomes false in replaceMembers. Nothing in this class sets it back.
	 */
	private boolean showAddItem = true;

	public MemberAdapter(Context ctx) {
		this.context = ctx;

		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Null or empty input gives a single blank placeholder. Otherwise a blank is appended only
	 * when the last member has a non-empty accountId. For example, [A, B] becomes [A, B, blank],
	 * while [A, blank] stays as it is.
	 */
	public void setMembers(List<GroupMember> members) {
		this.members = members != null ? new ArrayList<GroupMember>(members) : new ArrayList<GroupMember>();
		GroupMember member = null;
		if (members == null || members.size() <= 0) {
			member = new GroupMember();
			this.members.add(member);
		} else {
			member = members.get(members.size() - 1);
			if (StringUtils.isNotEmpty(member.getAccountId())) {
				this.members.add(new GroupMember());
			}
		}
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to it show up here; null gives a
	 * count of 0.
	 */
	public void replaceMembers(List<GroupMember> members) {
		this.members = members;
		this.showAddItem = false;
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
		MemberViewHolder holder = null;
		// Views are inflated once per recycled cell, and their lookups are cached in a
		// MemberViewHolder stored as the tag.
		if (convertView == null) {
			holder = new MemberViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.profile_dot_member_grid_item, parent, false);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.member_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.member_name);
			holder.indicator = (ImageView) convertView
					.findViewById(R.id.member_indicator);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		GroupMember member = (GroupMember) getItem(position);
		if (member != null) {
			String avatar = null;
			// The add icon appears only in the last position, and only while showAddItem is set.
			if (getCount() - 1 == position && showAddItem) {
				holder.avatar.setImageResource(R.drawable.add_group_member);
			} else {
				// The default avatar is set first so a recycled cell does not show the previous
				// member's picture while the new one loads.
				holder.avatar.setImageResource(R.drawable.default_avatar);
				avatar = member.getHeadImgUrl();
				if(StringUtils.isNotEmpty(avatar)){
					ImageLoader.getInstance().displayImage(avatar, holder.avatar, imageOptions);
				}else{
					holder.avatar.setImageResource(R.drawable.default_avatar);
				}
			}
			String name=null;
			if(member.isShowRealName()){
				name = member.getName();
			}else{
				name = member.getNickName();
			}
			// An empty chosen name falls back to the accountId.
			if (StringUtils.isEmpty(name)) {
				name = member.getAccountId();
			}
			holder.name.setText(name);
			// The indicator is shown in edit mode for every cell except the last, and never for
			// role "043001". getRoleCodeInGroup must not be null here. The last cell is skipped
			// even after replaceMembers, when it is a real member.
			if (editMode && getCount() - 1 != position
					&&!member.getRoleCodeInGroup().equals("043001")) {
				holder.indicator.setVisibility(View.VISIBLE);
			} else {
				holder.indicator.setVisibility(View.GONE);
			}
			// In edit mode the last cell's avatar is hidden, whether or not it is the add cell.
			if (editMode && getCount() - 1 == position) {
				holder.avatar.setVisibility(View.GONE);
			} else {
				holder.avatar.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
