/*
 * Binds ActivityList.ActivityAll entries to rows inflated from R.layout.activity_detail, reusing
 * each row's ActivityViewHolder through the view tag. setActivities only swaps the backing list,
 * so callers must call notifyDataSetChanged afterwards, as ActivityFilterWatcher and
 * ActivityListLoadTask do. At most one row at a time is expanded to show its modify button and
 * layout, and ManageItemClickListener toggles it through setExpandedPosition. The modify button
 * opens an edit screen through ActivityModifyClickListener, which starts it from this adapter's
 * context.
 */
package com.dalnebex.android.ui.activity;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityList;

import java.util.List;

@Deprecated
public class ActivityListAdapter extends BaseAdapter {
    /**
     * Held by reference. ActivityListLoadTask can pass its own activity.activities here, and its
     * later addAll calls then change this list in place. A null list counts as empty in getCount
     * and makes getItem return null.
     */
    private List<ActivityList.ActivityAll> activities;

    /**
     * Package-visible so that ActivityModifyClickListener can start screens from it.
     */
    Context context;

    /**
     * Adapter index of the row showing its modify controls, or -1 when no row is expanded.
     */
    private int expandedPosition = -1;

    public ActivityListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes an adapter index. ManageItemClickListener passes the list position minus one; passing
     * the expanded index again collapses it.
     */
    public void setExpandedPosition(int position) {
        // For example, with row 2 expanded, setExpandedPosition(2) sets -1 and
        // setExpandedPosition(5) sets 5.
        this.expandedPosition = (expandedPosition == position) ? -1 : position;
    }

    public void setActivities(List<ActivityList.ActivityAll> activities) {
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities != null ? activities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activities != null ? activities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list is filtered and
        // the rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        // Only a newly inflated row runs the findViewById lookups. A recycled row gets its holder
        // back from the tag set below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.activity_detail, parent, false);
            holder = new ActivityViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.resvCount = (TextView) convertView.findViewById(R.id.resv_count);
            holder.holdCompany = (TextView) convertView.findViewById(R.id.hold_company);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.dateFrom = (TextView) convertView.findViewById(R.id.date_from);
            holder.dateTo = (TextView) convertView.findViewById(R.id.date_to);
            holder.addr = (TextView) convertView.findViewById(R.id.addr);
            holder.intro = (TextView) convertView.findViewById(R.id.intro);
            holder.sharedCount = (TextView) convertView.findViewById(R.id.shared_count);
            holder.commentedCount = (TextView) convertView.findViewById(R.id.commented_count);
            holder.collectedCount = (TextView) convertView.findViewById(R.id.collected_count);
            holder.endorsedCount = (TextView) convertView.findViewById(R.id.endorsed_count);
            holder.modifyButton = (Button) convertView.findViewById(R.id.modify_button);
            holder.modifyLayout = convertView.findViewById(R.id.modify_linear_layout);

            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }

        // The expanded row always shows its controls; selecting it again through
        // setExpandedPosition collapses it. Every other row always hides its controls, so a
        // recycled view never carries them over.
        if (expandedPosition == position) {
            holder.modifyButton.setVisibility(View.VISIBLE);
            holder.modifyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.modifyButton.setVisibility(View.GONE);
            holder.modifyLayout.setVisibility(View.GONE);
        }

        // A null entry skips all binding below, so a recycled row keeps the text it last showed.
        ActivityList.ActivityAll activity = (ActivityList.ActivityAll) getItem(position);
        if (activity != null) {
        	ActivityList.Activity activity2 = activity.getActivity();
            if (activity2 != null) {
                Bitmap activityIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.huodong);
                ImageSpan span = new ImageSpan(context, activityIcon);
                // The two leading spaces give the ImageSpan a character to replace. The span
                // covers index 0 only, so the icon takes the first space and the second space
                // separates it from the name.
                SpannableString str = new SpannableString("  " + activity2.getActivityName());
                str.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.name.setText(str);

                // Only an exact match with this literal status picks icon_keyuyue. Any other
                // status, including null, picks icon_yiyuyue.
                if ("可预约".equals(activity2.getActivityStatus())) {
                    holder.icon.setImageResource(R.drawable.icon_keyuyue);
                } else {
                    holder.icon.setImageResource(R.drawable.icon_yiyuyue);
                }

                holder.resvCount.setText(context.getString(R.string.activity_resv_count, activity2.getActivityResvCnt(), activity2.getActivityCanResvCnt()));
                holder.holdCompany.setText(context.getString(R.string.activity_hold_company, activity2.getActivityHoldComapany()));

                SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.activity_type, activity2.getActivityType()));
                int color = context.getResources().getColor(R.color.orange);
                // Colors characters 0 to 3 of the formatted type string orange. The formatted
                // string must have at least four characters, or setSpan throws.
                ssb.setSpan(new ForegroundColorSpan(color), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.type.setText(ssb);
                holder.dateFrom.setText(context.getString(R.string.activity_date_from, "起：" + activity2.getActivityDateFrom()));
                holder.dateTo.setText("　　　　　终：" + activity2.getActivityDateTo());
                holder.addr.setText(context.getString(R.string.activity_addr, activity2.getActivityAddr()));
                holder.intro.setText(activity2.getActivityIntro());

                // A new listener is made on every bind, so a recycled button always opens the item
                // the row now shows.
                holder.modifyButton.setOnClickListener(new ActivityModifyClickListener(this, activity, activity2));
            }

            // These four counts are set whenever the entry is non-null, even when its inner
            // activity is null.
            holder.sharedCount.setText(activity.getSharedCnt());
            holder.commentedCount.setText(activity.getCommentedCnt());
            holder.collectedCount.setText(activity.getCollectedCnt());
            holder.endorsedCount.setText(activity.getEndorsedCnt());
        }

        return convertView;
    }
}
