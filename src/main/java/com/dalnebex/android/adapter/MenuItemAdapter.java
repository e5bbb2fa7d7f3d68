/*
 * Adapter for a menu list built from four parallel lists (icon resource ids, titles, counts and
 * percents), all read at the same position. getCount uses titles, so the other lists need at least
 * as many entries. getView fills a row from those lists, then changes text sizes, colors and some
 * values depending on whether UserSession reports a logged-in user. The fifth row (position 4)
 * puts the percent in front; the others put the count in front.
 */
package com.dalnebex.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;

import java.util.ArrayList;

/**
 * 菜单列表适配器：图标、标题、数量和百分比
 */
public class MenuItemAdapter extends BaseAdapter {
	private ArrayList<Integer> iconIds;
	private ArrayList<String> titles;
	private ArrayList<String> counts;
	private ArrayList<String> percents;

	private LayoutInflater inflater;
	private Context context;

	public MenuItemAdapter(Context context, ArrayList<Integer> iconIds, ArrayList<String> titles, ArrayList<String> counts, ArrayList<String> percents) {
		this.iconIds = iconIds;
		this.titles = titles;
		this.counts = counts;
		this.percents = percents;
		this.context = context;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdHolder holder;

		// Views are looked up only when inflated; binding happens for every position, including
		// a reused convertView.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu, parent, false);
			holder = new AdHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);
			holder.title = (TextView) convertView.findViewById(R.id.menu_title);
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			holder.subtitle = (TextView) convertView.findViewById(R.id.menu_subtitle);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (AdHolder) convertView.getTag();
		}
			
			holder.icon.setImageDrawable(context.getResources().getDrawable(
					iconIds.get(position)));
			holder.title.setText(titles.get(position));
			holder.subtitle.setText(counts.get(position));
			holder.time.setText(percents.get(position));
			
			// Sizes and colors are set in every branch because a recycled row would otherwise keep
			// the styling of another position.
			if(UserSession.isLoggedIn(context)) {
				//已登录：第5项突出显示百分比，其余项突出显示数量
				if(position==4) {
					// Example: position 4 shows the count at 11sp in the light hint color and the
					// percent at 16sp in dark text; every other row is the reverse.
					holder.subtitle.setTextSize(11);
					holder.time.setTextSize(16);
					holder.subtitle.setTextColor(context.getResources().getColor(R.color.hint_holo_light));
					holder.time.setTextColor(context.getResources().getColor(R.color.text_color_light_black));
				} else {
					holder.subtitle.setTextSize(16);
					holder.time.setTextSize(11);
					holder.subtitle.setTextColor(context.getResources().getColor(R.color.text_color_light_black));
					holder.time.setTextColor(context.getResources().getColor(R.color.hint_holo_light));
				}
			} else {
				//未登录时，前四项数量显示为0
				if(position==0 || position==1 || position==2 || position==3) {
					// The value from counts is overwritten, so logged-out users see 0 in the first
					// four rows whatever the data holds.
					holder.subtitle.setText("0");
				} 
				//未登录时，第5项百分比显示为0%
				if(position==4) {
					holder.subtitle.setTextSize(11);
					holder.time.setTextSize(16);
					holder.subtitle.setTextColor(context.getResources().getColor(R.color.hint_holo_light));
					// Only row 4's percent is forced to 0%; other rows keep the value from
					// percents unless it is replaced below.
					holder.time.setText("0%");
					holder.time.setTextColor(context.getResources().getColor(R.color.text_color_light_black));
				} else {
					holder.subtitle.setTextSize(16);
					holder.time.setTextSize(11);
					holder.subtitle.setTextColor(context.getResources().getColor(R.color.text_color_light_black));
					holder.time.setTextColor(context.getResources().getColor(R.color.hint_holo_light));
				}
				//未登录时，后面的项显示未登录提示文字
				if("004002".equals("004001")) {
					if(position==5 || position==6) {
						holder.time.setText(context.getResources().getString(R.string.strUnregisterDotText));
					}
				} else {
					if(position==5) {
						// Row 5's percent column shows the strUnregisterDotText string in place of
						// its percent for logged-out users.
						holder.time.setText(context.getResources().getString(R.string.strUnregisterDotText));
					}
				}
			}

		return convertView;
	}
}
