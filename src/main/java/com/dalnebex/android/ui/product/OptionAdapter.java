/*
 * Shows a list of OptionItem labels and highlights the row whose id equals the selected ID: that
 * row gets white text on the selection background, and the others get dark gray text on a cleared
 * background. The selected ID "-1" turns highlighting off, so rows keep whatever colours the
 * layout or an earlier bind gave them.
 */
package com.dalnebex.android.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;

import java.util.List;

public class OptionAdapter extends BaseAdapter {

    public OptionAdapter(Context context, List<OptionItem> items, String selectedId) {
        this.context = context;
        this.items = items;
        this.selectedId = selectedId;
    }

    private Context context;

    private String selectedId;

    public static final String TAG = OptionAdapter.class.getSimpleName();
    private List<OptionItem> items = null;

    public void setSelectedId(String selectedId) {
        // Changing the ID does not redraw any rows; the list must be refreshed before the new
        // highlight shows.
        this.selectedId = selectedId;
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

        OptionViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_option_view, null);
            holder = new OptionViewHolder();

            holder.textView = (TextView) convertView.findViewById(R.id.option_text);

            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position).getLabel());

        if (!selectedId.equals("-1")) // 默认状态不显示选中效果
        {
            // Example: with selectedId "3" and item ids "1" and "3", the second row is
            // highlighted, and the first gets background 0 (transparent) and dark gray text.
            if (items.get(position).getId().equals(selectedId)) {
                holder.textView.setBackgroundColor(context.getResources().getColor(R.drawable.select_bg));
                holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.textView.setBackgroundColor(0);
                holder.textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
        }

        return convertView;
    }

}
