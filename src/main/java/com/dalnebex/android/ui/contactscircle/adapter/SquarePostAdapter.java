/*
 * Supplies the rows of a list of square posts, where each BeanSquarePost's show-type code selects
 * a view type, a row layout and a binding branch. setPosts stores the list that getCount and
 * getItem read, and getItemViewType and getView must map codes the same way so that ListView only
 * recycles a row into a position whose layout has every view the binding touches. getView inflates
 * a layout once per new row and caches its child views in a SquareItemViewHolder stored as the
 * row's tag. It then fills a shared publisher header and a type-specific body, using two helpers
 * to build child views for attribute lists and recommended users.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.square.BeanSquareAttribute;
import com.dalnebex.android.bean.square.BeanSquareBizCard;
import com.dalnebex.android.bean.square.BeanSquareEndorsed;
import com.dalnebex.android.bean.square.BeanSquareGroup;
import com.dalnebex.android.bean.square.BeanSquareOnlineActivity;
import com.dalnebex.android.bean.square.BeanSquarePost;
import com.dalnebex.android.bean.square.BeanSquareProduct;
import com.dalnebex.android.bean.square.BeanSquarePublisher;
import com.dalnebex.android.bean.square.BeanSquareRecommendUser;
import com.dalnebex.android.bean.square.BeanSquareTopic;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.MyHorizontalScrollView;
import com.dalnebex.android.view.RoundAngleImageView;
import com.common.lib.util.StringUtils;

import java.util.List;

/**
 * BaseAdapter for the square feed. The dispatch on the show-type code is repeated in
 * getItemViewType, in the inflation half of getView and in the binding half, so a new code needs
 * matching branches in all three places.
 */
public class SquarePostAdapter extends BaseAdapter {

	/**
	 * Backing list, replaced wholesale by setPosts; null is allowed and is treated as an empty
	 * list by getCount and getItem.
	 */
	private List<BeanSquarePost> posts;

	/**
	 * Used for inflating rows, resolving strings and colors, and converting the margin below, so
	 * it must be a Context that can inflate layouts.
	 */
	Context context;
	/**
	 * Left margin, in pixels, placed before each recommended-user chip; it is computed once in the
	 * constructor from 5 dp so chips keep the same spacing at any screen density.
	 */
	private int itemMargin;

	/**
	 * Needs no list; until setPosts is called, getCount reports 0, so the list shows no rows.
	 */
	public SquarePostAdapter(Context context) {
		super();
		this.context = context;
		itemMargin = CommonUtils.dip2px(this.context, 5.0F);
	}

	/**
	 * Only swaps the reference; because BaseAdapter is not notified here, the host must call
	 * notifyDataSetChanged afterwards for the ListView to pick up the new rows.
	 */
	public void setPosts(List<BeanSquarePost> posts) {
		this.posts = posts;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView never asks getItem or getView for positions
		// when no data has been set.
		return posts != null ? posts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself; getView and getItemViewType cast it back to BeanSquarePost.
		return posts != null ? posts.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are not stable across setPosts calls.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One recycling pool per SquareItemType constant; this must be at least the largest
		// ordinal returned by getItemViewType plus one, which the enum's own length guarantees.
		return SquareItemType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		// Picks the recycling pool for a row. ListView only hands getView a convertView from the
		// same pool, which is what lets getView trust the cached holder fields to match the
		// current post's layout.
		BeanSquarePost post = (BeanSquarePost) getItem(position);
		String postType = post.getSquareIndexShowType();

		// Maps each known show-type code to an enum ordinal. For example, "061005" yields
		// Type_Namecard.ordinal(), and a recycled name-card row is only offered back to another
		// "061005" post.
		if ("061001".equals(postType)) {
			return SquareItemType.Type_Recommend.ordinal();
		} else if ("061002".equals(postType)) {
			return SquareItemType.Type_Product.ordinal();
		} else if ("061003".equals(postType)) {
			return SquareItemType.Type_Activity.ordinal();
		} else if ("061004".equals(postType)) {
			return SquareItemType.Type_OnlineActivity.ordinal();
		} else if ("061005".equals(postType)) {
			return SquareItemType.Type_Namecard.ordinal();
		} else if ("061006".equals(postType)) {
			return SquareItemType.Type_Topic.ordinal();
		} else if ("061007".equals(postType)) {
			return SquareItemType.Type_Group.ordinal();
		} else if ("061010".equals(postType)) {
			// The three codes "061010", "061009" and "061008" share one pool because getView gives
			// them the same digit-card layout and holder fields; they differ only in which
			// attribute list of the endorsed person is shown.
			return SquareItemType.Type_Renke.ordinal();
		} else if ("061009".equals(postType)) {
			return SquareItemType.Type_Renke.ordinal();
		} else if ("061008".equals(postType)) {
			return SquareItemType.Type_Renke.ordinal();
		} else if ("061011".equals(postType)) {
			return SquareItemType.Type_Artecel.ordinal();
		} else {
			// Unknown or null codes fall back to the recommend pool. This matches getView, whose
			// final else inflates the recommend layout for any code without its own branch.
			return SquareItemType.Type_Recommend.ordinal();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The post is fetched before the convertView check because its code decides which layout
		// to inflate when no recycled row is available.
		BeanSquarePost post = (BeanSquarePost) getItem(position);
		SquareItemViewHolder holder = null;

		// A new row is built only when ListView has nothing to recycle. Otherwise the cached
		// holder is reused, and every binding step below has to overwrite or reset whatever the
		// previous post left in those views.
		if (convertView == null) {
			String postType = post.getSquareIndexShowType();
			int itemViewId = 0;
			// Each inflating branch below mirrors one getItemViewType case. It inflates with
			// attachToRoot false so the ListView can add the row itself, looks up that layout's
			// views once, and stores the holder with setTag for reuse.
			if ("061002".equals(postType)) {
				itemViewId = R.layout.listitem_contacts_square_post_product;
				convertView = LayoutInflater.from(context).inflate(itemViewId, parent, false);
				holder = new SquareItemViewHolder(this);
				// The header views (root, thumb, title, avatar, icon, name, detail) are looked up
				// under the same ids in every non-recommend layout, so the shared
				// publisher-binding block works for all of them.
				holder.rootView = convertView.findViewById(R.id.layoutLisiItemContactsSquare);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostUserImage);
				holder.titleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostTitle);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostAvatar);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostIcon);
				holder.nameText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostName);
				holder.detailText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostDetail);
				// In the product layout, holder fields are reused for unrelated views; for
				// example, timeText holds the product name and summaryText holds the return rate.
				// Follow the binding code, not the field names.
				holder.timeText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareProductTitle);
				holder.countText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareProductForecast);
				holder.tagText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareProductTag);
				holder.statusText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareProductStatus);
				holder.summaryText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareProductSummary);
				holder.dateText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareProductDate);
				holder.authorText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareProductAuthor);
				convertView.setTag(holder);
			} else if ("061004".equals(postType)) {
				itemViewId = R.layout.listitem_contacts_square_post_activity;
				convertView = LayoutInflater.from(context).inflate(itemViewId, parent, false);
				holder = new SquareItemViewHolder(this);
				holder.rootView = convertView.findViewById(R.id.layoutLisiItemContactsSquare);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostUserImage);
				holder.titleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostTitle);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostAvatar);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostIcon);
				holder.nameText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostName);
				holder.detailText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostDetail);
				holder.tipText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareActivityTitle);
				holder.subtitleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareActivityTime);
				holder.extraText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareActivityStatus);
				holder.markImage = (ImageView) convertView.findViewById(R.id.imageListItemContactsSquareActivityMark);
				holder.footerText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareActivityHost);
				holder.locationText = (TextView) convertView.findViewById(R.id.listItemContactsSquareActivityLocation);
				convertView.setTag(holder);
			} else if ("061005".equals(postType)) {
				itemViewId = R.layout.listitem_contacts_square_post_namecard;
				convertView = LayoutInflater.from(context).inflate(itemViewId, parent, false);
				holder = new SquareItemViewHolder(this);
				holder.rootView = convertView.findViewById(R.id.layoutLisiItemContactsSquare);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostUserImage);
				holder.titleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostTitle);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostAvatar);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostIcon);
				holder.nameText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostName);
				holder.detailText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostDetail);
				holder.shareIcon = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostReposted);
				holder.commentText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostRepost);
				holder.likeText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostLike);
				holder.viewText = (TextView) convertView.findViewById(R.id.listItemContactsSquarePostCommission);
				holder.moreText = (TextView) convertView.findViewById(R.id.listItemContactsSquarePostCompany);
				holder.hintText = (TextView) convertView.findViewById(R.id.listItemContactsSquarePostIntroduction);
				holder.imageA = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostTextCertified);
				holder.imageB = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostTextRole);
				holder.imageC = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostTextCertifiedEx);
				holder.imageD = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostTextRoleEx);
				convertView.setTag(holder);
			} else if ("061006".equals(postType)) {
				itemViewId = R.layout.listitem_contacts_square_post_topic;
				convertView = LayoutInflater.from(context).inflate(itemViewId, parent, false);
				holder = new SquareItemViewHolder(this);
				holder.rootView = convertView.findViewById(R.id.layoutLisiItemContactsSquare);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostUserImage);
				holder.titleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostTitle);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostAvatar);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostIcon);
				holder.nameText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostName);
				holder.detailText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostDetail);
				holder.badgeImage = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquareTopicBadge);
				holder.headerText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareTopicContent);
				holder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.imgListItemContactsSquareTopicCover);
				holder.bodyText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareTopicCreated);
				holder.bodyTag = (TextView) convertView.findViewById(R.id.listItemContactsSquareTopicLabel);
				holder.bodyInfo = (TextView) convertView.findViewById(R.id.textListItemContactsSquareTopicAllposts);
				convertView.setTag(holder);
			} else if ("061011".equals(postType)) {
				itemViewId = R.layout.listitem_contacts_square_post_article;
				convertView = LayoutInflater.from(context).inflate(itemViewId, parent, false);
				holder = new SquareItemViewHolder(this);
				holder.rootView = convertView.findViewById(R.id.layoutLisiItemContactsSquare);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostUserImage);
				holder.titleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostTitle);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostAvatar);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostIcon);
				holder.nameText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostName);
				holder.detailText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostDetail);
				holder.priceText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareArticleTitle);
				holder.iconImage = (ImageView) convertView.findViewById(R.id.imgLisiItemContactsSquareArticleIcon);
				holder.secondaryName = (TextView) convertView.findViewById(R.id.textListItemContactsSquareArticleName);
				convertView.setTag(holder);
			} else if ("061007".equals(postType)) {
				itemViewId = R.layout.listitem_contacts_square_post_groupon;
				convertView = LayoutInflater.from(context).inflate(itemViewId, parent, false);
				holder = new SquareItemViewHolder(this);
				holder.rootView = convertView.findViewById(R.id.layoutLisiItemContactsSquare);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostUserImage);
				holder.titleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostTitle);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostAvatar);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostIcon);
				holder.nameText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostName);
				holder.detailText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostDetail);
				holder.secondaryInfo = (TextView) convertView.findViewById(R.id.textListItemContactsSquareGrouponSecondaryInfo);
				holder.bannerImage = (RoundAngleImageView) convertView.findViewById(R.id.imgListItemContactsSquareGrouponBanner);
				holder.bannerTitle = (TextView) convertView.findViewById(R.id.textListItemContactsSquareGrouponBannerTitle);
				holder.reservationText = (TextView) convertView.findViewById(R.id.textListItemContactsSquareProductReservation);

				convertView.setTag(holder);
			} else if ("061010".equals(postType) || "061009".equals(postType) || "061008".equals(postType)) {
				itemViewId = R.layout.listitem_contacts_square_post_digit_card;
				convertView = LayoutInflater.from(context).inflate(itemViewId, parent, false);
				holder = new SquareItemViewHolder(this);
				holder.rootView = convertView.findViewById(R.id.layoutLisiItemContactsSquare);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostUserImage);
				holder.titleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostTitle);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostAvatar);
				holder.iconView = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostIcon);
				holder.nameText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostName);
				holder.detailText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostDetail);
				holder.shareIcon = (ImageView) convertView.findViewById(R.id.imgListItemContactsSquarePostReposted);
				holder.commentText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostRepost);
				holder.likeText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostLike);
				holder.moreText = (TextView) convertView.findViewById(R.id.listItemContactsSquarePostCompany);
				holder.viewText = (TextView) convertView.findViewById(R.id.listItemContactsSquarePostCommission);
				holder.hintText = (TextView) convertView.findViewById(R.id.listItemContactsSquarePostIntroduction);
				holder.imageA = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostTextCertified);
				holder.imageB = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostTextRole);
				holder.imageC = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostTextCertifiedEx);
				holder.imageD = (ImageView) convertView.findViewById(R.id.imgListItemSquarePostTextRoleEx);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.layoutListItemContactsSquarePostAttribute);

				convertView.setTag(holder);
			} else {
				itemViewId = R.layout.listitem_contacts_square_post_recommend;
				convertView = LayoutInflater.from(context).inflate(itemViewId, parent, false);
				holder = new SquareItemViewHolder(this);
				holder.scrollView = (MyHorizontalScrollView) convertView.findViewById(R.id.scrollContactsSquareRecommendUsers);
				holder.scrollContent = (LinearLayout) convertView.findViewById(R.id.layoutContactsSquareRecommendUserContent);
				convertView.setTag(holder);
			}

		} else {
			// The recycled row's tag holds the holder created when that row was first inflated,
			// with the layout chosen for the same view type.
			holder = (SquareItemViewHolder) convertView.getTag();
		}

		// A null post leaves the row as inflated or as last bound; it can only happen if the list
		// contains null entries.
		if (post != null) {
			// Header binding is skipped for "061001" and any other row using the recommend layout,
			// because that layout has none of the header views and leaves those holder fields null.
			if (holder.rootView != null && !"061001".equals(post.getSquareIndexShowType())) {
				// The publisher header is bound for every non-recommend row before the
				// type-specific body.
				final BeanSquarePublisher publisher = post.getPublisher();
				if (publisher != null) {
					// A fresh listener per bind captures this row's publisher, replacing any
					// listener left from a previously bound post.
					holder.rootView.setOnClickListener(new PublisherClickListener(this, publisher));

					// An empty or null URL shows the default avatar drawable. Setting it
					// explicitly keeps a recycled row from showing the previous publisher's image.
					if (StringUtils.isNotEmpty(publisher.getHeadImgUrl())) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(publisher.getHeadImgUrl(), holder.thumbView);
					} else {
						holder.thumbView.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}

					// The flag "1" selects the real name and any other value selects the nickname.
					// The same rule is applied to name cards, endorsed persons, topics and
					// recommended users.
					if ("1".equals(publisher.getIsShowRealName())) {
						holder.titleText.setText(publisher.getName());
					} else {
						holder.titleText.setText(publisher.getNickName());
					}

					holder.titleText = (TextView) convertView.findViewById(R.id.textListItemContactsSquarePostTitle);
					// ID-verified publishers show the avatarView badge, and the role name picks
					// the role icon. The two role literals map to the _r and _p drawables, and any
					// other role hides the icon. Unverified publishers hide both.
					if ("1".equals(publisher.getIsIDVerified())) {
						holder.avatarView.setVisibility(View.VISIBLE);
						if ("理财师".equals(publisher.getRoleName())) {
							holder.iconView.setImageResource(R.drawable.hhlc_ic_persona_role_r);
							holder.iconView.setVisibility(View.VISIBLE);
						} else if ("专业人士".equals(publisher.getRoleName())) {
							holder.iconView.setImageResource(R.drawable.hhlc_ic_persona_role_p);
							holder.iconView.setVisibility(View.VISIBLE);
						} else {
							holder.iconView.setVisibility(View.GONE);
						}
					} else {
						holder.avatarView.setVisibility(View.GONE);
						holder.iconView.setVisibility(View.GONE);
					}
					// nameText carries the publish word and detailText the publish date, both
					// passed through as returned by the bean.
					holder.nameText.setText(publisher.getPublishWord());
					holder.detailText.setText(publisher.getPublishDate());
				} else {
					// Without a publisher, the header is cleared and the row is made
					// non-clickable, so a recycled row cannot open the previous post's publisher
					// or keep showing their name.
					holder.rootView.setOnClickListener(null);
					holder.rootView.setClickable(false);
					holder.thumbView.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					holder.titleText.setText("");
					holder.avatarView.setVisibility(View.GONE);
					holder.iconView.setVisibility(View.GONE);
					holder.nameText.setText("");
					holder.detailText.setText("");
				}
			}

			// The body is chosen by comparing the code again rather than by the holder's layout.
			// Each branch relies on the inflation step having created that code's layout, which
			// the matching getItemViewType case guarantees.
			if ("061002".equals(post.getSquareIndexShowType())) {
				BeanSquareProduct product = post.getProduct();
				if (product != null) {
					holder.timeText.setText(product.getProductName());
					// The format resource receives the product type name and the read count as its
					// two arguments, in that order.
					holder.countText.setText(String.format(context.getResources().getString(R.string.str_contacts_square_product_info_format),
							product.getProductTypeName(), product.getReadCount()));
					holder.tagText.setText(product.getProductRiskLevel());
					holder.statusText.setText(product.getProductStatus());
					// Only an exact match of the status string with the first literal gets the
					// subscribe background color; any other status, including null, gets the
					// surplus color.
					if ("可预约".equals(product.getProductStatus())) {
						holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.contact_square_post_product_subscribe));
					} else {
						holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.contact_square_post_product_surplus));
					}

					holder.summaryText.setText(product.getProductReturnRate());
					holder.dateText.setText(product.getProductInvestPeriod());
					holder.authorText.setText(product.getProductMiniInvestPrice());
				}
			} else if ("061004".equals(post.getSquareIndexShowType())) {
				BeanSquareOnlineActivity activity = post.getOnlineActivity();
				if (activity != null) {
					holder.tipText.setText(activity.getOnlineActivityName());
					// The registration format resource receives the reserved count first, then the
					// count that can still be reserved.
					holder.subtitleText.setText(String.format(context.getResources().getString(R.string.str_contacts_square_activity_registered_format),
							activity.getOnlineActivityResvCnt(), activity.getOnlineActivityCanResvCnt()));
					holder.extraText.setText(activity.getOnlineActivityStatus());
					if ("可报名".equals(activity.getOnlineActivityStatus())) {
						holder.extraText.setBackgroundColor(context.getResources().getColor(R.color.contact_square_post_product_subscribe));
					} else {
						holder.extraText.setBackgroundColor(context.getResources().getColor(R.color.contact_square_post_product_surplus));
					}

					// The host image falls back to the default avatar when its URL is empty, so no
					// stale image from a recycled row remains.
					String markUrl = activity.getOnlineActivityHostHeadImgUrl();
					if (StringUtils.isNotEmpty(markUrl)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(markUrl, holder.markImage);
					} else {
						holder.markImage.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}

					holder.footerText.setText(activity.getOnlineActivityHost());
					holder.locationText.setText(activity.getOnlineActivityDateFrom());
					// Tapping the host image opens this activity through a listener that holds the
					// activity bean.
					holder.markImage.setOnClickListener(new OnlineActivityClickListener(this, activity));
				}
			} else if ("061005".equals(post.getSquareIndexShowType())) {
				// The name-card body shows the card person in the shareIcon/commentText/likeText
				// views, separately from the publisher header above.
				BeanSquareBizCard person = post.getPerson();
				if (person != null) {
					final String headImgUrl = person.getHeadImgUrl();
					if (StringUtils.isNotEmpty(headImgUrl)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(headImgUrl, holder.shareIcon);
					} else {
						holder.shareIcon.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}

					// userName is kept in a local because its length decides below which badge
					// pair is shown.
					String userName = null;
					if ("1".equals(person.getIsShowRealName())) {
						userName = person.getName();
					} else {
						userName = person.getNickName();
					}
					holder.commentText.setText(userName);

					holder.likeText.setText(person.getCityName());

					// Company and profession are hidden with GONE when empty, so the line
					// collapses instead of leaving blank space.
					if (StringUtils.isNotEmpty(person.getCompanyName())) {
						holder.moreText.setVisibility(View.VISIBLE);
						holder.moreText.setText(person.getCompanyName());
					} else {
						holder.moreText.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(person.getProfession())) {
						holder.viewText.setVisibility(View.VISIBLE);
						holder.viewText.setText(person.getProfession());
					} else {
						holder.viewText.setVisibility(View.GONE);
					}

					// Names of 7 characters or fewer, and null names, use the imageA/imageB pair;
					// longer names use imageC/imageD. For example, an 8-character nickname hides A
					// and B and may show C and D. The unused pair is always set to GONE, so a
					// recycled row never shows both.
					if (userName == null || userName.length() <= 7) {
						holder.imageC.setVisibility(View.GONE);
						holder.imageD.setVisibility(View.GONE);

						// The verification flag "1" shows the certified badge, and the role
						// literal then picks the role drawable, following the same mapping as the
						// header.
						if ("1".equals(person.getIsIDVerified())) {
							holder.imageA.setVisibility(View.VISIBLE);
							if ("理财师".equals(person.getRoleName())) {
								holder.imageB.setImageResource(R.drawable.hhlc_ic_persona_role_r);
								holder.imageB.setVisibility(View.VISIBLE);
							} else if ("专业人士".equals(person.getRoleName())) {
								holder.imageB.setImageResource(R.drawable.hhlc_ic_persona_role_p);
								holder.imageB.setVisibility(View.VISIBLE);
							} else {
								holder.imageB.setVisibility(View.GONE);
							}
						} else {
							holder.imageA.setVisibility(View.GONE);
							holder.imageB.setVisibility(View.GONE);
						}
					} else {
						holder.imageA.setVisibility(View.GONE);
						holder.imageB.setVisibility(View.GONE);

						if ("1".equals(person.getIsIDVerified())) {
							holder.imageC.setVisibility(View.VISIBLE);
							if ("理财师".equals(person.getRoleName())) {
								holder.imageD.setImageResource(R.drawable.hhlc_ic_persona_role_r);
								holder.imageD.setVisibility(View.VISIBLE);
							} else if ("专业人士".equals(person.getRoleName())) {
								holder.imageD.setImageResource(R.drawable.hhlc_ic_persona_role_p);
								holder.imageD.setVisibility(View.VISIBLE);
							} else {
								holder.imageD.setVisibility(View.GONE);
							}
						} else {
							holder.imageC.setVisibility(View.GONE);
							holder.imageD.setVisibility(View.GONE);
						}

					}
					// The signature is wrapped by the introduction format resource. Without one,
					// the text is cleared rather than left from a recycled row.
					if (StringUtils.isNotEmpty(person.getSignature())) {
						holder.hintText.setText(context.getString(R.string.format_contacts_namecard_introduction, person.getSignature()));
					} else {
						holder.hintText.setText("");
					}
				}
			} else if ("061006".equals(post.getSquareIndexShowType())) {
				// A topic row hides its badge and label views unconditionally and fills the cover,
				// author name, stats line and title.
				BeanSquareTopic topic = post.getTopic();
				if (topic != null) {
					holder.badgeImage.setVisibility(View.GONE);
					final String headImgUrl = topic.getHeadImgUrl();
					if (StringUtils.isNotEmpty(headImgUrl)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(headImgUrl, holder.coverImage);
					} else {
						holder.coverImage.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}
					if ("1".equals(topic.getIsShowRealName())) {
						holder.bodyText.setText(topic.getName());
					} else {
						holder.bodyText.setText(topic.getNickName());
					}
					holder.bodyTag.setVisibility(View.GONE);
					if (StringUtils.isNotEmpty(topic.getDiscussion())) {
						// The stats line concatenates the discussion, the post's read count and
						// its endorsed count. For example, discussion "abc", 12 reads and 3
						// endorsements give "abc · 12 阅读  · 3 赞". Without a discussion, the
						// leading part and its separator are dropped.
						holder.bodyInfo.setText(topic.getDiscussion() + " · " + post.getReadCount() + " 阅读  · " + post.getEndorsedCnt()
								+ " 赞");
					} else {
						holder.bodyInfo.setText(post.getReadCount() + " 阅读  · " + post.getEndorsedCnt() + " 赞");
					}
					holder.headerText.setText(topic.getTopicTitle());
					holder.coverImage.setOnClickListener(new TopicClickListener(this, topic));
				}
			} else if ("061011".equals(post.getSquareIndexShowType())) {
				BeanSquareTopic topic = post.getTopic();
				if (topic != null) {
					final String imgUrl = topic.getTopicImgUrl();
					if (StringUtils.isNotEmpty(imgUrl)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, holder.iconImage);
					} else {
						holder.iconImage.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}

					if (StringUtils.isNotEmpty(topic.getDiscussion())) {
						holder.secondaryName.setText(topic.getDiscussion() + " · " + post.getReadCount() + " 阅读  · " + post.getEndorsedCnt()
								+ " 赞");
					} else {
						// When there is no discussion, only the counts are shown, for example "12
						// 阅读 · 3 赞".
						holder.secondaryName.setText(post.getReadCount() + " 阅读 · " + post.getEndorsedCnt() + " 赞");
					}
					// 标题
					holder.priceText.setText(topic.getTopicTitle());
				}
			} else if ("061007".equals(post.getSquareIndexShowType())) {
				// The group name goes on secondaryInfo, and a reservation summary follows, based
				// on the can-reserve count.
				BeanSquareGroup groupon = post.getGroup();
				if (groupon != null) {
					holder.secondaryInfo.setText(groupon.getGroupName());

					String canResv = groupon.getGroupCanResvCnt();
					// A can-reserve value of exactly "-1" selects the two-argument format (type
					// name and reserved count). Any other value, including null, uses the
					// three-argument format with the remaining capacity as the third argument.
					if ("-1".equals(canResv)) {
						holder.reservationText.setText(String.format(context.getResources().getString(R.string.str_contacts_square_reservation_format1),
								groupon.getGroupTypeName(), groupon.getGroupResvCnt()));
					} else {
						holder.reservationText.setText(String.format(context.getResources().getString(R.string.str_contacts_square_reservation_format),
								groupon.getGroupTypeName(), groupon.getGroupResvCnt(), canResv));
					}

					// The banner shows the group owner's image and name, with the default avatar
					// used when the URL is empty.
					String groupImageUrl = groupon.getGroupOwnerImgUrl();

					if (StringUtils.isNotEmpty(groupImageUrl)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(groupImageUrl, holder.bannerImage);
					} else {
						holder.bannerImage.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}

					holder.bannerTitle.setText(groupon.getGroupOwnerName());
					// Tapping the banner opens the group through a listener holding this group
					// bean.
					holder.bannerImage.setOnClickListener(new GroupClickListener(this, groupon));
				}
			} else if ("061010".equals(post.getSquareIndexShowType())) {
				BeanSquareEndorsed endorsed = post.getEndorsedPerson();
				// A missing endorsed person is treated the same as an empty list, which hides the
				// attribute strip.
				List<BeanSquareAttribute> lists = endorsed != null ? endorsed.getSpecialty() : null;
				// An empty or null list hides contentLayout without clearing it. Children left
				// from a recycled row stay attached but invisible until a later non-empty bind
				// replaces them.
				if (lists == null || lists.size() == 0) {
					holder.contentLayout.setVisibility(View.GONE);
				} else {
					holder.contentLayout.setVisibility(View.VISIBLE);
					// Old children are removed before adding new ones; without this, a recycled
					// row would accumulate attributes from every post it has shown.
					holder.contentLayout.removeAllViews();
					for (int i = 0; i < lists.size(); i++) {
						BeanSquareAttribute attribute = lists.get(i);
						// lists.size() - 1 is passed as the last index, so createAttributeView can
						// tell which child should have no trailing divider.
						holder.contentLayout.addView(createAttributeView(i, attribute, lists.size() - 1));
					}
				}

				if (endorsed != null) {

					final String headImgUrl = endorsed.getHeadImgUrl();
					if (StringUtils.isNotEmpty(headImgUrl)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(headImgUrl, holder.shareIcon);
					} else {
						holder.shareIcon.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}

					String userName = null;
					if ("1".equals(endorsed.getIsShowRealName())) {
						userName = endorsed.getName();
					} else {
						userName = endorsed.getNickName();
					}
					holder.commentText.setText(userName);

					// A city name longer than 5 characters gets a newline inserted after its fifth
					// character. For example, a 7-character name becomes 5 characters, a line
					// break, then 2 characters. Names of 5 characters or fewer, and null, are set
					// as they are.
					String address = endorsed.getCityName();
					if (address != null && address.length() > 5) {
						StringBuilder addr = new StringBuilder(address);
						addr.insert(5, "\n");
						holder.likeText.setText(addr.toString());
					} else {
						holder.likeText.setText(address);
					}

					if (StringUtils.isNotEmpty(endorsed.getCompanyName())) {
						holder.moreText.setVisibility(View.VISIBLE);
						holder.moreText.setText(endorsed.getCompanyName());
					} else {
						holder.moreText.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(endorsed.getProfession())) {
						holder.viewText.setVisibility(View.VISIBLE);
						holder.viewText.setText(endorsed.getProfession());
					} else {
						holder.viewText.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(endorsed.getSignature())) {
						holder.hintText.setText(context.getString(R.string.format_contacts_namecard_introduction, endorsed.getSignature()));
					} else {
						holder.hintText.setText("");
					}

					// The badge-pair choice follows the same 7-character threshold and role
					// mapping as the name-card branch.
					if (userName == null || userName.length() <= 7) {
						holder.imageC.setVisibility(View.GONE);
						holder.imageD.setVisibility(View.GONE);

						if ("1".equals(endorsed.getIsIDVerified())) {
							holder.imageA.setVisibility(View.VISIBLE);
							if ("理财师".equals(endorsed.getRoleName())) {
								holder.imageB.setImageResource(R.drawable.hhlc_ic_persona_role_r);
								holder.imageB.setVisibility(View.VISIBLE);
							} else if ("专业人士".equals(endorsed.getRoleName())) {
								holder.imageB.setImageResource(R.drawable.hhlc_ic_persona_role_p);
								holder.imageB.setVisibility(View.VISIBLE);
							} else {
								holder.imageB.setVisibility(View.GONE);
							}
						} else {
							holder.imageA.setVisibility(View.GONE);
							holder.imageB.setVisibility(View.GONE);
						}
					} else {
						holder.imageA.setVisibility(View.GONE);
						holder.imageB.setVisibility(View.GONE);

						if ("1".equals(endorsed.getIsIDVerified())) {
							holder.imageC.setVisibility(View.VISIBLE);
							if ("理财师".equals(endorsed.getRoleName())) {
								holder.imageD.setImageResource(R.drawable.hhlc_ic_persona_role_r);
								holder.imageD.setVisibility(View.VISIBLE);
							} else if ("专业人士".equals(endorsed.getRoleName())) {
								holder.imageD.setImageResource(R.drawable.hhlc_ic_persona_role_p);
								holder.imageD.setVisibility(View.VISIBLE);
							} else {
								holder.imageD.setVisibility(View.GONE);
							}
						} else {
							holder.imageC.setVisibility(View.GONE);
							holder.imageD.setVisibility(View.GONE);
						}
					}
				}
			} else if ("061009".equals(post.getSquareIndexShowType())) {
				BeanSquareEndorsed endorsed = post.getEndorsedPerson();
				// Same binding as the previous branch, except that the strip lists the endorsed
				// person's expField attributes.
				List<BeanSquareAttribute> lists = endorsed != null ? endorsed.getExpField() : null;
				if (lists == null || lists.size() == 0) {
					holder.contentLayout.setVisibility(View.GONE);
				} else {
					holder.contentLayout.setVisibility(View.VISIBLE);
					holder.contentLayout.removeAllViews();
					for (int i = 0; i < lists.size(); i++) {
						BeanSquareAttribute attribute = lists.get(i);
						holder.contentLayout.addView(createAttributeView(i, attribute, lists.size() - 1));
					}
				}

				if (endorsed != null) {

					final String headImgUrl = endorsed.getHeadImgUrl();
					if (StringUtils.isNotEmpty(headImgUrl)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(headImgUrl, holder.shareIcon);
					} else {
						holder.shareIcon.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}

					String userName = null;
					if ("1".equals(endorsed.getIsShowRealName())) {
						userName = endorsed.getName();
					} else {
						userName = endorsed.getNickName();
					}
					holder.commentText.setText(userName);

					String address = endorsed.getCityName();
					if (address != null && address.length() > 5) {
						StringBuilder addr = new StringBuilder(address);
						addr.insert(5, "\n");
						holder.likeText.setText(addr.toString());
					} else {
						holder.likeText.setText(address);
					}

					if (StringUtils.isNotEmpty(endorsed.getCompanyName())) {
						holder.moreText.setVisibility(View.VISIBLE);
						holder.moreText.setText(endorsed.getCompanyName());
					} else {
						holder.moreText.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(endorsed.getProfession())) {
						holder.viewText.setVisibility(View.VISIBLE);
						holder.viewText.setText(endorsed.getProfession());
					} else {
						holder.viewText.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(endorsed.getSignature())) {
						holder.hintText.setText(context.getString(R.string.format_contacts_namecard_introduction, endorsed.getSignature()));
					} else {
						holder.hintText.setText("");
					}

					if (userName == null || userName.length() <= 7) {
						holder.imageC.setVisibility(View.GONE);
						holder.imageD.setVisibility(View.GONE);

						if ("1".equals(endorsed.getIsIDVerified())) {
							holder.imageA.setVisibility(View.VISIBLE);
							if ("理财师".equals(endorsed.getRoleName())) {
								holder.imageB.setImageResource(R.drawable.hhlc_ic_persona_role_r);
								holder.imageB.setVisibility(View.VISIBLE);
							} else if ("专业人士".equals(endorsed.getRoleName())) {
								holder.imageB.setImageResource(R.drawable.hhlc_ic_persona_role_p);
								holder.imageB.setVisibility(View.VISIBLE);
							} else {
								holder.imageB.setVisibility(View.GONE);
							}
						} else {
							holder.imageA.setVisibility(View.GONE);
							holder.imageB.setVisibility(View.GONE);
						}
					} else {
						holder.imageA.setVisibility(View.GONE);
						holder.imageB.setVisibility(View.GONE);

						if ("1".equals(endorsed.getIsIDVerified())) {
							holder.imageC.setVisibility(View.VISIBLE);
							if ("理财师".equals(endorsed.getRoleName())) {
								holder.imageD.setImageResource(R.drawable.hhlc_ic_persona_role_r);
								holder.imageD.setVisibility(View.VISIBLE);
							} else if ("专业人士".equals(endorsed.getRoleName())) {
								holder.imageD.setImageResource(R.drawable.hhlc_ic_persona_role_p);
								holder.imageD.setVisibility(View.VISIBLE);
							} else {
								holder.imageD.setVisibility(View.GONE);
							}
						} else {
							holder.imageC.setVisibility(View.GONE);
							holder.imageD.setVisibility(View.GONE);
						}
					}
				}

			} else if ("061008".equals(post.getSquareIndexShowType())) {
				BeanSquareEndorsed endorsed = post.getEndorsedPerson();
				// Same binding again, except that the strip lists personality attributes.
				List<BeanSquareAttribute> lists = endorsed != null ? endorsed.getPersonality() : null;
				if (lists == null || lists.size() == 0) {
					holder.contentLayout.setVisibility(View.GONE);
				} else {
					holder.contentLayout.setVisibility(View.VISIBLE);
					holder.contentLayout.removeAllViews();
					for (int i = 0; i < lists.size(); i++) {
						BeanSquareAttribute attribute = lists.get(i);
						holder.contentLayout.addView(createAttributeView(i, attribute, lists.size() - 1));
					}
				}

				if (endorsed != null) {

					final String headImgUrl = endorsed.getHeadImgUrl();
					if (StringUtils.isNotEmpty(headImgUrl)) {
						com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(headImgUrl, holder.shareIcon);
					} else {
						holder.shareIcon.setImageResource(R.drawable.hhlc_ic_user_image_default_big);
					}

					String userName = null;
					if ("1".equals(endorsed.getIsShowRealName())) {
						userName = endorsed.getName();
					} else {
						userName = endorsed.getNickName();
					}
					holder.commentText.setText(userName);

					String address = endorsed.getCityName();
					if (address != null && address.length() > 5) {
						StringBuilder addr = new StringBuilder(address);
						addr.insert(5, "\n");
						holder.likeText.setText(addr.toString());
					} else {
						holder.likeText.setText(address);
					}

					if (StringUtils.isNotEmpty(endorsed.getCompanyName())) {
						holder.moreText.setVisibility(View.VISIBLE);
						holder.moreText.setText(endorsed.getCompanyName());
					} else {
						holder.moreText.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(endorsed.getProfession())) {
						holder.viewText.setVisibility(View.VISIBLE);
						holder.viewText.setText(endorsed.getProfession());
					} else {
						holder.viewText.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(endorsed.getSignature())) {
						holder.hintText.setText(context.getString(R.string.format_contacts_namecard_introduction, endorsed.getSignature()));
					} else {
						holder.hintText.setText("");
					}

					if (userName == null || userName.length() <= 7) {
						holder.imageC.setVisibility(View.GONE);
						holder.imageD.setVisibility(View.GONE);

						if ("1".equals(endorsed.getIsIDVerified())) {
							holder.imageA.setVisibility(View.VISIBLE);
							if ("理财师".equals(endorsed.getRoleName())) {
								holder.imageB.setImageResource(R.drawable.hhlc_ic_persona_role_r);
								holder.imageB.setVisibility(View.VISIBLE);
							} else if ("专业人士".equals(endorsed.getRoleName())) {
								holder.imageB.setImageResource(R.drawable.hhlc_ic_persona_role_p);
								holder.imageB.setVisibility(View.VISIBLE);
							} else {
								holder.imageB.setVisibility(View.GONE);
							}
						} else {
							holder.imageA.setVisibility(View.GONE);
							holder.imageB.setVisibility(View.GONE);
						}
					} else {
						holder.imageA.setVisibility(View.GONE);
						holder.imageB.setVisibility(View.GONE);

						if ("1".equals(endorsed.getIsIDVerified())) {
							holder.imageC.setVisibility(View.VISIBLE);
							if ("理财师".equals(endorsed.getRoleName())) {
								holder.imageD.setImageResource(R.drawable.hhlc_ic_persona_role_r);
								holder.imageD.setVisibility(View.VISIBLE);
							} else if ("专业人士".equals(endorsed.getRoleName())) {
								holder.imageD.setImageResource(R.drawable.hhlc_ic_persona_role_p);
								holder.imageD.setVisibility(View.VISIBLE);
							} else {
								holder.imageD.setVisibility(View.GONE);
							}
						} else {
							holder.imageC.setVisibility(View.GONE);
							holder.imageD.setVisibility(View.GONE);
						}
					}
				}
			} else {
				// The recommend branch also handles every code that received the recommend layout,
				// so it only uses scrollView and scrollContent, the two fields that layout sets.
				List<BeanSquareRecommendUser> recommandUsers = post.getRecommendUsers();
				// The container is cleared first on every bind, so a recycled row never keeps
				// chips from the previous post.
				holder.scrollContent.removeAllViews();

				// Each non-null user becomes one chip added in list order, horizontally scrollable
				// inside scrollView.
				if (recommandUsers != null && recommandUsers.size() != 0) {
					holder.scrollView.setVisibility(View.VISIBLE);
					holder.scrollContent.setVisibility(View.VISIBLE);

					for (int i = 0; i < recommandUsers.size(); i++) {
						BeanSquareRecommendUser user = recommandUsers.get(i);
						holder.scrollContent.addView(createRecommendUserView(i, user));
					}
				} else {
					// INVISIBLE rather than GONE keeps the row's height when there are no
					// recommended users, so the row does not collapse.
					holder.scrollView.setVisibility(View.INVISIBLE);
					holder.scrollContent.setVisibility(View.INVISIBLE);
				}
			}
		}

		return convertView;
	}

	/**
	 * Builds one attribute cell from the recommend-user cell layout, with its name hidden and the
	 * count and attribute name shown. size is the last index, not the list length: for 3
	 * attributes it is 2, so only the cell at position 2 loses its divider.
	 */
	private View createAttributeView(int position, BeanSquareAttribute attribute, int size) {
		View view = null;
		// A null attribute inflates nothing and the method returns null.
		if (attribute != null) {
			view = View.inflate(context, R.layout.listitem_contacts_square_post_recommend_user, null);
			TextView count = (TextView) view.findViewById(R.id.textListItemRecommendUserCount);
			TextView tag = (TextView) view.findViewById(R.id.textListItemRecommendUserTag);
			TextView name = (TextView) view.findViewById(R.id.textListItemRecommendUserName);

			ImageView line = (ImageView) view.findViewById(R.id.imageListItemLine);
			// Count and attribute name are set directly from the bean; the visibility of the name
			// view is forced to GONE because this cell reuses a layout that also has a name.
			count.setText(attribute.getCnt());
			tag.setText(attribute.getAttrName());
			name.setVisibility(View.GONE);

			// no divider after the last attribute
			if (position == size) {
				line.setVisibility(View.GONE);
			}
		}

		return view;
	}

	/**
	 * Builds one tappable recommended-user chip, with an avatar, a name chosen by the real-name
	 * flag, and a left margin of itemMargin. A null user yields null.
	 */
	private View createRecommendUserView(int position, BeanSquareRecommendUser user) {
		View view = null;
		if (user != null) {
			view = View.inflate(context, R.layout.listitem_contacts_recommend_user, null);
			ImageView thumb = (ImageView) view.findViewById(R.id.imgListItemContactsFriendThumb);
			TextView name = (TextView) view.findViewById(R.id.textListItemContactsFriendName);
			// Explicit LinearLayout params are needed because the view was inflated without a
			// parent, so it has no layout params for scrollContent until these are set.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(itemMargin, 0, 0, 0);
			view.setLayoutParams(lp);

			// When the URL is empty no image is requested, so the thumb keeps whatever the
			// inflated layout provides.
			if (StringUtils.isNotEmpty(user.getHeadImgUrl())) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.getHeadImgUrl(), thumb);
			}
			if ("1".equals(user.getIsShowRealName())) {
				name.setText(user.getName());
			} else {
				name.setText(user.getNickName());
			}
			// Each chip gets its own listener that captures the adapter and its user, so a tap
			// opens that user.
			view.setOnClickListener(new RecommendUserClickListener(this, user));
		}

		return view;
	}
}
