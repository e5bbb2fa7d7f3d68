/*
 * Binds a list of commenters to rows showing the avatar, name, badges, date, comment text and any
 * second-level replies in a nested list. Rows are recycled through CommenterItemHolder kept in the
 * view tag, so each binding step sets every view it touches. The account listener is fixed at
 * construction and handles avatar taps. The commenter listener is set separately and handles taps
 * on the action area. Both are package-visible so the click classes can read them.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.commenter.Commenter;
import com.dalnebex.android.view.MyListViewForScrollView;
import com.common.lib.util.StringUtils;

import java.util.List;

public class CommenterListAdapter extends BaseAdapter {
	
	/**
	 * Must be set before any action area is tapped, because CommenterClickListener reads it at
	 * click time.
	 */
	OnCommenterClickListener itemClickListener;
	OnAccountIdClickListener accountClickListener;
	private Context context;
	private List<Commenter> commenters;
	
	public CommenterListAdapter(Context context, OnAccountIdClickListener accountClickListener) {
		this.context = context;
		this.accountClickListener = accountClickListener;
	}
	
	public void setOnCommenterClickListener(OnCommenterClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	public void setCommenters(List<Commenter> commenters) {
		this.commenters = commenters;
	}

	@Override
	public int getCount() {
		return commenters != null ? commenters.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return commenters != null ? commenters.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		CommenterItemHolder holder;
		// Only a fresh row is inflated and looked up. A recycled row returns its holder from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_commenter, viewGroup, false);
			holder = new CommenterItemHolder();
			
			holder.avatar = (ImageView) convertView.findViewById(R.id.commenter_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.commenter_name);
			holder.verifiedBadge = (ImageView) convertView.findViewById(R.id.commenter_idverified_badge);
			holder.roleBadge = (ImageView) convertView.findViewById(R.id.commenter_role_badge);
			holder.publishDate = (TextView) convertView.findViewById(R.id.commenter_publish_date);
			holder.actionArea = (RelativeLayout) convertView.findViewById(R.id.commenter_action_area);
			holder.content = (TextView) convertView.findViewById(R.id.commenter_content);
			holder.replyContainer = (LinearLayout) convertView.findViewById(R.id.commenter_reply_container);
			holder.replyList = (MyListViewForScrollView) convertView.findViewById(R.id.commenter_replys);
			
			convertView.setTag(holder);
		} else {
			holder = (CommenterItemHolder) convertView.getTag();
		}
		
		Commenter item = (Commenter) getItem(i);
		
		// An empty avatar URL falls back to the default drawable, so a recycled row does not keep
		// another commenter's picture.
		if (StringUtils.isNotEmpty(item.getHeadImgUrl())) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getHeadImgUrl(), holder.avatar);
		} else {
			holder.avatar.setImageResource(R.drawable.male);
		}
		
		// These flags are Integer values where 1 means yes. A value of 1 shows the real name, and
		// any other value shows the nickname.
		if (1 == item.getIsShowRealName().intValue()) {
			holder.name.setText(item.getName());
		} else {
			holder.name.setText(item.getNickName());
		}
		
		// 认证 角色
		if (1 == item.getIsIDVerified().intValue()) {
			holder.verifiedBadge.setVisibility(View.VISIBLE);
			// A role name matching one of the two known roles selects its badge drawable, and any
			// other role hides the badge. An unverified commenter shows neither badge.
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
		
		holder.publishDate.setText(item.getPublishDate());
		holder.content.setText(item.getCommentContent());
		
		// 二级评论列表
		if (item.getParentComments() != null && item.getParentComments().size() != 0) {
			// Second-level replies use ReplyCommentAdapter, not the CommentAdapter used in
			// AtMeListAdapter.
			ReplyCommentAdapter commentAdapter = new ReplyCommentAdapter(context, item.getParentComments());
			holder.replyList.setAdapter(commentAdapter);
			holder.replyContainer.setVisibility(View.VISIBLE);
		} else {
			// A null or empty reply list hides the whole reply container.
			holder.replyContainer.setVisibility(View.GONE);
		}
		
		// The action area always gets a listener here, unlike AtMeListAdapter, where that depends
		// on a flag.
		holder.actionArea.setOnClickListener(new CommenterClickListener(this, item));
		
		// 跳转到对应的用户名片
		holder.avatar.setOnClickListener(new CommenterAccountClickListener(this, item));
		
		return convertView;
	}
}
