/*
 * Binds a list of OnlineActivitys to list rows, each showing the title, booking counts, a coloured
 * status tag, the host's avatar and name, and the start date. Rows are inflated once, and their
 * child views are cached in an ActivityViewHolder stored as the view's tag. Each bind attaches an
 * ActivityClickListener to the avatar that opens the host's name card.
 */
package com.dalnebex.android.ui.investment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.OnlineActivitys;
import com.dalnebex.android.view.RoundAngleImageView;
import com.common.lib.util.StringUtils;

import java.util.List;

public class ActivityAdapter extends BaseAdapter {

    /**
     * Null until setActivities is called; getCount then reports 0, so no row is bound.
     */
    private List<OnlineActivitys> activities;
    Context context;

    public ActivityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null only when no list is set; positions outside the list are not checked.
     */
    public OnlineActivitys getActivity(int position) {
        return (activities != null) ? activities.get(position) : null;
    }

    /**
     * Stores the caller's list reference without calling notifyDataSetChanged, so the caller must
     * do that for a shown list to refresh.
     */
    public void setActivities(List<OnlineActivitys> activities) {
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return (activities != null) ? activities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getActivity(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are cached in the tag; otherwise the cached holder is reused.
        if (null == convertView) {
            holder = new ActivityViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity, parent, false);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.activity_title);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.activity_count);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.activity_status);
            holder.imageView = (RoundAngleImageView) convertView
                    .findViewById(R.id.activity_host_img);
            holder.hostView = (TextView) convertView
                    .findViewById(R.id.activity_host);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.activity_date);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        
        final OnlineActivitys activity = getActivity(position);
        holder.titleView.setText(activity.getOnlineActivity().getOnlineActivityName());
        // Fills the confirm string with the activity's ResvCnt value first and its CanResvCnt
        // value second.
        holder.countView.setText(context.getString(R.string.confirm,
                activity.getOnlineActivity().getOnlineActivityResvCnt(),
                activity.getOnlineActivity().getOnlineActivityCanResvCnt()));
        // Both branches set the background colour, so a recycled row never keeps the colour from
        // the row it last showed.
        if("可报名".equals(activity.getOnlineActivity().getOnlineActivityStatus())){
        	holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.theme_main));
        }else{
        	holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.bg_color_base));
        }
        holder.statusView.setText(activity.getOnlineActivity().getOnlineActivityStatus());
        
        // An empty host image URL falls back to the default avatar; otherwise ImageLoader loads
        // the URL into the view.
        if(StringUtils.isEmpty(activity.getOnlineActivity().getOnlineActivityHostHeadImgUrl())){
        	holder.imageView.setImageResource(R.drawable.user_default);
        }else{
        	ImageLoader.getInstance().displayImage(activity.getOnlineActivity().getOnlineActivityHostHeadImgUrl(), holder.imageView);
        }
        //名片夹点击事件
        holder.imageView.setOnClickListener(new ActivityClickListener(this, activity));
        
        holder.hostView.setText(activity.getOnlineActivity().getOnlineActivityHost());
        holder.dateView.setText(activity.getOnlineActivity().getOnlineActivityDateFrom());

        return convertView;
    }

}
