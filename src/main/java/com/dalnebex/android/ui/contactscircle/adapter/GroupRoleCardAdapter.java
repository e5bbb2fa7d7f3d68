/*
 * Binds Group objects into item_group_list rows the same way GroupCardAdapter does, with name,
 * reservation line, owner avatar and name. In addition, it shows a role badge chosen from the
 * group's role code. Avatar taps go through GroupRoleOwnerClickListener. The list is set with
 * setGroups and kept by reference without notifying the view, so notifyDataSetChanged must follow;
 * before that, the count is zero.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.group.Group;
import com.dalnebex.android.view.RoundAngleImageView;

import java.util.List;

/**
 * 我有角色的群聊列表Adapter
 */
public class GroupRoleCardAdapter extends BaseAdapter {

    /**
     * getView uses this for inflation and format strings, and the owner listener uses it to start
     * the name card activity.
     */
    Context context;
    private List<Group> groups;

    /**
     * Shared by all rows: the logo shows while loading, for an empty URI and on failure, and
     * bitmaps are decoded as RGB_565 at two bytes per pixel.
     */
    DisplayImageOptions imageOptions;

    public GroupRoleCardAdapter(Context context) {
        this.context = context;
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo)
                .showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo).cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public Group getGroup(int position) {

        // Null comes back only before setGroups; an out-of-range position still throws from
        // List.get.
        return groups != null ? groups.get(position) : null;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupRoleViewHolder holder = null;

        // Views are looked up only for a newly inflated row; a recycled row gets its
        // GroupRoleViewHolder back from the tag.
        if (convertView == null) {
            holder = new GroupRoleViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_group_list, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.group_name);
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.group_type);
            holder.avatarView = (RoundAngleImageView) convertView
                    .findViewById(R.id.uc_avatar);
            holder.ownerView = (TextView) convertView.findViewById(R.id.uc_name);
            holder.roleIconView = (ImageView) convertView.findViewById(R.id.uc_flag);
            convertView.setTag(holder);
        } else {
            holder = (GroupRoleViewHolder) convertView.getTag();
        }

        Group group = this.getGroup(position);
        holder.nameView.setText(group.getGroupName());

        // With the string "-1", the shorter format takes the type name and reserved count. Any
        // other value, such as "8", is appended as a third argument to the longer format.
        if ("-1".equals(group.getGroupCanResvCnt())) {
            holder.typeView.setText(String.format(context.getResources()
                            .getString(R.string.group_type_title1),
                    group.getGroupTypeName(), group.getGroupResvCnt()));
        } else {
            holder.typeView.setText(String.format(context.getResources()
                            .getString(R.string.group_type_title2),
                    group.getGroupTypeName(), group.getGroupResvCnt(),
                    group.getGroupCanResvCnt()));
        }

        String avatarUrl = group.getGroupOwnerImgUrl();
        if (StringUtils.isNotEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView, imageOptions);
        } else {
            // Cancelling the pending load first keeps a download started for the row's previous
            // group from overwriting the logo.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.logo);
        }

        holder.ownerView.setText(group.getGroupOwnerName());
        // A new listener per bind captures the current group, so recycled rows open the right
        // owner.
        holder.avatarView.setOnClickListener(new GroupRoleOwnerClickListener(this, group));

        // 群内角色
        if (StringUtils.isNotEmpty(group.getGroupRoleCode())) {
            // Codes are matched with equals, so only the exact strings "043001" and "043002" show
            // a badge, each with its own drawable.
            if (group.getGroupRoleCode().equals("043001")) { // 创建人
                holder.roleIconView.setVisibility(View.VISIBLE);
                holder.roleIconView.setImageResource(R.drawable.group_card_item_icon_creator);
            } else if (group.getGroupRoleCode().equals("043002")) { // 管理员
                holder.roleIconView.setVisibility(View.VISIBLE);
                holder.roleIconView.setImageResource(R.drawable.group_card_item_icon_administer);
            } else { // 普通成员
                // Clearing the drawable as well as hiding the view means a recycled row carries no
                // badge over from an earlier badged row.
                holder.roleIconView.setVisibility(View.GONE);
                holder.roleIconView.setImageDrawable(null);
            }
        } else {
            // 复用的行不保留上一项的角色图标
            holder.roleIconView.setVisibility(View.GONE);
            holder.roleIconView.setImageDrawable(null);
        }

        return convertView;
    }

}
