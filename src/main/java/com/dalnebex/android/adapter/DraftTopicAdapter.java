/*
 * Adapter for saved draft topics. Each row shows a tag, the title followed by a small grey
 * relative time, and a check box that can be hidden. The check state lives in each MyDraftTopic:
 * getView binds a DraftCheckListener to the row's topic and then copies the topic's flag into the
 * box. setTopics replaces the list without notifying the view, and a null list shows as empty.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.topic.MyDraftTopic;
import com.dalnebex.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿布局
 */
public class DraftTopicAdapter extends BaseAdapter {
	private Context context;
	private List<MyDraftTopic> topics;
	private DisplayImageOptions imageOptions;
	private static List<MyDraftTopic> emptyTopics = new ArrayList<MyDraftTopic>();

	public DraftTopicAdapter(Context context) {
		this.context = context;

		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_place_holder)
				.showImageForEmptyUri(R.drawable.ic_place_holder)
				.showImageOnFail(R.drawable.ic_place_holder).cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	public MyDraftTopic getTopic(int position) {
		// Returns null only when no list has been set.
		return topics != null ? topics.get(position) : null;
	}

	public void setTopics(List<MyDraftTopic> topics) {
		this.topics = topics;
	}

	@Override
	public int getCount() {
		return topics != null ? topics.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getTopic(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MyDraftTopic topic = getTopic(position);
		
		DraftViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_draft,parent, false);
			holder = new DraftViewHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.draft_checkBox);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleView);
			holder.tagView = (TextView) convertView.findViewById(R.id.nicknname_topictype);

			convertView.setTag(holder);

		} else {
			holder = (DraftViewHolder) convertView.getTag();
		}
		
		// The listener is replaced before setChecked, so the call below only writes the topic's
		// own value back to it. If the order were reversed, a recycled box still holding the
		// previous row's listener would copy this row's state into the other topic.
		holder.checkBox.setOnCheckedChangeListener(new DraftCheckListener(this, topic));

		if (topic.getChecked()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		if (topic.getIsShowCheckBox()) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			// GONE removes the box's space, so the title moves over when checking is off.
			holder.checkBox.setVisibility(View.GONE);
		}

		holder.tagView.setText(topic.getTag());

		holder.titleView.setText(topic.getTopicTitle());
		// The color is set on each bind since the row may be recycled.
		holder.titleView.setTextColor(this.context.getResources().getColor(R.color.std_text_color));
		// Three leading spaces separate the time from the title. Example: if formatRelativeTime
		// returns "5 min ago" (9 characters), relativeDate has 12 characters and trim().length() +
		// 3 = 12, so each span below covers the whole string.
		String relativeDate = "   " + CommonUtils.formatRelativeTime(topic.getCreateTime());
		SpannableString relativeDateSpannable = new SpannableString(relativeDate);
		relativeDateSpannable.setSpan(new TypefaceSpan("default"), 0, relativeDate.trim().length() + 3,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Passing true makes the 11 density-independent pixels.
		relativeDateSpannable.setSpan(new AbsoluteSizeSpan(11, true), 0,relativeDate.trim().length() + 3,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		relativeDateSpannable.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.hint_holo_dark)), 0,
				relativeDate.trim().length() + 3,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		relativeDateSpannable.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0,
				relativeDate.trim().length() + 3,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		// append keeps the title text set above and adds the styled time after it; the setText
		// before it clears whatever a recycled row had appended.
		holder.titleView.append(relativeDateSpannable);

		return convertView;
	}

}
