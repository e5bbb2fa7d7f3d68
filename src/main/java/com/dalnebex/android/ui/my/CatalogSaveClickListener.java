/*
 * Saves the chosen catalog ids. It copies selectedIds, in iteration order, into a JSONArray and
 * hands that to ProductCatalogSaveTask, or shows a string-resource toast instead.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class CatalogSaveClickListener implements View.OnClickListener {

    final ProductCatalogPreferencesActivity activity;

    CatalogSaveClickListener(ProductCatalogPreferencesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty selection never starts the save task.
        if (activity.selectedIds != null && activity.selectedIds.size() > 0) {
            final JSONArray names = new JSONArray();
            for (String id:activity.selectedIds) {
                names.put(id);
            }
            new ProductCatalogSaveTask(activity, names).execute();
        } else {
            ToastUtil.showToast(activity, 2131034189);
        }
    }

}
