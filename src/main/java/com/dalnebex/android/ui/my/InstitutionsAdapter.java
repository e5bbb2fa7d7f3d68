/*
 * List adapter that reads the activity's institution preference list directly instead of keeping
 * its own copy. getView inflates or reuses a row, fills in its name and binds a delete listener
 * for that row's institution. The tasks that change the list call notifyDataSetChanged afterwards.
 */
package com.dalnebex.android.ui.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.InstitutionsPreferences;

/**
 * 产品投顾配置项适配器
 */
class InstitutionsAdapter extends BaseAdapter {

	final InstitutionsPreferencesActivity activity;
	
	InstitutionsAdapter(InstitutionsPreferencesActivity activity) {
		super();
		
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null list counts as no rows.
		return activity.preferences != null ? activity.preferences.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.preferences != null ? activity.preferences.get(position) : null; 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		InstitutionViewHolder holder = null;
		if (convertView == null) {
			// The holder is stored as the new view's tag, so recycled rows skip the findViewById
			// lookups.
			convertView = View.inflate(this.activity, R.layout.product_institution_item, null);
			holder = new InstitutionViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.product_institution_item_value);
			holder.deleteButton = (Button) convertView.findViewById(R.id.product_institution_item_delete);
			
			convertView.setTag(holder);
		} else {
			holder = (InstitutionViewHolder) convertView.getTag();
		}
		
		InstitutionsPreferences item = this.activity.preferences.get(position);
		if (item != null) {
			holder.nameText.setText(item.getFiName());
			// A new listener on every bind ties the recycled button to the current row's item.
			holder.deleteButton.setOnClickListener(new InstitutionDeleteClickListener(this, item));
		}
		
		return convertView;
	}
	
}
