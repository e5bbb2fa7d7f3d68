/*
 * Reorders the preference activity's menu list when a drag-sort row is dropped, then hands the
 * list back to the activity's adapter and refreshes it.
 */
package com.dalnebex.android.ui.my;

import com.dalnebex.android.bean.FinancialPreferenceMenu;
import com.mobeta.android.dslv.DragSortListView;

class MenuDropListener implements DragSortListView.DropListener {

    final MyFinancialPreferenceActivity activity;

    MenuDropListener(MyFinancialPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            // Removing and then inserting moves one entry: dragging index 0 to index 2 of [A,B,C]
            // gives [B,C,A]. A drop on the same index changes nothing.
            FinancialPreferenceMenu item = activity.menus.remove(from);
            activity.menus.add(to, item);
            activity.menuAdapter.setItems(this.activity.menus);
            activity.menuAdapter.notifyDataSetChanged();
        }

    }

}
