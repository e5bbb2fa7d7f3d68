/*
 * Shows each checkable product item's name and checked state in a shared row layout, reusing rows
 * through a ProductsViewHolder kept in the view tag. Items come from setItems and are read on
 * every bind. ProductsItemClickListener can therefore flip a flag and redraw through
 * notifyDataSetChanged.
 */
package com.dalnebex.android.ui.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.CheckBoxListItem;

import java.util.List;

class ProductsPreferenceAdapter extends BaseAdapter {

    private Context context;
    private List<CheckBoxListItem> items;

    public ProductsPreferenceAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CheckBoxListItem> items){
        this.items = items;
    }

    /**
     * Reports zero rows until a non-null list has been set.
     */
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ProductsViewHolder holder;
    	// Only new rows pay for inflation and the two findViewById lookups, while recycled rows
    	// reuse the holder from their tag.
    	if (view == null) {
    		view = View.inflate(context, R.layout.listviewitem_my_friend_check, null);
    		holder = new ProductsViewHolder();
    		holder.nameText = (TextView) view.findViewById(R.id.listviewitem_my_friend_check_tv01);
    		holder.checkBox = (CheckBox) view.findViewById(R.id.listviewitem_my_friend_check_cb01);
    		view.setTag(holder);
    	} else {
    		holder = (ProductsViewHolder) view.getTag();
    	}

        CheckBoxListItem item = (CheckBoxListItem) getItem(position);
    	if (item != null) {
    		holder.nameText.setText(item.getName());
    	}

        // The box is set in both branches, so a recycled row never keeps the checked state of the
        // item it showed before.
        if (item.isChecked()) {
    		holder.checkBox.setChecked(true);
    	} else {
    		holder.checkBox.setChecked(false);
    	}
        return view;
    }
}
