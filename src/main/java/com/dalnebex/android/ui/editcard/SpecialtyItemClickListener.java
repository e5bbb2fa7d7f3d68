/*
 * Toggles a specialty row on tap and keeps the activity's checkedItems map, keyed by item id, in
 * step with the check marks. Unchecking removes the id, while checking adds it only while fewer
 * than three are held, so a further tap past that is ignored. The activity then refreshes item
 * visibility and the save button before the list is redrawn.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.CheckBoxListItem;

class SpecialtyItemClickListener implements AdapterView.OnItemClickListener {

    EditJinengZhuanchangActivity activity;

    SpecialtyItemClickListener(EditJinengZhuanchangActivity a) {
        activity = a;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {

        CheckBoxListItem item = (CheckBoxListItem) activity.items.get( position );
        if ( item.isChecked() ) {
            ( (CheckBoxListItem) activity.items.get( position ) ).setChecked( false );
            activity.checkedItems.remove( ( (CheckBoxListItem) activity.items.get( position ) ).getId() );
        } else {
            //最多只能选择3项
            if ( activity.checkedItems.size() < 3 ) {
                ( (CheckBoxListItem) activity.items.get( position ) ).setChecked( true );
                activity.checkedItems.put( ( (CheckBoxListItem) activity.items.get( position ) ).getId(), ( (CheckBoxListItem) activity.items
                        .get( position ) ) );
            }
        }
        activity.updateItemVisibility();

        activity.updateSaveButton();
        activity.adapter.notifyDataSetChanged();
    }

}
