/*
 * Toggles the checked state of the tapped catalog item and mirrors it in the activity's
 * selectedIds, which CatalogSaveClickListener later sends. The adapter is then told to redraw.
 */
package com.dalnebex.android.ui.my;

import android.view.View;
import android.widget.AdapterView;

class CatalogItemClickListener implements AdapterView.OnItemClickListener {

    final ProductCatalogPreferencesActivity activity;

    CatalogItemClickListener(ProductCatalogPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes activity.items directly, so items must stay in the adapter's order.
        if (activity.items.get(position).isChecked()) {
            activity.items.get(position).setChecked(false);
            activity.selectedIds.remove(activity.items.get(position).getId());
        } else {
            activity.items.get(position).setChecked(true);
            activity.selectedIds.add(activity.items.get(position).getId());
        }
        activity.adapter.notifyDataSetChanged();

    }

}
