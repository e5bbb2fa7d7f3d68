/*
 * Applies a drag-and-drop reorder of the preference menus to the activity's list and redraws the
 * adapter.
 */
package com.dalnebex.android.ui.my;

import com.dalnebex.android.bean.FinancialPreferenceMenu;
import com.mobeta.android.dslv.DragSortListView;

class MyCustomerPreferenceDropListener implements DragSortListView.DropListener {

    final MyCustomerPreferenceActivity activity;

    MyCustomerPreferenceDropListener(MyCustomerPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            // Removal comes first, so to indexes the shortened list: drop(0, 2) on A,B,C,D gives
            // B,C,A,D.
            FinancialPreferenceMenu item = activity.menus.remove(from);
            activity.menus.add(to, item);
            activity.menuAdapter.setMenus(activity.menus);
            activity.menuAdapter.notifyDataSetChanged();
        }
    }
}
