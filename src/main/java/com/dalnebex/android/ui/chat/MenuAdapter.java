/*
 * Supplies the rows of the add popup menu from the fragment's menuItems array, one text row per
 * label, and gives each row a click listener that knows its position. Views are recycled through a
 * MenuViewHolder stored in the view's tag.
 */
package com.dalnebex.android.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;

class MenuAdapter extends BaseAdapter {

	final ChatListFragment chatFragment;

	MenuAdapter(ChatListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public int getCount() {
		return this.chatFragment.menuItems.length;
	}

	@Override
	public Object getItem(int position) {
		return this.chatFragment.menuItems[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since the labels have no other key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder = null;
		if (convertView == null) {
			holder = new MenuViewHolder(this);
			convertView = LayoutInflater.from(chatFragment.getActivity()).inflate(
					R.layout.menu_chat_add_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.text_title);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		holder.nameView.setText((String) getItem(position));
		// A new listener is set on each bind because recycled views move to other positions; the
		// listener's position decides which action runs.
		holder.nameView.setOnClickListener(new MenuItemClickListener(this,
				position));

		return convertView;
	}
}
