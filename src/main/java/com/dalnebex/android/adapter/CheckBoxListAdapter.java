/*
 * Adapter that shows CheckBoxListItem rows as a name and a check box. On every bind, the box's
 * checked state and visibility are copied from the item. setItems replaces the list without
 * notifying the view, and a null list shows as empty.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.CheckBoxListItem;

import java.util.List;

public class CheckBoxListAdapter extends BaseAdapter {
	private Context context;
	private List<CheckBoxListItem> items;

	public CheckBoxListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<CheckBoxListItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBoxViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_child_select, null);
			holder = new CheckBoxViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		}else {
			holder = (CheckBoxViewHolder)convertView.getTag();
		}
		
		// getItem returns null only when items is null; then getCount is 0 and no row is
		// requested.
		CheckBoxListItem item = (CheckBoxListItem) getItem(position);
		if (item != null) {
			holder.nameView.setText(item.getName());
		}
		
		// Both states are set explicitly because the row may be a recycled view still showing
		// another item's check.
		if(item.isChecked()){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		
		// INVISIBLE keeps the box's space, so names stay aligned when the box is hidden.
		if(item.isVisibility()){
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
