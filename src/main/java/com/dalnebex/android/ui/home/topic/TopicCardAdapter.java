/*
 * Binds topics to card-style rows that show a cover image, a date, a tag, discussion and counts,
 * and a title. Rows are recycled through a TopicCardViewHolder stored as each view's tag, so
 * getView resets every view it changes on each bind. Titles of articles recorded by
 * HomeActivity.saveHomeArticleId are drawn light gray and the rest gray. A null list reads as
 * empty.
 */
package com.dalnebex.android.ui.home.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.ui.home.HomeActivity;
import com.common.lib.util.StringUtils;

import java.util.List;

public class TopicCardAdapter extends BaseAdapter {

    private Context context;
    private DisplayImageOptions displayOptions;
    private List<Topics> topics;

    public TopicCardAdapter(Context context) {
        this.context = context;
        // The default avatar drawable stands in while loading, for an empty URL and on failure.
        // Images are cached in memory and on disk and decoded as RGB_565, which takes less memory
        // per pixel than ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_test_avatar_default)
                .showImageForEmptyUri(R.drawable.bg_test_avatar_default)
                .showImageOnFail(R.drawable.bg_test_avatar_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Returns null before setTopics has supplied a list; with a list, an index outside it throws
     * as List.get does.
     */
    public Topics getTopic(int index) {
        if (topics != null) {
            return topics.get(index);
        }
        return null;
    }

    /**
     * Keeps the caller's list reference and does not notify observers, so the caller must call
     * notifyDataSetChanged for a shown list to refresh.
     */
    public void setTopics(List<Topics> topics) {
        this.topics = topics;
    }

    @Override
    public int getCount() {
        if (topics != null) {
            return topics.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicCardViewHolder holder = null;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.item_home_topic_card, parent, false);
            holder = new TopicCardViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.home_topic_card_iv_cover);
            holder.discussion = (TextView) convertView.findViewById(R.id.home_topic_card_tv_read);
            holder.date = (TextView) convertView.findViewById(R.id.home_topic_card_tv_date);
            holder.tag = (TextView) convertView.findViewById(R.id.home_topic_card_tv_tag);
            holder.title = (TextView) convertView.findViewById(R.id.home_topic_card_tv_title);
            holder.divider = convertView.findViewById(R.id.home_topic_card_divider);
            convertView.setTag(holder);
        } else {
            holder = (TopicCardViewHolder) convertView.getTag();
        }
        // The last row hides its divider but keeps its layout space with INVISIBLE; the else
        // branch restores the divider on a recycled view that was last before.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        Topics topic = getTopic(position);
        // 配图
        ImageLoader.getInstance().displayImage(topic.getTopic().getTopicImgUrl(), holder.avatar, displayOptions);

        // 日期
        holder.date.setText(topic.getPublisher().getPublishDate());
        // 标签
        if("1".equals(topic.getTopic().getTagType())){
            // Tag type "1" gets a blue2 background and "2" light orange; any other type clears the
            // text and makes the background transparent, so a recycled row shows no old tag.
            holder.tag.setText(topic.getTopic().getTag());
            holder.tag.setBackgroundColor(this.context.getResources().getColor(R.color.blue2));
        } else if("2".equals(topic.getTopic().getTagType())){
            holder.tag.setText(topic.getTopic().getTag());
            holder.tag.setBackgroundColor(this.context.getResources().getColor(R.color.light_orange));
        } else {
            holder.tag.setText("");
            holder.tag.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        }
        // The tag view stays visible for every type and is only blank in the last case.
        holder.tag.setVisibility(View.VISIBLE);
        // 阅读讨论
        if (StringUtils.isNotEmpty(topic.getTopic().getDiscussion())) {
            // The discussion text leads the line only when StringUtils.isNotEmpty returns true for it.
            // Otherwise only the read and like counts show.
            holder.discussion.setText(topic.getTopic().getDiscussion() + " · " + topic.getReadCount() + " 阅读  · " + topic.getEndorsedCnt() + " 赞");
        } else {
            // For 10 reads and 3 likes this reads "10 阅读 · 3 赞".
            holder.discussion.setText(topic.getReadCount() + " 阅读 · " + topic.getEndorsedCnt() + " 赞");
        }
        // 标题
        holder.title.setText(topic.getTopic().getTopicTitle());
        // Marks as read any topic whose id HomeActivity has stored; the gray branch must stay so a
        // recycled row loses the read color.
        if(HomeActivity.isHomeArticleSaved(this.context, topic.getTopic().getTopicId())){
            holder.title.setTextColor(this.context.getResources().getColor(R.color.light_gray));
        } else {
            holder.title.setTextColor(this.context.getResources().getColor(R.color.gray));
        }
        return convertView;
    }

}
