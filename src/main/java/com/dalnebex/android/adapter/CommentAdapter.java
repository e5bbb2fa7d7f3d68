/*
 * Adapter for comment rows, each showing "name:content" in one TextView with the name part
 * clickable and styled. getView builds the text, and buildClickableText puts a ClickSpan over the
 * name. That span wraps a ParentCommentClickListener holding the commenter's account id.
 * LinkMovementMethod on the TextView routes touches to the span.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.Commenters.BeanParentComment;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BeanParentComment> comments;

	public CommentAdapter(Context context, ArrayList<BeanParentComment> datas) {
		this.context = context;
		this.comments = datas;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_comment, parent, false);

			holder = new CommentViewHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);

			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		BeanParentComment parentComment = (BeanParentComment) getItem(position);
		// Example: name "Li" and content "hi" give "Li:hi". The span length is the trimmed name's
		// length, 2, so for a name without surrounding spaces the colon is left out.
		String replyString = parentComment.getName() + ":"
				+ parentComment.getCommentContent();
		SpannableString spannableString = buildClickableText(context,
				replyString, parentComment.getName().trim().length(),
				parentComment.getAccountId());
		holder.contentView.setText(spannableString);
		// Without this movement method the TextView ignores taps on the ClickSpan.
		holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

		return convertView;
	}

	/**
	 * Builds a SpannableString of text in which characters 0 up to index are clickable, serif,
	 * 14dp, colored and normal style; the rest keeps the TextView's defaults.
	 */
	private SpannableString buildClickableText(Context context, String text,
			int index, String accountId) {

		// 点击评论者名字时打开其名片
		View.OnClickListener viewCommentClickListener = new ParentCommentClickListener(
				this, context, accountId);
		SpannableString stringBuilder = new SpannableString(text);
		// A new listener and span are made on each bind, so each row carries its own account id
		// even when the view is recycled.
		ClickSpan clickableSpan = new ClickSpan(this, viewCommentClickListener);
		// 每种Span都有对应的作用区间的范围策略，如果type分配错误，造成的后果就cao蛋了。。
		stringBuilder.setSpan(clickableSpan, 0, index,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringBuilder.setSpan(new TypefaceSpan("serif"), 0, index,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Passing true makes the 14 density-independent pixels rather than raw pixels.
		stringBuilder
				.setSpan(new AbsoluteSizeSpan(14, true), 0, index,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringBuilder.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.comment_name_color)), 0, index,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		stringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL),
				0, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return stringBuilder;
	}

}
