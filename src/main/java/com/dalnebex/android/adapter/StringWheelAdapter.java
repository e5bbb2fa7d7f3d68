/*
 * Serves a list of strings to a wheel picker by index, and reports a fixed text length of 12. The
 * item count and each item's text come straight from the list.
 */
package com.dalnebex.android.adapter;

import java.util.List;

import com.dalnebex.android.utils.wheelview.WheelAdapter;

public class StringWheelAdapter implements WheelAdapter {

	private List<String> items= null;


	public StringWheelAdapter(List<String> items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItemText(int index) {
		return items.get(index);
	}

	@Override
	public int getTextLength() {
		return 12;
	}
}
