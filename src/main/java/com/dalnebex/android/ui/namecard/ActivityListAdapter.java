/*
 * Binds a list of ActivityAll entries to the rows of the activity list. setActivities supplies the
 * list that getCount and getItem read. getView inflates a row only when no recycled view is passed
 * in, caches the row's child views in an ActivityItemHolder stored as the row tag, and then fills
 * every field from the entry at that position. Callers must call notifyDataSetChanged after
 * setActivities before the list view shows the new data.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityList;
import com.dalnebex.android.bean.ActivityList.ActivityAll;

import java.util.List;

/**
 * 活动列表适配器。
 *
 */
public class ActivityListAdapter extends BaseAdapter
{
    /**
     * 上下文环境
     */
    private Context context;
    
    /**
     * 活动数据列表
     */
    private List<ActivityAll> activities;
    
    
    public ActivityListAdapter(Context context)
    {
        this.context = context;
    }
    
    /**
     * Stores the list by reference without copying it, so later changes to that list show up after
     * notifyDataSetChanged. Passing null makes the adapter report zero rows.
     */
    public void setActivities(List<ActivityAll> topics)
    {
        this.activities = topics;
    }


    @Override
    public int getCount()
    {
        // Reports zero rows until a non-null list has been set.
        return (activities != null ? activities.size() : 0);
    }


    @Override
    public Object getItem(int position)
    {
        // A null list gives null, which getView skips. A position past the end of the list throws
        // from List.get.
        return (activities != null ? activities.get(position) : null);
    }


    @Override
    public long getItemId(int position)
    {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ActivityItemHolder holder = null;
        // A recycled row already carries its holder as its tag, so the findViewById lookups below
        // run once per inflated row rather than once per bind.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_list,
                    parent, false);
            holder = new ActivityItemHolder(this);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_act_list_status);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_act_name);
            holder.resvCountText = (TextView) convertView.findViewById(R.id.tv_act_list_rsv_cnt);
            holder.holdCompanyText = (TextView) convertView.findViewById(R.id.tv_act_list_host_org);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_act_list_type);
            holder.dateFromText = (TextView) convertView.findViewById(R.id.tv_act_list_from);
            holder.dateToText = (TextView) convertView.findViewById(R.id.tv_act_list_to);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_act_list_addr);
            holder.introText = (TextView) convertView.findViewById(R.id.tv_act_list_intro);
            holder.sharedCountText = (TextView) convertView.findViewById(R.id.tv_shared_cnt);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.tv_reviewed_cnt);
            holder.collectedCountText = (TextView) convertView.findViewById(R.id.tv_collected_cnt);
            holder.endorsedCountText = (TextView) convertView.findViewById(R.id.tv_endorsed_cnt);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ActivityItemHolder) convertView.getTag();
        }
        
        ActivityAll activityAll = (ActivityAll) getItem(position);
        if (activityAll != null)
        {
            ActivityList.Activity activity = activityAll.getActivity();
            if (activity != null)
            {
                // The name is prefixed with two spaces. The ImageSpan over index 0 to 1 replaces
                // the first space with the bitmap, and the second space stays as a gap before the
                // name. For a 5-character name the string is 7 characters long and the span covers
                // only its first character.
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmap_pink);
                ImageSpan span = new ImageSpan(context, bmp);
                SpannableString spannableText = 
                    new SpannableString("  "+activity.getActivityName());
                spannableText.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
                holder.nameText.setText(spannableText);
                // Only a status exactly equal to 可预约 gets the green dot; any other value,
                // including null, gets the gray one. Both branches set the image because the row
                // may be a recycled one.
                if ("可预约".equals(activity.getActivityStatus()))
                {
                    holder.statusIcon.setImageResource(R.drawable.green_dot);
                }
                else
                {
                    holder.statusIcon.setImageResource(R.drawable.gray_dot);
                }
                
                holder.resvCountText.setText(context.getString(R.string.activity_bookings_text,
                        activity.getActivityResvCnt(), activity.getActivityCanResvCnt()));
                holder.holdCompanyText.setText(context.getString(R.string.activity_host_company,
                        activity.getActivityHoldComapany()));
                SpannableStringBuilder spanBuilder = 
                    new SpannableStringBuilder(context.getString(R.string.activity_type, 
                            activity.getActivityType()));
                // Colors the first four characters of the formatted type string. setSpan throws if
                // that string is shorter than four characters.
                spanBuilder.setSpan(new ForegroundColorSpan(context.getResources()
                        .getColor(R.color.LightPink)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.typeText.setText(spanBuilder);
                holder.dateFromText.setText(context.getString(R.string.activity_date,
                        "起："+activity.getActivityDateFrom()));
                // The end date does not go through a string resource. Five U+3000 full-width
                // spaces come before the 终： prefix to indent it.
                holder.dateToText.setText("\u3000\u3000\u3000\u3000\u3000终："+activity.getActivityDateTo());
                holder.addressText.setText(context.getString(R.string.activity_address,
                        activity.getActivityAddr()));
                holder.introText.setText(activity.getActivityIntro());
            }
            
            // These counters come from ActivityAll itself, so they are set even when getActivity()
            // returns null.
            holder.sharedCountText.setText(activityAll.getSharedCnt());
            holder.commentCountText.setText(activityAll.getCommentedCnt());
            holder.collectedCountText.setText(activityAll.getCollectedCnt());
            holder.endorsedCountText.setText(activityAll.getEndorsedCnt());
        }

        return convertView;
    }
}
