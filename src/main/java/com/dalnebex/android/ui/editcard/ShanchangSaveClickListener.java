/*
 * On save, turns the selected items into two outputs: a JSON array of ids for the server and a
 * list of Attribute objects on the activity. It then starts AttributeSaveTask with the id array.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.bean.UserAttributeList.Attribute;
import com.dalnebex.android.session.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

class ShanchangSaveClickListener implements View.OnClickListener {
	final EditShanchangActivity activity;

	ShanchangSaveClickListener(EditShanchangActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing is sent when the selection is null or empty.
		if (activity.selectedItems == null || activity.selectedItems.size() == 0) {
			return;
		}

		Iterator<Map.Entry<String, CheckBoxListItem>> it = activity.selectedItems.entrySet().iterator();

		// The activity's list is replaced before the task starts, because AttributeSaveTask copies
		// it into the cached card on success.
		activity.attributes = new ArrayList<Attribute>();
		JSONArray ids = new JSONArray();
		
		String accountId = UserSession.getAccountId(activity);
		while (it.hasNext()) {
			Map.Entry<String, CheckBoxListItem> pairs = it.next();
			String id = pairs.getKey();
			CheckBoxListItem item = pairs.getValue();
			
			// The id order follows the iteration order of selectedItems.
			ids.put(id);
			
			Attribute attribute = new Attribute();
			attribute.setAccountId(accountId);
			attribute.setAttrCode(item.getId());
			attribute.setAttrName(item.getName());
			// Each new attribute starts with count "0" and not endorsed.
			attribute.setCount("0");
			attribute.setEndorsed(false);
			
			activity.attributes.add(attribute);
		}
		
		AttributeSaveTask task = new AttributeSaveTask(activity, ids);
		task.execute();
	}
	
}
