/*
 * Adapter that lists contact phone numbers in a stack of framed rows. A lone item gets a fully
 * rounded frame; otherwise rows get top, middle and bottom frames, and the first row can be
 * highlighted or drawn as selected. setContacts refreshes the list, while setHighlight and
 * setFirstItemSelected only store flags that apply on the next bind.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanResponseContactmap;

import java.util.List;

public class ContactMapAdapter extends BaseAdapter{
	private Context context;
	private List<BeanResponseContactmap> contacts;
	private boolean firstItemSelected = false;
	private boolean highlightFirst;
	private int selectedColor;
	/**
	 * Taken from the first inflated row's text view before any color change. It is reused to
	 * restore the layout's own colors on rows that are not highlighted.
	 */
	private ColorStateList defaultTextColors;
	
	public ContactMapAdapter(Context context) {
		this.context = context;
	}
	
	//设置第一项是否高亮显示 ，传入颜色
	public void setHighlight(int color , boolean highlightFirst){
		this.highlightFirst = highlightFirst;
		this.selectedColor = color;
	}
	
	public void setContacts(List<BeanResponseContactmap> contacts){
		this.contacts = contacts;
		notifyDataSetChanged();
	}
	
	public void setFirstItemSelected(boolean _firstItemSelected)
	{
		this.firstItemSelected = _firstItemSelected;
	}
	
	@Override
	public int getCount() {
		return contacts!= null? contacts.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return contacts!= null? contacts.get(position) : null;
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
		
		// Color is reset on every bind because rows are recycled; otherwise a view that once
		// showed position 0 would keep the highlight.
		if(highlightFirst && position == 0){
			textView.setTextColor(selectedColor);
		}else{
			textView.setTextColor(defaultTextColors);
		}
		
		// Example with 3 items: position 0 gets the top frame (or the orange one when selected), 1
		// the middle frame and 2 the bottom frame. With 1 item only the rounded frame applies, and
		// firstItemSelected is ignored.
		if(getCount()==1){
			textView.setBackgroundResource(R.drawable.frame_rounded_rectangle_white);
		}else if(position == 0){
			if(firstItemSelected){
				textView.setBackgroundResource(R.drawable.frame_rectangle_orange);
				// The orange text set here overrides the highlight color chosen above.
				textView.setTextColor(context.getResources().getColor(R.color.orange));
			}else{
				textView.setBackgroundResource(R.drawable.frame_rectangle_top);
			}
			
		}else if(position == getCount()-1){
			textView.setBackgroundResource(R.drawable.frame_rectangle_bottom);
		}else{
			textView.setBackgroundResource(R.drawable.frame_rectangle_middle);
		}
		
		textView.setText(contacts.get(position).getPhone());
		
		return convertView;
	}

}
