/*
 * Binds topics to list rows that show the publisher's avatar and name, a tag, read and like
 * counts, and a title followed by a small gray publish date. Rows are recycled through a
 * TopicListViewHolder stored as each view's tag, so getView resets every view it changes. Tapping
 * an avatar opens the publisher through PublisherClickListener, which reads the package-visible
 * context field. Titles of topics stored by HomeActivity.saveHomeArticleId turn light gray.
 */
package com.dalnebex.android.ui.home.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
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

import java.util.List;

public class TopicListAdapter extends BaseAdapter {

    /**
     * Package-visible so that PublisherClickListener can build and start its intent with it.
     */
    Context context;
    private DisplayImageOptions displayOptions;
    private List<Topics> topics;

    public TopicListAdapter(Context context) {
        this.context = context;
        // Uses the same image options as TopicCardAdapter: the default avatar while loading, for
        // empty URLs and on failure, with memory and disk caching and RGB_565 bitmaps.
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

    public Topics getTopic(int index) {
        if (topics != null) {
            return topics.get(index);
        }
        return null;
    }

    /**
     * Stores the reference as given without notifying observers; call notifyDataSetChanged
     * afterwards to redraw.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicListViewHolder holder = null;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.item_home_topic_list, parent, false);
            holder = new TopicListViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.home_topic_list_iv_cover);
            holder.readCount = (TextView) convertView.findViewById(R.id.home_topic_list_tv_read_count);
            holder.title = (TextView) convertView.findViewById(R.id.home_topic_list_tv_title);
            holder.tag = (TextView) convertView.findViewById(R.id.home_topic_list_tv_position);
            holder.publisherName = (TextView) convertView.findViewById(R.id.home_topic_list_tv_user);
            holder.divider = convertView.findViewById(R.id.home_topic_list_divider);
            convertView.setTag(holder);
        } else {
            holder = (TopicListViewHolder) convertView.getTag();
        }
        // Only the last row hides its divider, and INVISIBLE keeps its layout space.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // 头像
        Topics topic = getTopic(position);
        ImageLoader.getInstance().displayImage(topic.getPublisher().getHeadImgUrl(), holder.avatar, displayOptions);
        // A new listener on each bind ties the click to this row's current topic, not to the one
        // the recycled view showed before.
        holder.avatar.setOnClickListener(new PublisherClickListener(this, topic));
        // 姓名
        if (1 == topic.getPublisher().getIsShowRealName().intValue()) {
            // 是否显示真实姓名（1是）
            holder.publisherName.setText(topic.getPublisher().getName());
        } else {
            // Shows the nickname whenever the real-name flag is anything but 1.
            holder.publisherName.setText(topic.getPublisher().getNickName());
        }
        // 标签
        if("1".equals(topic.getTopic().getTagType())){
            // Types "1" and "2" show the tag on light blue or light orange and set it VISIBLE
            // again, because the else branch hides it with GONE and a recycled row may arrive
            // hidden.
            holder.tag.setText(topic.getTopic().getTag());
            holder.tag.setBackgroundColor(this.context.getResources().getColor(R.color.light_blue));
            holder.tag.setVisibility(View.VISIBLE);
        } else if("2".equals(topic.getTopic().getTagType())){
            holder.tag.setText(topic.getTopic().getTag());
            holder.tag.setBackgroundColor(this.context.getResources().getColor(R.color.light_orange));
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        // 阅读数 点赞数
        holder.readCount.setText(topic.getReadCount() + " 阅读 " + " · " + topic.getEndorsedCnt() + " 赞");
        // 标题
        holder.title.setText(topic.getTopic().getTopicTitle());
        if(HomeActivity.isHomeArticleSaved(this.context, topic.getTopic().getTopicId())){
            holder.title.setTextColor(this.context.getResources().getColor(R.color.light_gray));
        } else {
            holder.title.setTextColor(this.context.getResources().getColor(R.color.gray));
        }

        // Three spaces separate the date from the title. For a 10-character date with no outer
        // spaces, the string is 13 long and the span end, the trimmed length plus 3, is also 13,
        // so each span covers the whole added text.
        String fulltext = "   " + topic.getPublisher().getPublishDate();
        SpannableString fulltextSS = new SpannableString(fulltext);
        fulltextSS.setSpan(new TypefaceSpan("default"), 0, fulltext.trim().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size 11 is in dp because the second argument is true; together with the default
        // typeface, the light gray color and the normal style, it sets the date apart from the
        // title.
        fulltextSS.setSpan(new AbsoluteSizeSpan(11, true), 0, fulltext.trim().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fulltextSS.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.light_gray)), 0, fulltext.trim().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fulltextSS.setSpan(new StyleSpan(0), 0, fulltext.trim().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after the setText above, which replaces the title text, so dates do not pile up
        // on a reused view.
        holder.title.append(fulltextSS);

        return convertView;
    }

}
