/*
 * Feeds a list of education entries to a list view, one row per entry showing school, specialty
 * and period. The list arrives later through setEduHistoryList and is kept by reference, so
 * changes to it only appear after notifyDataSetChanged. Before a list is set, the adapter reports
 * zero rows.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.EduHistoryList.EduHistory;

import java.util.List;

public class EduHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<EduHistory> items;

    public EduHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself. DeleteEduTask relies on this by removing from its own list
     * and passing it back here.
     */
    public void setEduHistoryList(List<EduHistory> eduHistoryList) {
        this.items = eduHistoryList;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so the ids of later rows shift when an earlier entry is
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EduHistoryViewHolder holder;

        // Rows are recycled. A new row is inflated and its three text views are cached in a holder
        // stored as the view tag; a reused row takes its holder back from the tag instead of
        // calling findViewById again.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(2130903130, parent, false);
            holder = new EduHistoryViewHolder(this);
            holder.schoolView = (TextView) convertView.findViewById(R.id.school_name);
            holder.specialtyView = (TextView) convertView.findViewById(R.id.specialty_name);
            holder.periodView = (TextView) convertView.findViewById(R.id.period);
            convertView.setTag(holder);
        } else {
            holder = (EduHistoryViewHolder) convertView.getTag();
        }

        EduHistory history = (EduHistory) this.getItem(position);
        if (history != null) {
            holder.schoolView.setText(history.getSchoolName());
            holder.specialtyView.setText(history.getSpecialtyName());
            // The period is the start and end joined by a hyphen; for example, start 2008 and end
            // 2012 give "2008-2012".
            holder.periodView.setText(new StringBuilder().append(history.getStartDate()).append("-").append(history.getEndDate()).toString());
        }

        return convertView;
    }

}
