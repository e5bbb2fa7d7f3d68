/*
 * Toggles the tapped row's checked flag in the products preference activity and keeps selectedIds
 * in step with it. The id is added when the row becomes checked and removed when it is unchecked,
 * and then the adapter is told to redraw.
 */
package com.dalnebex.android.ui.my;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.CheckBoxListItem;

class ProductsItemClickListener implements AdapterView.OnItemClickListener {
    final ProductsPreferenceActivity activity;

    ProductsItemClickListener(ProductsPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((CheckBoxListItem) activity.items.get(position)).isChecked()) {
            ((CheckBoxListItem) activity.items.get(position)).setChecked(false);
            activity.selectedIds.remove(((CheckBoxListItem) activity.items.get(position)).getId());
        } else {
            ((CheckBoxListItem) activity.items.get(position)).setChecked(true);
            activity.selectedIds.add(((CheckBoxListItem) activity.items.get(position)).getId());
        }
        // The redraw is needed because the adapter reads each item's checked flag only when it
        // binds a row.
        activity.adapter.notifyDataSetChanged();
    }
}
