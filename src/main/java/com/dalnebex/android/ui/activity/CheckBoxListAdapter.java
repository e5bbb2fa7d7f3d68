/*
 * Binds a list of CheckBoxListItem objects to rows that show only the item name, because the check
 * box in each row is inflated but always hidden. Rows are recycled through a CheckBoxItemHolder
 * stored as the view's tag.
 */
package com.dalnebex.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.CheckBoxListItem;

import java.util.List;

class CheckBoxListAdapter extends BaseAdapter {

    private Context context;
    private List<CheckBoxListItem> items;

    public CheckBoxListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Only the reference is stored, so the list view redraws only after notifyDataSetChanged is
     * called.
     */
    public void setItems(List<CheckBoxListItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can render before setItems runs.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the item's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBoxItemHolder holder = null;
        // A view is inflated and given a holder only when there is none to recycle; a recycled
        // view already carries its holder as the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_check_box, null);
            holder = new CheckBoxItemHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.cb_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            convertView.setTag(holder);
        } else {
            holder = (CheckBoxItemHolder) convertView.getTag();
        }

        // 隐藏复选框
        holder.checkBox.setVisibility(View.GONE);
        CheckBoxListItem item = (CheckBoxListItem) getItem(position);
        if (item != null) {
            holder.nameText.setText(item.getName());
        }

        return convertView;
    }

}
