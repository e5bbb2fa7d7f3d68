/*
 * When save is clicked, an empty or null selection is refused with a toast. Otherwise each
 * selected id is copied into a JSONArray and a ProductsSaveTask is started with it.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class ProductsSaveClickListener implements View.OnClickListener {
    final ProductsPreferenceActivity activity;

    ProductsSaveClickListener(ProductsPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null test comes first, so size() is never called on a null collection.
        if (activity.selectedIds == null || activity.selectedIds.size() == 0) {
            ToastUtil.showToast(activity, R.string.select_at_least_one);
        } else {
            JSONArray jsonArray = new JSONArray();
            for (String id : activity.selectedIds) {
                // Each id goes into the array as a JSON string.
                jsonArray.put(id);
            }
            ProductsSaveTask task = new ProductsSaveTask(activity, jsonArray);
            task.execute();
        }
    }
}
