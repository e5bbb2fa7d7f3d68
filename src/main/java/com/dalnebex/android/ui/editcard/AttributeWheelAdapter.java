/*
 * Gives a wheel picker a list of StringTriple items through WheelAdapter, using each item's second
 * string as its display text. A null list counts as empty, and text and item lookups on it return
 * null. An index goes straight to List.get, so an index outside the list throws.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Context;

import com.dalnebex.android.utils.wheelview.WheelAdapter;

import java.util.List;

public class AttributeWheelAdapter implements WheelAdapter {

    private Context context;
    private int selectedIndex;
    private List<StringTriple> items;

    public AttributeWheelAdapter(Context context, List<StringTriple> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemsCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public String getItemText(int index) {
        return items != null ? items.get(index).getSecond() : null;
    }

    @Override
    public int getTextLength() {
        return selectedIndex;
    }
    
    public StringTriple getItem(int index) {
        return items != null ? items.get(index) : null;
    }

}
