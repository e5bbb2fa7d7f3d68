/*
 * Binds remind entries to list rows showing the sender's avatar, name, time, badges, profession,
 * notice text, a strip of common friends and one action button. The button's label and listener
 * depend on the remind's action code. setReminds and setActionListener supply the data and the
 * callback. getView inflates or recycles a row through RemindViewHolder and rebuilds the
 * common-friend strip from fresh views made by buildCommonFriendView. It then attaches a listener
 * that either reports the action through RemindActionListener or opens a chat. Unknown codes leave
 * the button blank and disabled.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.remind.CommonFriend;
import com.dalnebex.android.bean.remind.Remind;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.MyHorizontalScrollView;
import com.dalnebex.android.view.RoundAngleImageView;
import com.common.lib.util.StringUtils;

import java.util.List;

public class RemindAdapter extends BaseAdapter {

	/**
	 * Package-private so the click listeners in this package can start activities with it.
	 */
	Context context;

	/**
	 * Null until setReminds; getCount then returns 0 and getRemind returns null.
	 */
	private List<Remind> reminds;
	
	/**
	 * Read at tap time by the follow, mutual-follow, add-friend and ignore listeners, so it must
	 * be set before such a button is tapped.
	 */
	RemindActionListener actionListener;
	
	public RemindAdapter(Context context) {

		this.context = context;
	}
	
	/**
	 * Inflates a new chip on each call. A null friend yields the expand placeholder with no click
	 * listener; a real friend gets its avatar, a black name and a name-card listener.
	 */
	private View buildCommonFriendView(int position, CommonFriend commonFriend) {
		
		View view = View.inflate(context, R.layout.item_common_friend, null);
		
		//头像
		RoundAngleImageView avatar = (RoundAngleImageView) view.findViewById(R.id.iv_common_friend_avatar);		
		//名称
		TextView nameText = (TextView) view.findViewById(R.id.tv_common_friend_name);
		// setTextSize(float) uses scaled pixels, so the chip name is 12sp.
		nameText.setTextSize(12);
		
		if(commonFriend == null){
			avatar.setImageResource(R.drawable.expand_common_friends);		
		} else {
			if(StringUtils.isNotEmpty(commonFriend.getHeadImgUrl())){			
				//绑定头像
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(commonFriend.getHeadImgUrl(), avatar);
			}
			nameText.setTextColor(context.getResources().getColor(R.color.black));
			nameText.setText(commonFriend.getName());
			view.setOnClickListener(new CommonFriendClickListener(this, commonFriend));
		}
		
		return view;
	}

	public Remind getRemind(int position) {
		return reminds != null ? reminds.get(position) : null;
	}
	
	public void setActionListener(RemindActionListener actionListener) {
		this.actionListener=actionListener;
	}

	/**
	 * Stores the caller's list itself and does not notify; call notifyDataSetChanged afterwards to
	 * redraw.
	 */
	public void setReminds(List<Remind> reminds) {
		this.reminds = reminds;
	}

	@Override
	public int getCount() {
		return reminds != null ? reminds.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getRemind(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		RemindViewHolder holder;

		// A null view means nothing was recycled: inflate the row and keep its children in a
		// holder set as the tag; otherwise reuse the tagged holder.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_frist_letter_home_remind, parent, false);
			holder = new RemindViewHolder();
			holder.avatarView = (RoundAngleImageView) view.findViewById(R.id.iv_remind_head);
			holder.verifiedView = (ImageView) view.findViewById(R.id.iv_remind_idVerified_indicator);
			holder.roleView = (ImageView) view.findViewById(R.id.iv_remind_author_identity);
			holder.nameText = (TextView) view.findViewById(R.id.tv_remind_name);
			holder.dateText = (TextView) view.findViewById(R.id.tv_remind_publishDate);
			holder.professionText = (TextView) view.findViewById(R.id.tv_remind_profession);
			holder.wordText = (TextView) view.findViewById(R.id.tv_remind_noticeWord);
			holder.actionButton = (Button) view.findViewById(R.id.btn_remind_action);
			holder.commonFriendsLabel = (TextView)view.findViewById(R.id.tv_common_friends);
			holder.commonFriendsScroll = (MyHorizontalScrollView)view.findViewById(R.id.msv_common_friends);
			holder.commonFriendsLayout = (LinearLayout)view.findViewById(R.id.ll_common_friends);
			view.setTag(holder);
		}  else {
			holder = (RemindViewHolder) view.getTag();
		}
		
		Remind remind = getRemind(position);

		if (remind != null) {

			if (StringUtils.isNotEmpty(remind.getHeadImgUrl())) {
				// 绑定头像
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(remind.getHeadImgUrl(), holder.avatarView);
			} else {
				holder.avatarView.setImageResource(R.drawable.default_head);
			}

			// 名称
			if (1 == remind.getIsShowRealName().intValue()) {
				holder.nameText.setText(remind.getName());
			} else {
				holder.nameText.setText(remind.getNickName());
			}

			// 发布时间
			holder.dateText.setText(CommonUtils.formatTimeMillisString(remind.getPublishNoticeDate()));

			// 认证标识
			holder.verifiedView.setImageDrawable(null);
			// Both icons are cleared first because a recycled row may still carry them. Only
			// isIDVerified equal to 1 restores the verified icon, and the role icon is set only
			// for the two exact role names.
			holder.roleView.setImageDrawable(null);
			if (1 == remind.getIsIDVerified().intValue()) {
				holder.verifiedView.setImageResource(R.drawable.verified_indicator);				
				if ("理财师".equals(remind.getRoleName())) {
					holder.roleView.setImageResource(R.drawable.lechat_planner_icon);
				} else if ("专业人士".equals(remind.getRoleName())) {
					holder.roleView.setImageResource(R.drawable.lechat_knowledge_person_icon);
				}
			}

			// 职业
			holder.professionText.setText(remind.getProfession());

			// 发布内容
			holder.wordText.setText(remind.getNoticeWord());
			
			List<CommonFriend> commonFriends = remind.getCommonFriends();
			
			// A null or empty list hides the label, scroll view and layout together.
			if(commonFriends == null || commonFriends.size() == 0){
								
				holder.commonFriendsLabel.setVisibility(View.GONE);
				holder.commonFriendsScroll.setVisibility(View.GONE);
				holder.commonFriendsLayout.setVisibility(View.GONE);
			} else {
										
				//超过6个时只显示前5个，再加“展开”
				holder.commonFriendsLayout.removeAllViews();
				
				// removeAllViews above drops chips left from a previous bind. With more than six
				// friends only the first five get chips, plus the expand placeholder: with 8
				// friends the layout holds 6 children. With exactly 6 friends, all 6 appear and
				// there is no placeholder.
				if(commonFriends.size()>6){
					
					for (int i = 0; i < 5; i++) {			
						
						CommonFriend commonFriend=commonFriends.get(i);
						View view2 = buildCommonFriendView(i, commonFriend);
						holder.commonFriendsLayout.addView(view2);	
						
					}
				
					View view2 = buildCommonFriendView(0, null);
					holder.commonFriendsLayout.addView(view2);
					
				} else {										
					
					for (int i = 0; i < commonFriends.size(); i++) {			
						
						CommonFriend commonFriend=commonFriends.get(i);
						View view2 = buildCommonFriendView(i, commonFriend);
						holder.commonFriendsLayout.addView(view2);		
						
					}	
				}			
				
				// Shown again explicitly, since the empty case may have hidden them on this
				// recycled row.
				holder.commonFriendsLabel.setVisibility(View.VISIBLE);
				holder.commonFriendsScroll.setVisibility(View.VISIBLE);
				holder.commonFriendsLayout.setVisibility(View.VISIBLE);
			}
			
			// groupId is used only by the send-message branch; the other listeners carry the
			// account id, relation status and position.
			String actionType=remind.getActionType();
			String relationStatus=remind.getRelationStatus();
			String accountId=remind.getAccountId();
			String groupId=remind.getGroupId();
			
			// Each recognised code enables the button, sets its label and attaches a new listener
			// for that code. The follow, mutual-follow, add-friend and ignore listeners report
			// that same code back through RemindActionListener.
			if("058001".equals(actionType)){ //加关注
								
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("加关注");
				holder.actionButton.setOnClickListener(new FollowClickListener(this, accountId, remind, relationStatus, position));
				
			} else if("058002".equals(actionType)){//相互关注
				
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("相互关注");				
				holder.actionButton.setOnClickListener(new MutualFollowClickListener(this, accountId, remind, relationStatus, position));
				
			} else if("058003".equals(actionType)){//加好友
				
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("加好友");	
				holder.actionButton.setOnClickListener(new AddFriendClickListener(this, accountId, remind, relationStatus, position));
				
			} else if("058004".equals(actionType)){//接受
				
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("接受");	
				holder.actionButton.setOnClickListener(new RemindAcceptClickListener(this, accountId, remind, relationStatus, position));
				
			} else if("058005".equals(actionType)){//忽略
				
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("忽略");
				holder.actionButton.setOnClickListener(new IgnoreClickListener(this, accountId, remind, relationStatus, position));
				
			} else if("058006".equals(actionType)){//发消息
				
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("发消息");
				holder.actionButton.setOnClickListener(new SendMessageClickListener(this, groupId, remind));
				
			} else if("058010".equals(actionType)){//等待验证							
				
				// The waiting and already-followed codes keep their label but disable the button
				// and drop any listener left from an earlier bind.
				holder.actionButton.setText("等待验证");
				holder.actionButton.setEnabled(false);
				holder.actionButton.setOnClickListener(null);
				
			} else if("058011".equals(actionType)){//已关注									
				
				holder.actionButton.setText("已关注");		
				holder.actionButton.setOnClickListener(null);
				holder.actionButton.setEnabled(false);
				
			} else {//无动作				
				
				// Any other code, including null, blanks and disables the button so no earlier
				// action survives recycling.
				holder.actionButton.setText("");
				holder.actionButton.setEnabled(false);
				holder.actionButton.setOnClickListener(null);
			}

		}

		return view;
	}

}
