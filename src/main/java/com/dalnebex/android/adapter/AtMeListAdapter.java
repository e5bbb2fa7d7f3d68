/*
 * Binds a list of @-me entries to rows. Each row shows the commenter's avatar, name, badges, date
 * and comment text, any earlier comments in a nested list, and a tappable strip for the shared
 * business item. Rows are recycled through AtMeItemHolder stored as the view tag, so every binding
 * step resets each view it touches. Clicks go to small listener classes that read this adapter's
 * context and itemActionListener fields. Call setItems before the list binds rows, and call
 * setOnItemActionListener too when actions are shown.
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
import com.dalnebex.android.bean.BeanAtMeLists;
import com.dalnebex.android.bean.Commenters;
import com.dalnebex.android.view.MyListViewForScrollView;
import com.common.lib.util.StringUtils;

import java.util.ArrayList;

public class AtMeListAdapter extends BaseAdapter {

    /**
     * Read by AtMeProfileClickListener when an action area is tapped. Only rows bound while
     * showActions is true attach that listener.
     */
    OnAtMeItemClickListener itemActionListener;
    Context context;
    private boolean showActions;
    private ArrayList<BeanAtMeLists.AtMeList> items;

    public AtMeListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Returns null when no list has been set. Otherwise the position must be below getCount.
     */
    public BeanAtMeLists.AtMeList getAtMeItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public void setOnItemActionListener(OnAtMeItemClickListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setItems(ArrayList<BeanAtMeLists.AtMeList> items) {
        this.items = items;
    }

    /**
     * 设置是否显示操作区域
     */
    public void setShowActions(boolean showActions) {
        // Applies only to rows bound after the call. Rows already on screen keep their state until
        // they are rebound.
        this.showActions = showActions;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getAtMeItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AtMeItemHolder holder;
        // Inflation and view lookup run only for a fresh row. A recycled row brings its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_atme_profile, viewGroup, false);
            holder = new AtMeItemHolder();

            holder.avatar = (ImageView) convertView.findViewById(R.id.atme_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.atme_name);
            holder.verifiedBadge = (ImageView) convertView.findViewById(R.id.atme_idverified_badge);
            holder.roleBadge = (ImageView) convertView.findViewById(R.id.atme_role_badge);
            holder.publishDate = (TextView) convertView.findViewById(R.id.atme_publish_date);
            holder.actionArea = (RelativeLayout) convertView.findViewById(R.id.atme_action_area);
            holder.content = (TextView) convertView.findViewById(R.id.atme_content);
            holder.replyContainer = (LinearLayout) convertView.findViewById(R.id.atme_reply_container);
            holder.replyList = (MyListViewForScrollView) convertView.findViewById(R.id.atme_replys);
            holder.bizContainer = (LinearLayout) convertView.findViewById(R.id.bizinfo_container);
            holder.bizTypeIcon = (ImageView) convertView.findViewById(R.id.commenter_biztype_icon);
            holder.bizName = (TextView) convertView.findViewById(R.id.commenter_biz_name);

            convertView.setTag(holder);
        } else {
            holder = (AtMeItemHolder) convertView.getTag();
        }

        BeanAtMeLists.AtMeList atMeItem = getAtMeItem(i);
        Commenters commentInfo = atMeItem.getCommentInfo();

        // An empty avatar URL falls back to the default drawable, which also replaces a picture
        // left over from a recycled row.
        if (StringUtils.isNotEmpty(commentInfo.getHeadImgUrl())) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(commentInfo.getHeadImgUrl(), holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.male);
        }

        // Shows the real name only when the commenter allows it, and the nickname otherwise.
        if (commentInfo.isShowRealName()) {
            holder.name.setText(commentInfo.getName());
        } else {
            holder.name.setText(commentInfo.getNickName());
        }
        // 认证 角色
        if (commentInfo.isIDVerified()) {
            holder.verifiedBadge.setVisibility(View.VISIBLE);
            // The role badge image comes from an exact match on two known role names, and any
            // other role hides the badge. Unverified commenters get both badges hidden, so a
            // recycled row never keeps a stale badge.
            if ("理财师".equals(commentInfo.getRoleName())) {
                holder.roleBadge.setImageResource(R.drawable.member_financeplanner);
                holder.roleBadge.setVisibility(View.VISIBLE);
            } else if ("专业人士".equals(commentInfo.getRoleName())) {
                holder.roleBadge.setImageResource(R.drawable.member_professional);
                holder.roleBadge.setVisibility(View.VISIBLE);
            } else {
                holder.roleBadge.setVisibility(View.GONE);
            }
        } else {
            holder.verifiedBadge.setVisibility(View.GONE);
            holder.roleBadge.setVisibility(View.GONE);
        }

        holder.publishDate.setText(commentInfo.getPublishDate());
        holder.content.setText(commentInfo.getCommentContent());

        //评论列表
        if (commentInfo.getBeanParentComments() != null && commentInfo.getBeanParentComments().size() != 0) {
            // A new CommentAdapter is built on every bind because the nested list holds this
            // entry's own earlier comments. A null or empty list hides the whole reply container.
            CommentAdapter commentAdapter = new CommentAdapter(context, commentInfo.getBeanParentComments());
            holder.replyList.setAdapter(commentAdapter);
            holder.replyContainer.setVisibility(View.VISIBLE);
        } else {
            holder.replyContainer.setVisibility(View.GONE);
        }


        // INVISIBLE rather than GONE keeps the space of the action area, so rows line up whether
        // or not actions are shown.
        if (showActions) {
            holder.actionArea.setOnClickListener(new AtMeProfileClickListener(this, atMeItem));
            holder.actionArea.setVisibility(View.VISIBLE);
        } else {
            holder.actionArea.setVisibility(View.INVISIBLE);
        }

        // The avatar always gets a name card listener. That listener does nothing when the account
        // id is empty.
        holder.avatar.setOnClickListener(new NameCardClickListener(this, commentInfo));

        // biz分享类型区域
        BeanAtMeLists.BizInfo bizInfo = atMeItem.getBizInfo();
        holder.bizName.setText(bizInfo.getBizName());

        // Picks the business type icon from the post type code. An unknown code clears the icon,
        // so a recycled row does not keep the previous entry's icon.
        if ("014001".equals(bizInfo.getPostTypeCode())) {
            holder.bizTypeIcon.setImageResource(R.drawable.product_icon);
        } else if ("014002".equals(bizInfo.getPostTypeCode())) {
            holder.bizTypeIcon.setImageResource(R.drawable.activity_icon);
        } else if ("014003".equals(bizInfo.getPostTypeCode())) {
            holder.bizTypeIcon.setImageResource(R.drawable.seminar_icon);
        } else if ("014005".equals(bizInfo.getPostTypeCode())) {
            holder.bizTypeIcon.setImageResource(R.drawable.adviser_icon);
        } else if ("014006".equals(bizInfo.getPostTypeCode())) {
            holder.bizTypeIcon.setImageResource(R.drawable.outlook_icon);
        } else if ("014009".equals(bizInfo.getPostTypeCode())) {
            holder.bizTypeIcon.setImageResource(R.drawable.weekly_icon);
        } else {
            holder.bizTypeIcon.setImageDrawable(null);
        }

        // A tap on the business strip opens the matching detail screen, chosen from the same post
        // type code.
        holder.bizContainer.setOnClickListener(new BizInfoClickListener(this, bizInfo));

        return convertView;
    }
}
