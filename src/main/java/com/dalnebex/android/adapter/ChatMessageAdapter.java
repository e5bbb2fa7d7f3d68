/*
 * Feeds a list view with chat-group rows. setChatList supplies the list, and getCount and getItem
 * read it with null checks. getView inflates or reuses a row, fills its ChatViewHolder, then
 * writes the group's display name, avatar and reserve count. When a group has no name, getView
 * builds one from its members and stores it back on the group so later binds reuse it. Avatars
 * load through the shared ImageLoader, which shows the default avatar while loading, for an empty
 * URL and on failure.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.view.RoundAngleImageView;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
	private Context context;
	private List<ChatGroup> chatList;
	DisplayImageOptions displayOptions;
	/**
	 * Avatar options: the default avatar for loading, empty URL and failure, memory and disk
	 * caching, and RGB_565 bitmaps, which use half the memory per pixel of ARGB_8888.
	 */
	public ChatMessageAdapter(Context context){
	this.context=context;
	displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.default_avatar_user_70p)
	.showImageForEmptyUri(R.drawable.default_avatar_user_70p)
	.showImageOnFail(R.drawable.default_avatar_user_70p)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565).build();	
	}
	/**
	 * Keeps the given list reference as is; the list only redraws once the caller calls
	 * notifyDataSetChanged.
	 */
	public void setChatList(List<ChatGroup> chatList) {
		this.chatList = chatList;
		
	}
	@Override
	public int getCount() {
		return chatList!=null?chatList.size():0;
	}
	@Override
	public Object getItem(int position) {
		return chatList!=null?chatList.get(position):null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder chatViewHolder;
		// A reused row carries its holder in its tag, so findViewById runs only when a row is
		// first inflated.
		if(convertView==null){
			chatViewHolder=new ChatViewHolder();
			convertView=View.inflate(context, R.layout.list_item_chat, null);
			chatViewHolder.avatar=(RoundAngleImageView) convertView.findViewById(R.id.iv_avatar);
			chatViewHolder.nameView=(TextView) convertView.findViewById(R.id.tv_nick);
			chatViewHolder.countView=(TextView) convertView.findViewById(R.id.tv_resv);
			convertView.setTag(chatViewHolder);
		}else{
			chatViewHolder=(ChatViewHolder) convertView.getTag();
		}
		ChatGroup chatGroup = (ChatGroup) getItem(position);
		if(chatGroup!=null){
			if(StringUtils.isEmpty(chatGroup.getGroupName())){
				String calcName=null;
				// Cleared first so that a reused row does not keep the previous group's name when
				// this group's member list is null.
				chatViewHolder.nameView.setText("");
				if(chatGroup.getMembers()!=null){
//					群成员人数大于1人时，拼接群名
					if(chatGroup.getMembers().size()>1){
						calcName= "";
						// Each member adds its real name or its nickname, as isShowRealName says,
						// or its account id when that name is empty. For example, members A and B
						// give "A、B、", which is trimmed below to "A、B".
						for(int i=0;i<chatGroup.getMembers().size();i++){
							String name=null;
							if(chatGroup.getMembers().get(i).isShowRealName()){
								name = chatGroup.getMembers().get(i).getName();
							}else{
								name =chatGroup.getMembers().get(i).getNickName();
							}
							if(StringUtils.isEmpty(name)){
								name =chatGroup.getMembers().get(i).getAccountId();
							}
							calcName+=name+"、";
						}
						if(StringUtils.isNotEmpty(calcName)){
							if(calcName.length()>0){
								// Drops the trailing separator added after the last member.
								calcName=calcName.substring(0, calcName.length()-1);
							}
						}						
					}else{
//					群成员人数不大于1人时，群名显示为“自己“	
						calcName=context.getString(R.string.self);				
					}
					// Caches the computed name on the group, so the next bind of this group takes
					// the plain-name branch.
					chatGroup.setGroupName(calcName);
					chatViewHolder.nameView.setText(calcName);
					}			
			}else{
				chatViewHolder.nameView.setText(chatGroup.getGroupName());
			}	
			ImageLoader.getInstance().displayImage(chatGroup.getImgUrl(), chatViewHolder.avatar, displayOptions);			
			// Formats the group's reserve count into the localized template string.
			chatViewHolder.countView.setText(String.format(context.getString(R.string.act_chat_reserve), chatGroup.getGroupResvCnt()));
		}
		return convertView;
	}

}
