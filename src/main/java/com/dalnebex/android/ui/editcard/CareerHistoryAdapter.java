/*
 * Feeds career history entries into a list view, one row per entry showing position, company and
 * period. The list is set from outside and read live, so callers must call notifyDataSetChanged
 * after changing it; with no list set the adapter reports zero rows. Rows are recycled through a
 * view holder kept as the view's tag.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.CareerHistoryList;

import java.util.List;

public class CareerHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<CareerHistoryList.CareerHistory> careerHistories;

    public CareerHistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setCareerHistories(List<CareerHistoryList.CareerHistory> result) {
        careerHistories = result;
    }

    @Override
    public int getCount() {
        return careerHistories != null ? careerHistories.size() : 0;
    }

    @Override
    public Object getItem( int i ) {
        return careerHistories != null ? careerHistories.get( i ) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when an earlier entry is removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CareerHistoryViewHolder holder;

        if ( view == null) {
            view = LayoutInflater.from( context ).inflate( R.layout.job_history_item, parent, false );
            holder = new CareerHistoryViewHolder( this );
            holder.positionView = (TextView) view.findViewById( R.id.position );
            holder.companyView = (TextView) view.findViewById( R.id.company );
            holder.periodView = (TextView) view.findViewById( R.id.job_period );
            view.setTag( holder );
        } else {
            holder = (CareerHistoryViewHolder) view.getTag();
        }

        CareerHistoryList.CareerHistory history = (CareerHistoryList.CareerHistory) getItem( position );
        if ( history != null ) {
            holder.positionView.setText( history.getPosition() );
            holder.companyView.setText( history.getCompanyName() );

            // Start and end are joined by a hyphen, so a start value S and end value E show as
            // S-E, and a null value prints as the text null.
            holder.periodView.setText( history.getStartDate() + "-" + history.getEndDate() );
        }
        return view;
    }

}
