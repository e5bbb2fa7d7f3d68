/*
 * List adapter that draws award entries as recycled rows, each with an image, title, address and
 * issue year. The caller hands over the list with setAwards and must then call
 * notifyDataSetChanged itself; a null list shows as an empty list. Each row's child views are kept
 * in a view holder stored in the row's tag, so they are looked up only once.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.AwardList;

import java.util.List;

/**
 * 获奖信息
 */
public class AwardListAdapter extends BaseAdapter {

    private Context context;
    private List<AwardList.Award> awards;

    public AwardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list reference is kept as is, so later changes to that list appear after the
     * next notifyDataSetChanged.
     */
    public void setAwards(List<AwardList.Award> awards) {
        this.awards = awards;
    }

    @Override
    public int getCount() {
        return awards != null ? awards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return awards != null ? awards.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so a row's id changes when an earlier award is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AwardViewHolder holder;
        // A null convertView means no recycled row is free, so a new row is inflated, its four
        // child views are found once, and the holder is attached as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.award_list_item, parent, false);
            holder = new AwardViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.year  = (TextView) convertView.findViewById(R.id.year);
            
            convertView.setTag(holder);
        } else {
            holder = (AwardViewHolder) convertView.getTag();
        }
        AwardList.Award item = (AwardList.Award) getItem(position);
        if (item != null) {
            if (StringUtils.isNotEmpty(item.getAwardImgUrl())) {
                // Clearing the background removes the default placeholder that a recycled row may
                // still show from an earlier item with no image.
                holder.image.setBackgroundResource(0);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getAwardImgUrl(), holder.image);
            } else {
            	// Cancelling any pending load keeps an earlier item's image from arriving late in
            	// this reused row.
            	com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(holder.image);
            	holder.image.setImageDrawable(null);
            	holder.image.setBackgroundResource(R.drawable.default_avatar);
            }
            holder.title.setText(item.getAwardTitle());
            // The address and year are put into formatted string resources, not shown as raw
            // values.
            holder.address.setText(context.getString(R.string.award_address, item.getAwardAddr()));
            holder.year.setText(context.getString(R.string.award_issue_date, item.getAwardYYYY()));
            
            
            
        }
        return convertView;
    }

}
