/*
 * Shows BlacklistActivity's friendList as rows, each with an avatar, a display name and an action
 * button. getView inflates or recycles a row, fills it from the friend at that position and
 * attaches a fresh BlacklistToggleListener. The adapter holds no data of its own, so the activity
 * must change friendList and then call notifyDataSetChanged.
 */
package com.dalnebex.android.ui.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;

public class BlacklistAdapter extends BaseAdapter{

	final BlacklistActivity activity;
	private Context context;
	DisplayImageOptions displayOptions;
	
	public BlacklistAdapter(BlacklistActivity activity,Context context) {
		this.activity  = activity;
		this.context = context;
		// One options object serves every row: the default avatar shows while loading, for an
		// empty URI and on failure, with memory and disk caching and RGB_565 bitmaps to save
		// memory.
		displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.avatar_default)
        .showImageForEmptyUri(R.drawable.avatar_default)
        .showImageOnFail(R.drawable.avatar_default)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
        .build();
	}

	@Override
	public int getCount() {
		// A null friendList counts as empty, so no rows appear before the first load finishes.
		return this.activity.friendList!= null?this.activity.friendList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return this.activity.friendList!=null?this.activity.friendList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		// findViewById runs only when a row is inflated; recycled rows get their views back from
		// the ViewHolder stored in the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_blacklist, parent, false);
			viewHolder = new ViewHolder(this);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_action);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		FriendList.Friend friend = (FriendList.Friend)getItem(position);
		
		if(friend !=  null){
			// Resetting first stops a recycled row from briefly showing the previous friend's
			// image while the new one loads.
			viewHolder.avatar.setImageResource(R.drawable.avatar_default);
			String url = friend.getHeadImgUrl();
			if(StringUtils.isNotEmpty(url)){
				ImageLoader.getInstance().displayImage(url, viewHolder.avatar, displayOptions);
			}else{
				viewHolder.avatar.setImageResource(R.drawable.avatar_default);
			}
			
			// If the real name is hidden and the nickname is empty, the row falls back to showing
			// the account id.
			String name = friend.isShowRealName()?friend.getName():friend.getNickName();
			
			name = StringUtils.isEmpty(name)?friend.getAccountId():name;
			
			viewHolder.nameText.setText(name);
			
			if(friend.isBlacklist()){
				viewHolder.actionButton.setText(R.string.btn_delete_from_blacklist);
				viewHolder.actionButton.setBackgroundResource(R.drawable.btn_content_action_0_normal);
			}else{
				viewHolder.actionButton.setText(R.string.btn_add_to_blacklist);
				viewHolder.actionButton.setBackgroundResource(R.drawable.btn_content_action_0_normal);
			}
			// A new listener per bind captures this friend and position, replacing the one left on
			// a recycled button.
			viewHolder.actionButton.setOnClickListener(new BlacklistToggleListener(this, friend, position));
		}
		return convertView;
	}
}
