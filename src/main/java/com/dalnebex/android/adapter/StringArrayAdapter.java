/*
 * Adapter that shows an array of strings in framed rows. It uses a rounded frame for a single
 * item, otherwise top, middle and bottom frames, and can highlight the first row. setItems
 * refreshes the list, while setHighlight and setFirstItemSelected only take effect on the next
 * bind. getItem returns the position itself, not the string.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;

public class StringArrayAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	private boolean firstItemSelected = false;
	private boolean highlightFirst;
	private int selectedColor;
	private ColorStateList defaultTextColors;
	
	public StringArrayAdapter(Context context) {
		this.context = context;
	}
	
	//设置第一项是否高亮显示 ，传入颜色
	public void setHighlight(int color , boolean highlightFirst){
		this.highlightFirst = highlightFirst;
		this.selectedColor = color;
	}
	
	public void setFirstItemSelected(boolean _firstItemSelected)
	{
		this.firstItemSelected = _firstItemSelected;
	}
	
	public void setItems(String[] items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items!= null? items.length : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.listitem_select, null);
			defaultTextColors = ((TextView)convertView.findViewById(R.id.select_text)).getTextColors();
		}
		
		TextView textView = (TextView)convertView.findViewById(R.id.select_text);
		
		// Example: with highlightFirst true, row 0 takes selectedColor, and other rows go back to
		// the layout's colors, undoing any highlight left on a recycled view.
		if(highlightFirst && position == 0){
			textView.setTextColor(selectedColor);
		}else if(defaultTextColors != null){
			textView.setTextColor(defaultTextColors);
		}
		
		// Example with 4 items: position 0 gets the top frame (or the orange frame and text when
		// firstItemSelected), 1 and 2 the middle frame and 3 the bottom frame. A single item
		// always gets the rounded white frame.
		if(getCount()==1){
			textView.setBackgroundResource(R.drawable.frame_rounded_rectangle_white);
		}else if(position == 0){
			if(firstItemSelected){
				textView.setBackgroundResource(R.drawable.frame_rectangle_orange);
				textView.setTextColor(context.getResources().getColor(R.color.orange));
			}else{
				textView.setBackgroundResource(R.drawable.frame_rectangle_top);
			}
			
		}else if(position == getCount()-1){
			textView.setBackgroundResource(R.drawable.frame_rectangle_bottom);
		}else{
			textView.setBackgroundResource(R.drawable.frame_rectangle_middle);
		}
		
		textView.setText(items[position]);
		
		return convertView;
	}

}
