/*
 * Feeds a list of financial preference menus to a list view, one row per menu showing its name.
 * setMenus swaps the backing list without notifying, so callers follow it with
 * notifyDataSetChanged. A null list counts as empty.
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

class FinancialPreferenceMenuAdapter extends BaseAdapter {

    private Context context;

    public FinancialPreferenceMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Held by reference, so a reorder of the same list elsewhere shows up after the next refresh.
     */
    private List<FinancialPreferenceMenu> menus;

    public void setMenus(List<FinancialPreferenceMenu> menus) {
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus != null ? menus.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return menus != null ? menus.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a menu's id changes when the menu is moved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinancialMenuViewHolder holder;
        // Inflates a row and caches its views in the tag only when no recycled row is supplied; a
        // recycled row reuses its cached holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_financial_menu, null);
            holder = new FinancialMenuViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.preference_menu_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.preference_menu_drag_icon);
            convertView.setTag(holder);
        } else {
            holder = (FinancialMenuViewHolder) convertView.getTag();
        }

        FinancialPreferenceMenu item = (FinancialPreferenceMenu) getItem(position);
        if (item != null) {
            holder.nameView.setText(item.getMenuName());
        }

        return convertView;
    }

}
