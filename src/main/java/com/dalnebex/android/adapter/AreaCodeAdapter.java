/*
 * Adapter that lists area codes, each row showing a name, a code, a flag badge and a check mark on
 * the selected entry. The caller sets the list with setData and the highlighted id with
 * setSelectedId. Neither method notifies the list, so the caller must refresh it, and setData must
 * run before the list asks for a count.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanAreaCode;

import java.util.ArrayList;

public class AreaCodeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BeanAreaCode> data;
	/**
	 * Compared against each item's getId(). It starts at 0, so no row is marked before it is set
	 * unless an item has id 0.
	 */
	private int selectedId;
	
	public AreaCodeAdapter(Context context) {
		this.context = context;
	}
	
	public void setSelectedId(int selectedId){
		this.selectedId = selectedId;
	}
	
	public void setData(final ArrayList<BeanAreaCode> data){
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.item_image_text, null);
			holder = new ImageTextHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			holder.badge = (ImageView)convertView.findViewById(R.id.badge);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.subtitle = (TextView)convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		}else{
			holder= (ImageTextHolder) convertView.getTag();
		}
		
		//bind data to view
		BeanAreaCode areaCode = data.get(position);
		holder.subtitle.setText(areaCode.getCode());
		holder.title.setText(areaCode.getName());
		// Ids 1 to 4 each pick a flag drawable; other ids set no badge image in this method.
		if(areaCode.getId() == 1){
			holder.badge.setImageResource(R.drawable.images_flag_cn);
		}else if(areaCode.getId() == 2){
			holder.badge.setImageResource(R.drawable.images_flag_ca);
		}else if(areaCode.getId() == 3){
			holder.badge.setImageResource(R.drawable.images_flag_nz);
		}else if(areaCode.getId() == 4){
			holder.badge.setImageResource(R.drawable.images_flag_au);
		}
		
		// INVISIBLE rather than GONE keeps the check mark's space, so rows line up whether they
		// are selected or not.
		if(selectedId == areaCode.getId()){
			holder.icon.setVisibility(View.VISIBLE);
		}else{
			holder.icon.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
