/*
 * Binds a list of parent comments to rows that each show one styled text: the commenter's name, a
 * colon, then the comment body. getView builds that text. buildSpannableText styles the name part
 * and gives it a ReplyNameCardClickListener for the comment's account id. The row's TextView gets
 * a link movement method so taps on the name reach that listener. The list is kept by reference,
 * so the caller must call notifyDataSetChanged after changing it.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dalnebex.android.bean.commenter.ParentComment;

import java.util.List;

public class ReplyCommentAdapter extends BaseAdapter {
	private List<ParentComment> comments;
	private Context context;

	public ReplyCommentAdapter(Context context,List<ParentComment> comments) {
		this.context = context;
		this.comments = comments;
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

	/**
	 * Rows are recycled through the holder stored in the view's tag, so the name TextView is
	 * looked up only once per inflated row. Text and movement method are set on every call because
	 * a recycled row still carries the previous comment's spans.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyCommentViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_comment, parent, false);
			viewHolder = new ReplyCommentViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_commentor_name);			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReplyCommentViewHolder) convertView.getTag();
		}
		ParentComment comment=(ParentComment) getItem(position);
		
		String text=comment.getName()+":"+comment.getCommentContent();
		// The span end is the trimmed name's length. For name "Li" and content "hi" the text is
		// "Li:hi" and the styles cover indexes 0 to 2, leaving ":hi" plain.
		int length =comment.getName().trim().length();
//		姓名后面跟着详细评论内容
		SpannableString spannableString=buildSpannableText(context,text,length,comment.getAccountId());
		viewHolder.nameView.setText(spannableString);					
		// Without a link movement method the TextView does not pass taps on to clickable spans in
		// its text.
		viewHolder.nameView.setMovementMethod(LinkMovementMethod.getInstance());
		
		return convertView;
	}

//	设置部分姓名为单击跳转的链接
	private SpannableString buildSpannableText(Context context,String text,int length,String accountId) {		
		// All five spans share the range 0..length with exclusive bounds, so none spreads to text
		// inserted at either end. Size 14 is in dp because the second argument of AbsoluteSizeSpan
		// is true.
		SpannableString spannableString = new SpannableString(text);
		View.OnClickListener listener = new ReplyNameCardClickListener(
        context,accountId);
		
		spannableString.setSpan(new ClickableLinkSpan(listener), 0, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new TypefaceSpan("serif"), 0, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.text_link_label_hint_blue)), 0, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	
}
