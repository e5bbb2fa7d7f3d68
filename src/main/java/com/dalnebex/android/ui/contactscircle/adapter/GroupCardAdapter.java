/*
 * Turns a list of Group objects into item_group_list rows: the group name, a type line built from
 * reservation counts, and the owner's avatar and name. Tapping the avatar opens the owner's name
 * card through GroupOwnerClickListener. The list arrives through setGroups and is kept by
 * reference, and setGroups does not notify the view, so callers follow it with
 * notifyDataSetChanged. Until a list is set, the adapter reports zero rows.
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
 * 我圈子内的群聊列表的Adapter
 */
public class GroupCardAdapter extends BaseAdapter {

    /**
     * getView uses this to inflate rows and read format strings, and the avatar listener uses it
     * to start activities.
     */
    Context context;
    private List<Group> groups;

    /**
     * Built once and shared by every row. The logo shows while loading, for an empty URI and on
     * failure, and RGB_565 stores two bytes per pixel instead of four.
     */
    DisplayImageOptions imageOptions;

    public GroupCardAdapter(Context context) {
        this.context = context;
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo)
                .showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo).cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public Group getGroup(int position) {

        // Null comes back only when no list is set; a position outside the list still throws from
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
        // The id is just the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupCardViewHolder holder = null;

        // Child views are looked up only when a row is first inflated; recycled rows get their
        // holder back from the view tag.
        if (convertView == null) {
            holder = new GroupCardViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_list, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.group_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.group_type);
            holder.avatarView = (RoundAngleImageView) convertView.findViewById(R.id.uc_avatar);
            holder.ownerView = (TextView) convertView.findViewById(R.id.uc_name);
            holder.roleIconView = (ImageView) convertView.findViewById(R.id.uc_flag);
            convertView.setTag(holder);
        } else {
            holder = (GroupCardViewHolder) convertView.getTag();
        }

        Group group = this.getGroup(position);
        holder.nameView.setText(group.getGroupName());

        // The can-reserve count is a string. For "-1", the two-argument format gets the type name
        // and reserved count; otherwise a value such as "20" goes to the longer format as a third
        // argument.
        if ("-1".equals(group.getGroupCanResvCnt())) {
            holder.typeView.setText(String.format(context.getResources().getString(R.string.group_type_title1), group.getGroupTypeName(), group.getGroupResvCnt()));
        } else {
            holder.typeView.setText(String.format(context.getResources().getString(R.string.group_type_title2), group.getGroupTypeName(), group.getGroupResvCnt(), group.getGroupCanResvCnt()));
        }

        String avatarUrl = group.getGroupOwnerImgUrl();
        if (StringUtils.isNotEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView, imageOptions);
        } else {
            // Cancelling first stops a still-running load for the row's previous group from
            // replacing the logo later.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.logo);
        }

        holder.ownerView.setText(group.getGroupOwnerName());
        // A fresh listener per bind captures this row's group, so a recycled avatar opens the
        // current owner.
        holder.avatarView.setOnClickListener(new GroupOwnerClickListener(this, group));

        // 群内角色
        holder.roleIconView.setVisibility(View.GONE);

        return convertView;
    }
}
