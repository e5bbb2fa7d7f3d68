/*
 * Binds business-opportunity notices to list rows showing the publisher's avatar, name, date,
 * verification and role badges, profession, text, a chat button and, when present, a product
 * summary. setNotices supplies the list that getCount and getNotice read. getView inflates or
 * recycles a row through NoticeViewHolder and then fills every field, so values from an earlier
 * bind are overwritten. The avatar opens the publisher's name card and the chat button opens the
 * publisher's group chat, both through listeners that use the Context held here.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.business.Notice;
import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.bean.investment.Publisher;
import com.dalnebex.android.view.RoundAngleImageView;
import com.common.lib.util.StringUtils;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	/**
	 * Package-private so OpenCardClickListener and OpenChatClickListener can start activities with
	 * it.
	 */
	Context context;
	
	/**
	 * Null until setNotices is called; getCount then reports 0 and getNotice returns null.
	 */
	private List<Notice> notices;	
	
	public NoticeAdapter(Context context) {
		
		this.context=context;
	}

	public Notice getNotice(int position) {
		return notices != null ? notices.get(position) : null;
	}
	
	/**
	 * Stores the caller's list reference itself and does not call notifyDataSetChanged, so the
	 * caller must do that for the list to redraw.
	 */
	public void setNotices(List<Notice> notices) {
		this.notices=notices;
	}
	
	@Override
	public int getCount() {
		return notices != null ? notices.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getNotice(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id identifies a slot rather than a particular notice.
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		NoticeViewHolder holder;
		
		Notice notice=getNotice(position);
		
		// A null view means nothing was recycled: inflate the layout and cache its children in a
		// holder kept as the view's tag. Otherwise the holder is taken back from the tag.
		if(view==null){
			holder=new NoticeViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.item_frist_letter_home_exception, parent, false);			
			holder.avatarView=(RoundAngleImageView) view.findViewById(R.id.iv_news_feed_head);
			holder.verifiedView=(ImageView) view.findViewById(R.id.iv_news_feed_idVerified_indicator);
			holder.roleView=(ImageView) view.findViewById(R.id.iv_news_feed_author_identity);
			holder.nameText=(TextView) view.findViewById(R.id.tv_news_feed_name);
			holder.dateText=(TextView) view.findViewById(R.id.tv_news_feed_publishDate);
			holder.professionText=(TextView) view.findViewById(R.id.tv_news_feed_profession);
			holder.wordText=(TextView) view.findViewById(R.id.tv_news_feed_publishWord);
			holder.chatButton=(Button)view.findViewById(R.id.btn_news_feed_open_chat);
			holder.productNameText=(TextView)view.findViewById(R.id.tv_news_feed_productName);
			holder.productTypeText=(TextView)view.findViewById(R.id.tv_news_feed_productTypeName);
			holder.riskLevelText=(TextView)view.findViewById(R.id.tv_news_feed_productRiskLevel);
			holder.statusText=(TextView)view.findViewById(R.id.tv_news_feed_productStatus);
			holder.periodText=(TextView)view.findViewById(R.id.tv_news_feed_productInvestPeriod);
			holder.returnRateText=(TextView)view.findViewById(R.id.tv_news_feed_productReturnRate);
			holder.minInvestText=(TextView)view.findViewById(R.id.tv_news_feed_productMiniInvestPrice);
			
			view.setTag(holder);
		} else {
			holder=(NoticeViewHolder)view.getTag();
		}
		
		// When getNotice returns null the row is returned unchanged, keeping whatever an earlier
		// bind left on it.
		if(notice!=null){
			
			Publisher publisher=notice.getBizOpportunitiesInfo().getPublisher();
			
			// A new listener is attached on each bind so a recycled row opens the current
			// publisher, not the one it showed before.
			holder.avatarView.setOnClickListener(new OpenCardClickListener(this, publisher));
			
			if(StringUtils.isNotEmpty(publisher.getHeadImgUrl())){
				//绑定头像
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(publisher.getHeadImgUrl(), holder.avatarView);				
			} else {
				// With an empty URL the default head is set explicitly, so no earlier image stays
				// on a recycled avatar.
				holder.avatarView.setImageResource(R.drawable.default_head);
			}
			
			//发布者名称
			if(1 == publisher.getIsShowRealName().intValue()){
				// The real name is shown only when isShowRealName equals 1; any other value shows
				// the nickname.
				holder.nameText.setText(publisher.getName());
			} else {
				holder.nameText.setText(publisher.getNickName());
			}	
			
			//发布时间
			holder.dateText.setText(publisher.getPublishDate());
			
			//认证标识
			if(1 == publisher.getIsIDVerified().intValue()){
				// The role icon needs an exact match of the role name against the two literals; an
				// unmatched or null name hides it.
				holder.verifiedView.setVisibility(View.VISIBLE);				
				if("理财师".equals(publisher.getRoleName())){
					holder.roleView.setImageResource(R.drawable.lechat_planner_icon);
					holder.roleView.setVisibility(View.VISIBLE);
				} else if("专业人士".equals(publisher.getRoleName())){
					holder.roleView.setImageResource(R.drawable.lechat_knowledge_person_icon);
					holder.roleView.setVisibility(View.VISIBLE);
				} else {
					holder.roleView.setVisibility(View.GONE);
				}
			} else {
				// Every branch sets both badge visibilities, so a recycled row never keeps a badge
				// from an earlier notice.
				holder.verifiedView.setVisibility(View.GONE);	
				holder.roleView.setVisibility(View.GONE);
			}
			
			//职业
			holder.professionText.setText(publisher.getProfession());
			//发布内容
			holder.wordText.setText(publisher.getPublishWord());
			//发消息
			
			holder.chatButton.setText("发消息");
			// OpenChatClickListener starts a chat only when the publisher has a group id.
			holder.chatButton.setOnClickListener(new OpenChatClickListener(this, publisher));
			
			Product product=notice.getBizOpportunitiesInfo().getProduct();
			
			// A missing product blanks every product field and hides the status chip, clearing
			// values a recycled row may still hold.
			if(product==null){
				holder.productNameText.setText("");
				holder.productTypeText.setText("");
				holder.riskLevelText.setText("");
				holder.statusText.setText("");
				holder.statusText.setVisibility(View.GONE);
				holder.periodText.setText("");
				holder.returnRateText.setText("");
				holder.minInvestText.setText("");
			}
			
			if(product!=null){
				
				holder.productNameText.setText(product.getProductName());
				// For example, type name "Fund" with read count 12 gives "Fund · " followed by the
				// investment_already_read_count string filled with "12".
				holder.productTypeText.setText(product.getProductTypeName() + " · " +  context.getString(R.string.investment_already_read_count, product.getReadCount().toString()));
				holder.riskLevelText.setText(product.getProductRiskLevel());
				
				// The chip is green only for the exact status "可预约"; any other status, including
				// null, gets deep gray.
				if("可预约".equals(product.getProductStatus())){
					holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.green));
				} else {
					holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.deep_gray));
				}
				
				// Made visible again because the null-product branch may have hidden it on this
				// recycled row.
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText(product.getProductStatus());
				holder.periodText.setText(product.getProductInvestPeriod());
				holder.returnRateText.setText(product.getProductReturnRate());
				holder.minInvestText.setText(product.getProductMiniInvestPrice());					
				
			}
			
		}		
		
		return view;
	}

}
