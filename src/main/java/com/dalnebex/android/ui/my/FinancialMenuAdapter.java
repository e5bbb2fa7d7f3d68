/*
 * Adapts a list of FinancialPreferenceMenu entries to rows of the drag-sort layout, each row
 * showing its entry's name. setItems replaces the list without refreshing, so callers must notify
 * the adapter. Until a list is set, the adapter reports zero rows.
 */
package com.dalnebex.android.ui.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.FinancialPreferenceMenu;

import java.util.List;

class FinancialMenuAdapter extends BaseAdapter {

    /**
     * Null until setItems runs, and then getCount gives 0 and getItem gives null.
     */
    private List<FinancialPreferenceMenu> items;

    private Context context;

    public FinancialMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only and does not notify. MenuDropListener calls notifyDataSetChanged
     * right after calling this.
     */
    public void setItems(List<FinancialPreferenceMenu> items) {
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MenuItemHolder holder;
        // A new row is inflated and its views are cached in a holder stored as the view's tag, so
        // recycled rows skip the lookups.
        if (convertView == null) {
            view = View.inflate(this.context, R.layout.list_item_drag, null);
            holder = new MenuItemHolder();

            holder.nameView = (TextView) view.findViewById(R.id.textViewMenuName);
            holder.iconView = (ImageView) view.findViewById(R.id.imageViewMoveIcon);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MenuItemHolder) view.getTag();
        }

        FinancialPreferenceMenu menu = (FinancialPreferenceMenu) getItem(position);
        if (menu != null) {
            // Only the name is bound. The icon view is looked up but keeps whatever the layout
            // gives it.
            holder.nameView.setText(menu.getMenuName());
        }

        return view;
    }

}
