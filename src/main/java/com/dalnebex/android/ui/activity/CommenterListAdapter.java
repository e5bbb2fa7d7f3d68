/*
 * Fills each comment row with the commenter's avatar, name, verification and role badges, publish
 * date and text, and sets two click targets on each row. Rows are recycled through a
 * CommenterViewHolder kept as the view tag. CommentListLoadTask supplies the list through
 * setCommenters.
 */
package com.dalnebex.android.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.Commenters;
import com.common.lib.util.StringUtils;

import java.util.List;

/**
 * 评论列表适配器
 */
@Deprecated
public class CommenterListAdapter extends BaseAdapter {
	
	/**
	 * CommentListLoadTask passes activity.commenters itself, so later appends to that list show up
	 * here after notifyDataSetChanged.
	 */
	private List<Commenters> commenters;
    /**
     * Package-visible so the row listeners can reach the comment screen through the adapter.
     */
    ActivityCommentListActivity activity;
	
	public CommenterListAdapter(ActivityCommentListActivity activity) {
        this.activity = activity;
	}

	public void setCommenters(List<Commenters> commenters) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CommenterViewHolder holder = null;
		if (convertView == null) {
			// Inflating with the parent but with attachToRoot false gives the row the list's
			// layout params without adding it to the parent.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.listitem_commenter, parent, false);
			holder = new CommenterViewHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_image);
            holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.card_verified_icon);
            holder.roleIcon = (ImageView) convertView.findViewById(R.id.card_role_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.published_date_text);
			holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
			holder.moreButton = (ImageButton) convertView.findViewById(R.id.operation_button);
			convertView.setTag(holder);
		} else {
			holder = (CommenterViewHolder) convertView.getTag();
		}

		Commenters commenter = (Commenters) getItem(position);
		if (commenter != null) {
			// A blank head image URL falls back to the default avatar; otherwise Universal Image
			// Loader loads the URL into the avatar view.
			if (StringUtils.isNotEmpty(commenter.getHeadImgUrl())) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(commenter.getHeadImgUrl(), holder.avatar);
			} else {
				holder.avatar.setImageResource(R.drawable.neg_avatar_default);
			}

            if (commenter.isShowRealName()) {
                holder.nameText.setText(commenter.getName());
            } else {
                holder.nameText.setText(commenter.getNickName());
            }

            // Each badge is set to visible or gone on every bind, because a recycled row may still
            // show another commenter's badges. A role icon appears only for a verified commenter
            // whose role name equals one of the two role literals; any other role hides it.
            if (commenter.isIDVerified()) {
                holder.verifiedIcon.setVisibility(View.VISIBLE);
                if ("理财师".equals(commenter.getRoleName())) {
                    holder.roleIcon.setImageResource(R.drawable.card_role_invest_icon);
                    holder.roleIcon.setVisibility(View.VISIBLE);
                } else if ("专业人士".equals(commenter.getRoleName())) {
                    holder.roleIcon.setImageResource(R.drawable.card_role_professional_icon);
                    holder.roleIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.roleIcon.setVisibility(View.GONE);
                }
            } else {
                holder.verifiedIcon.setVisibility(View.GONE);
                holder.roleIcon.setVisibility(View.GONE);
            }

            holder.dateText.setText(commenter.getPublishDate());
			holder.contentText.setText(commenter.getCommentContent());
		}

        // New listeners are created on each bind so that they hold this position's commenter, not
        // the one the recycled view showed before.
        holder.moreButton.setOnClickListener(new CommenterActionListener(this, commenter));

		convertView.setOnClickListener(new CommenterCardListener(this, commenter));
		return convertView;
	}

}
