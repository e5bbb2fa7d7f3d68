/*
 * Renders a list of notices, each as either a system message or a group message, and adds status
 * text or action buttons according to the notice's show type code. getView first fills the shared
 * content, then chooses the system or group section by message type code, and last applies the
 * show type section, which can override visibility set earlier. Small listener classes are created
 * per bind and reach back into this adapter's context and listener fields to start activities or
 * report taps. Rows are recycled through ViewHolder, so every branch resets the visibility of the
 * views it owns.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.RoundAngleImageView;
import com.dalnebex.android.view.URLSpanCustomNotice;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows and read colours, and read directly by the listener classes to start
	 * activities.
	 */
	Context context;
	/**
	 * Target of the accept, reject, product and group buttons; it has to be set before any of
	 * those buttons is tapped.
	 */
	NoticeActionCallback listener;
	/**
	 * Backing list held by reference; null counts as an empty list.
	 */
	private List<NoticeList.Notice> notices;

	public NoticeListAdapter(Context context) {
		this.context = context;
	}

	public void setActionListener(NoticeActionCallback listener) {
		this.listener = listener;
	}

	/**
	 * The list is stored as given, so callers call notifyDataSetChanged afterwards for the
	 * ListView to redraw.
	 */
	public void setNotices(List<NoticeList.Notice> notices) {
		this.notices = notices;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows rather than failing.
		return notices != null ? notices.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for a null list; an out-of-range position still throws from List.get.
		return notices != null ? notices.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row and cached in the tag; a recycled row reuses
		// its ViewHolder and is fully rebound below.
		if (convertView == null) {
			// attachToRoot is false because the ListView attaches the returned row itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_my_chat_sms_children_notification, parent, false);
			holder = new ViewHolder();
			holder.systemLayout = ((LinearLayout) convertView.findViewById(R.id.ll_system_message));
			holder.systemImage = ((RoundAngleImageView) convertView.findViewById(R.id.iv_system_message_img));
			holder.systemSubtitle = ((TextView) convertView.findViewById(R.id.tv_system_message_subtitle));
			holder.systemTitle = ((TextView) convertView.findViewById(R.id.tv_system_message_title));
			holder.company = ((TextView) convertView.findViewById(R.id.tv_company));
			holder.time = ((TextView) convertView.findViewById(R.id.tv_time));
			holder.messageContent = ((TextView) convertView.findViewById(R.id.tv_message));
			holder.stateLayout = ((LinearLayout) convertView.findViewById(R.id.ll_message_status));
			holder.linkMessage = ((TextView) convertView.findViewById(R.id.tv_link_message));
			holder.applicantAvatar = ((RoundAngleImageView) convertView.findViewById(R.id.iv_applicant_img));
			holder.groupLayout = ((LinearLayout) convertView.findViewById(R.id.ll_group_list_item));
			holder.groupName = ((TextView) convertView.findViewById(R.id.tv_group_name));
			holder.groupType = ((TextView) convertView.findViewById(R.id.tv_group_type));
			holder.groupCreatorAvatar = ((RoundAngleImageView) convertView
					.findViewById(R.id.iv_group_creator_img));
			holder.groupCreator = ((TextView) convertView.findViewById(R.id.tv_group_creator));
			holder.createTime = ((TextView) convertView.findViewById(R.id.tv_group_create_time));
			holder.activityName = ((TextView) convertView.findViewById(R.id.tv_activity_name));
			holder.reason = ((TextView) convertView.findViewById(R.id.tv_reason));
			holder.status = ((TextView) convertView.findViewById(R.id.tv_message_status));
			holder.singleButtonBar = ((RelativeLayout) convertView.findViewById(R.id.rl_single_button_bar));
			holder.doubleButtonBar = ((LinearLayout) convertView.findViewById(R.id.ll_double_button_bar));
			holder.singleButton = ((Button) convertView.findViewById(R.id.btn_single_action));
			holder.acceptButton = ((Button) convertView.findViewById(R.id.btn_accept));
			holder.rejectButton = ((Button) convertView.findViewById(R.id.btn_reject));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// If the item is null, the row is returned with whatever a recycled view last showed.
		NoticeList.Notice notice = ((NoticeList.Notice) getItem(position));
		if (notice != null) {
			// Set for every notice; whether it is shown is decided later by the show type code.
			holder.messageContent.setText(notice.getMessageContent());
			// Message type code "056001" selects the system section, and any other code, including
			// null, selects the group section.
			if ("056001".equals(notice.getMessageTypeCode())) {
				holder.groupLayout.setVisibility(View.GONE);
				holder.systemLayout.setVisibility(View.VISIBLE);
				// The default image is set explicitly because a recycled image view would
				// otherwise keep the previous row's picture.
				if (StringUtils.isNotEmpty(notice.getSystemMessageBigImgUrl()))
					ImageLoader.getInstance().displayImage(notice.getSystemMessageBigImgUrl(), holder.systemImage);
				else {
					holder.systemImage.setImageResource(R.drawable.ic_default_profile);
				}
				holder.systemSubtitle.setVisibility(View.GONE);
				holder.systemTitle.setText(notice.getSystemMessageTitle());
				holder.company.setText(notice.getCompany());
				// Falls back in order: activity name, then online activity name, then product
				// name, else hidden. For example, an empty activity name with online name "X"
				// shows "X".
				if (StringUtils.isNotEmpty(notice.getActivityName())) {
					holder.activityName.setText(notice.getActivityName());
					holder.activityName.setVisibility(View.VISIBLE);
				} else if (StringUtils.isNotEmpty(notice.getOnlineActivityName())) {
					holder.activityName.setText(notice.getOnlineActivityName());
					holder.activityName.setVisibility(View.VISIBLE);
				} else if (StringUtils.isNotEmpty(notice.getProductName())) {
					holder.activityName.setText(notice.getProductName());
					holder.activityName.setVisibility(View.VISIBLE);
				} else {
					holder.activityName.setVisibility(View.GONE);
				}
			} else {
				holder.systemLayout.setVisibility(View.GONE);
				holder.groupLayout.setVisibility(View.VISIBLE);
				// Hidden here, though the show type section below may show it again to hold the
				// reason.
				holder.activityName.setVisibility(View.GONE);
				String groupTypeCode = notice.getGroupTypeCode();
				// 0 means the code has no mapped icon, and the type text is then cleared.
				int resId = getGroupTypeIcon(groupTypeCode);
				// For example "018005" gives the low-frequency icon string, while an unmapped code
				// gives 0 and blanks the text.
				if (resId != 0) {
					holder.groupType.setText(resId);
				} else {
					holder.groupType.setText("");
				}
				holder.groupName.setText(notice.getGroupName());
				holder.groupCreator.setText(notice.getGroupCreator());
				// The same creation time also fills the time field below.
				holder.createTime.setText(CommonUtils.formatTimeMillisString(notice.getCreateTime()));
				if (StringUtils.isNotEmpty(notice.getGroupCreatorImgUrl()))
					ImageLoader.getInstance().displayImage(notice.getGroupCreatorImgUrl(),
							holder.groupCreatorAvatar);
				else {
					holder.groupCreatorAvatar.setImageResource(R.drawable.ic_default_profile);
				}
				if (StringUtils.isNotEmpty(notice.getApplicantImgUrl()))
					ImageLoader.getInstance().displayImage(notice.getApplicantImgUrl(),
							holder.applicantAvatar);
				else {
					holder.applicantAvatar.setImageResource(R.drawable.ic_default_profile);
				}
				// A new listener is made on each bind because a recycled avatar would otherwise
				// open the previous notice's card.
				holder.applicantAvatar.setOnClickListener(new NameCardClickListener(this, notice));
				// linkIndex holds "start,end" pairs; with an inviter, applicant and inviter pairs are joined by "%%"
				try {
					// Four cases: inviter with link index gives two links, inviter without index
					// gives plain text, no inviter with index gives one applicant link, and
					// neither gives plain text.
					if (StringUtils.isNotEmpty(notice.getInviterId())) {
						if (StringUtils.isNotEmpty(notice.getLinkIndex())) {
							URLSpanCustomNotice applicant = new URLSpanCustomNotice(notice.getApplicantId());
							URLSpanCustomNotice inviter = new URLSpanCustomNotice(notice.getInviterId());
							// For example "0,3%%10,14" links characters 0 to 2 to the applicant
							// and 10 to 13 to the inviter, since each end index is exclusive.
							String[] data = notice.getLinkIndex().split("%%");
							String applicantString = data[0];
							String inviterString = data[1];
							String[] applicantInfo = applicantString.split(",");
							String[] inviterInfo = inviterString.split(",");
							int startApplicant = Integer.parseInt(applicantInfo[0]);
							int endApplicant = Integer.parseInt(applicantInfo[1]);
							int startInviter = Integer.parseInt(inviterInfo[0]);
							int endInviter = Integer.parseInt(inviterInfo[1]);
							SpannableString span = new SpannableString(
									notice.getMessageContent());
							span.setSpan(applicant, startApplicant, endApplicant, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							span.setSpan(inviter, startInviter, endInviter, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							// The text is cleared before the append so the span is kept and no
							// earlier row's text remains.
							holder.linkMessage.setText("");
							holder.linkMessage.append(span);
							// Without LinkMovementMethod the spans would draw but never receive
							// clicks.
							holder.linkMessage.setMovementMethod(LinkMovementMethod.getInstance());
						} else {
							holder.linkMessage.setText("");
							holder.linkMessage
									.setText(notice.getMessageContent());
						}
					} else if (StringUtils.isNotEmpty(notice.getLinkIndex())) {
						// A single pair such as "2,6" links characters 2 to 5 to the applicant.
						URLSpanCustomNotice applicant = new URLSpanCustomNotice(
								notice.getApplicantId());
						String mainSpanString = notice.getLinkIndex();
						String[] mainSpanInfo = mainSpanString.split(",");
						int startMain = Integer.parseInt(mainSpanInfo[0]);
						int endMain = Integer.parseInt(mainSpanInfo[1]);
						SpannableString span = new SpannableString(
								notice.getMessageContent());
						span.setSpan(applicant, startMain, endMain, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						holder.linkMessage.setText("");
						holder.linkMessage.append(span);
						holder.linkMessage.setMovementMethod(LinkMovementMethod.getInstance());
					} else {
						holder.linkMessage.setText("");
						holder.linkMessage.setText(notice.getMessageContent());
					}
				} catch (Exception e) {
					// a malformed link index leaves the link text as it is
				}
			}
			// This section runs after the message type section, so its visibility choices for
			// shared views such as activityName take effect last.
			String showTypeCode = notice.getShowTypeCode();
			String reasonString = notice.getReason();
			holder.time.setText(CommonUtils.formatTimeMillisString(notice.getCreateTime()));
			// Plain notice with an optional reason and no buttons or status.
			if ("055001".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.GONE);
				holder.messageContent.setVisibility(View.VISIBLE);
				if (StringUtils.isNotEmpty(reasonString)) {
					holder.reason.setText(reasonString);
					holder.reason.setVisibility(View.VISIBLE);
				} else {
					holder.reason.setVisibility(View.GONE);
				}
				holder.status.setVisibility(View.GONE);
				holder.singleButtonBar.setVisibility(View.GONE);
				holder.doubleButtonBar.setVisibility(View.GONE);
			} else if ("055004".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.VISIBLE);
				holder.messageContent.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(reasonString)) {
					holder.activityName.setText(reasonString);
					holder.activityName.setVisibility(View.VISIBLE);
				} else {
					holder.activityName.setVisibility(View.GONE);
				}
				holder.reason.setVisibility(View.GONE);
				holder.status.setVisibility(View.GONE);
				holder.singleButtonBar.setVisibility(View.GONE);
				holder.doubleButtonBar.setVisibility(View.VISIBLE);
				holder.acceptButton.setText(R.string.btn_agree_china_chat_act);
				holder.rejectButton.setText(R.string.btn_disagree_china_chat_act);
				holder.acceptButton.setOnClickListener(new AcceptClickListener(this, notice, position));
				holder.rejectButton.setOnClickListener(new RejectClickListener(this, notice, position));
			} else if ("055002".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.GONE);
				holder.messageContent.setVisibility(View.VISIBLE);
				holder.reason.setVisibility(View.GONE);
				holder.status.setVisibility(View.GONE);
				holder.singleButtonBar.setVisibility(View.VISIBLE);
				holder.doubleButtonBar.setVisibility(View.GONE);
				holder.singleButton.setText(R.string.btn_product_detail_china_chat_act);
				holder.singleButton.setBackgroundResource(R.drawable.selector_button_common_chat_list);
				holder.singleButton.setOnClickListener(new ProductClickListener(this, notice, position));
			} else if (("055003".equals(showTypeCode)) || ("055011".equals(showTypeCode))) {
				holder.stateLayout.setVisibility(View.GONE);
				holder.messageContent.setVisibility(View.VISIBLE);
				if (StringUtils.isNotEmpty(reasonString)) {
					holder.reason.setText(reasonString);
					holder.reason.setVisibility(View.VISIBLE);
				} else {
					holder.reason.setVisibility(View.GONE);
				}
				holder.status.setVisibility(View.GONE);
				holder.singleButtonBar.setVisibility(View.VISIBLE);
				holder.doubleButtonBar.setVisibility(View.GONE);
				holder.singleButton.setText(R.string.btn_activity_detail_china_chat_act);
				holder.singleButton.setBackgroundResource(R.drawable.selector_button_common_chat_list);
				holder.singleButton.setOnClickListener(new GroupActionClickListener(this, notice, showTypeCode, position));
			} else if ("055005".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.GONE);
				holder.messageContent.setVisibility(View.VISIBLE);
				if (StringUtils.isNotEmpty(reasonString)) {
					holder.reason.setText(reasonString);
					holder.reason.setVisibility(View.VISIBLE);
				} else {
					holder.reason.setVisibility(View.GONE);
				}
				holder.status.setVisibility(View.GONE);
				holder.singleButtonBar.setVisibility(View.VISIBLE);
				holder.doubleButtonBar.setVisibility(View.GONE);
				holder.singleButton.setText(R.string.btn_fill_in_group_china_chat_act);
				holder.singleButton.setBackgroundResource(R.drawable.selector_button_common_chat_list);
				holder.singleButton.setOnClickListener(new FillInGroupInfoClickListener(this));
			} else if ("055006".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.GONE);
				holder.messageContent.setVisibility(View.VISIBLE);
				if (StringUtils.isNotEmpty(reasonString)) {
					holder.reason.setText(reasonString);
					holder.reason.setVisibility(View.VISIBLE);
				} else {
					holder.reason.setVisibility(View.GONE);
				}
				holder.status.setVisibility(View.GONE);
				holder.singleButtonBar.setVisibility(View.VISIBLE);
				holder.doubleButtonBar.setVisibility(View.GONE);
				holder.singleButton.setText(R.string.btn_seminar_release_china_chat_act);
				holder.singleButton.setBackgroundResource(R.drawable.selector_button_common_chat_list);
				holder.singleButton.setOnClickListener(new SeminarReleaseClickListener(this, notice));
			} else if ("055008".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.GONE);
				holder.messageContent.setVisibility(View.VISIBLE);
				if (StringUtils.isNotEmpty(reasonString)) {
					holder.reason.setText(reasonString);
					holder.reason.setVisibility(View.VISIBLE);
				} else {
					holder.reason.setVisibility(View.GONE);
				}
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(STRING_COMMITTED);
				holder.status.setTextColor(context.getResources().getColor(R.color.color_pay_success));
				holder.singleButtonBar.setVisibility(View.GONE);
				holder.doubleButtonBar.setVisibility(View.GONE);
			} else if ("055009".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.VISIBLE);
				holder.messageContent.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(reasonString)) {
					holder.activityName.setText(reasonString);
					holder.activityName.setVisibility(View.VISIBLE);
				} else {
					holder.activityName.setVisibility(View.GONE);
				}
				holder.reason.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(STRING_AGREE);
				holder.status.setTextColor(context.getResources().getColor(R.color.color_pay_success));
				holder.singleButtonBar.setVisibility(View.GONE);
				holder.doubleButtonBar.setVisibility(View.GONE);
			} else if ("055010".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.VISIBLE);
				holder.messageContent.setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(reasonString)) {
					holder.activityName.setText(reasonString);
					holder.activityName.setVisibility(View.VISIBLE);
				} else {
					holder.activityName.setVisibility(View.GONE);
				}
				holder.reason.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(STRING_IGNORED);
				holder.status.setTextColor(context.getResources().getColor(R.color.black_999999));
				holder.singleButtonBar.setVisibility(View.GONE);
				holder.doubleButtonBar.setVisibility(View.GONE);
			} else if ("055007".equals(showTypeCode)) {
				holder.stateLayout.setVisibility(View.GONE);
				holder.messageContent.setVisibility(View.VISIBLE);
				holder.reason.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(STRING_FOLLOWED);
				holder.status.setTextColor(context.getResources().getColor(R.color.color_theme));
				holder.singleButtonBar.setVisibility(View.GONE);
				holder.doubleButtonBar.setVisibility(View.GONE);
			} else {
				// Any other show type code, including null, shows only the message; activityName
				// keeps what the message type section set.
				holder.messageContent.setVisibility(View.VISIBLE);
				holder.stateLayout.setVisibility(View.GONE);
				holder.reason.setVisibility(View.GONE);
				holder.status.setVisibility(View.GONE);
				holder.singleButtonBar.setVisibility(View.GONE);
				holder.doubleButtonBar.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Maps group type codes "018003" to "018007" to icon string resources and returns 0 for any
	 * other code, which the caller treats as no icon. The code must be non-null because equals is
	 * called on it.
	 */
	private int getGroupTypeIcon(String groupTypeCode) {
		if (groupTypeCode.equals("018003")) {
			return R.string.icon_filter_high_freq_group;
		}

		if (groupTypeCode.equals("018004")) {
			return R.string.icon_filter_mid_freq_group;
		}

		if (groupTypeCode.equals("018005")) {
			return R.string.icon_filter_low_freq_group;
		}

		if (groupTypeCode.equals("018006")) {
			return R.string.icon_filter_private_group;
		}

		if (groupTypeCode.equals("018007")) {
			return R.string.icon_filter_union_group;
		}

		return 0;
	}

	/**
	 * Status labels: this one for show type 055008, the next for 055010, then 055009 and 055007.
	 */
	private static final String STRING_COMMITTED = "已提交";

	private static final String STRING_IGNORED = "已忽略";

	private static final String STRING_AGREE = "已同意";

	private static final String STRING_FOLLOWED = "已follow";
}
