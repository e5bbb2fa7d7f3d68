/*
 * Turns the checked specialties into a save request. It builds a JSON array of their ids for the
 * server and, alongside it, a fresh list of attribute beans on the activity that the save task
 * later writes to the cache. With nothing checked the tap does nothing.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.bean.UserAttributeList;
import com.dalnebex.android.session.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

class SpecialtySaveClickListener implements View.OnClickListener {

    EditJinengZhuanchangActivity activity;


    SpecialtySaveClickListener(EditJinengZhuanchangActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        if ( activity.checkedItems == null || activity.checkedItems.size() == 0 ) {
            return;
        }
        Iterator e = activity.checkedItems.entrySet().iterator();
        // Replaced on every save so attributes from an earlier attempt never pile up.
        activity.specialtyAttributes = new ArrayList<UserAttributeList.Attribute>();

        JSONArray array = new JSONArray();
        String accountId = UserSession.getAccountId( activity );
        while ( e.hasNext() ) {
            Map.Entry<String, CheckBoxListItem> pairs = (Map.Entry<String, CheckBoxListItem>) e.next();
            String key = pairs.getKey();
            CheckBoxListItem item = pairs.getValue();
            // The map key sent here is the same item id used as attrCode below, since the item
            // listener keys the map by item id.
            array.put( key );

            UserAttributeList.Attribute attribute = new UserAttributeList.Attribute();
            attribute.setAccountId( accountId );
            attribute.setAttrCode( item.getId() );
            attribute.setAttrName( item.getName() );
            attribute.setCount( "0" );
            attribute.setEndorsed( false );

            activity.specialtyAttributes.add( attribute );
        }
        new SpecialtySaveTask( activity, array ).execute();
    }
}
