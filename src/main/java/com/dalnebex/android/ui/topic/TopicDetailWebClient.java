/*
 * Routes links from the topic page's WebView to native screens. shouldOverrideUrlLoading
 * URL-decodes each link, looks for a marker word in it and starts the matching activity, passing
 * the text after the first "||" as the payload. It returns true for every link, so the WebView
 * itself never follows one. onPageFinished hands control back to the activity's bindTopicDetail
 * after each page load.
 */
package com.dalnebex.android.ui.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.ui.WebBrowserActivity;
import com.dalnebex.android.ui.activity.ActivityDetailActivity;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class TopicDetailWebClient extends WebViewClient {
	final Activity_TopicDetail topicDetail;

	TopicDetailWebClient(Activity_TopicDetail topicDetail) {
		this.topicDetail = topicDetail;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		topicDetail.bindTopicDetail();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			url = URLDecoder.decode(url, "utf-8");
			// Markers are checked in the order SHOW_SUPERCARD, SHOW_IMG, SHOW_RELATIVEOBJ,
			// SHOW_LINK, and the first one found wins. A URL with none of them opens nothing.
			int superCard = url.indexOf("SHOW_SUPERCARD");
			int showImg = url.indexOf("SHOW_IMG");
			int relativeEvent = url.indexOf("SHOW_RELATIVEOBJ");
			int showLink = url.indexOf("SHOW_LINK");
			if (superCard != -1) {
				// Name cards, products and groups open only for a logged-in user; otherwise a
				// prompt dialog is shown instead.
				if (!UserSession.isLoggedIn(topicDetail)) {
					TipDialog.showPromptDialog(topicDetail, 1, 1);
				} else if ("004002".equals("004001") && !UserSession.isUserValid(topicDetail)) {
					ToastUtil.showToast(topicDetail, R.string.not_authenticated);
				} else {
					// Everything after the first "||" is the account id, so "SHOW_SUPERCARD||a1"
					// gives "a1". Without "||", indexOf returns -1 and the id starts at index 1.
					String accountId = url.substring(url.indexOf("||") + 2, url.length());
					Intent intent = new Intent(topicDetail, SuperNameCardActivity.class);
					intent.putExtra(".visited_accountId", accountId);
					topicDetail.startActivity(intent);
				}
			} else if (showImg != -1) {
				String nurl = url.substring(url.indexOf("||") + 2, url.length());
				// The payload is one digit for the position, one separator, then comma-separated
				// picture URLs. "1,u0,u1" gives position 1 and list "u0,u1", which is sent as
				// "u0%%u1". Only one character is parsed, so positions run from 0 to 9.
				int index = Integer.parseInt(nurl.substring(0, 1));
				String picUrl = nurl.substring(2, nurl.length());
				Intent intent = new Intent(topicDetail, ShowPictureActivity.class);
				intent.putExtra("picture_list", picUrl.replaceAll(",", "%%"));
				intent.putExtra("picture_position", index);
				topicDetail.startActivity(intent);
			} else if (relativeEvent != -1) {
				String nurl = url.substring(url.indexOf("||") + 2, url.length());
				// The payload is a type code and an id separated by a comma. split never yields
				// null elements, but both parts must be present for the indexing to succeed.
				String[] nurls = nurl.split(",");
				String atype = nurls[0];
				String bid = nurls[1];
				if (atype != null && bid != null) {
					Intent intent = null;
					if ("014001".equals(atype)) {
						if (!UserSession.isLoggedIn(topicDetail)) {
							TipDialog.showPromptDialog(topicDetail, 1, 1);
						} else if ("004002".equals("004001") && !UserSession.isUserValid(topicDetail)) {
							ToastUtil.showToast(topicDetail, R.string.not_authenticated);
						} else {
							intent = new Intent(topicDetail, Activity_ProductDetail.class);
							intent.putExtra(".product_id", bid);
						}
					} else if ("014002".equals(atype)) {
						intent = new Intent(topicDetail, ActivityDetailActivity.class);
						intent.putExtra(".activity_id", bid);
					} else if ("014003".equals(atype)) {
						intent = new Intent(topicDetail, Activity_SeminarDetail.class);
						intent.putExtra(".online_activity_id", bid);
					} else if ("014006".equals(atype)) {
						intent = new Intent(topicDetail, Activity_TopicDetail.class);
						intent.putExtra(".topic_id", bid);
					} else if ("014005".equals(atype)) {
						if (!UserSession.isLoggedIn(topicDetail)) {
							TipDialog.showPromptDialog(topicDetail, 1, 1);
						} else if ("004002".equals("004001") && !UserSession.isUserValid(topicDetail)) {
							ToastUtil.showToast(topicDetail, R.string.not_authenticated);
						} else {
							intent = new Intent(topicDetail, GroupDetailActivity.class);
							intent.putExtra(".chatgroup_id", bid);
						}
					} else if ("014008".equals(atype)) {
						intent = new Intent(topicDetail, WebBrowserActivity.class);
						if (!bid.startsWith("http://") && !bid.startsWith("https://")) {
							bid = "http://" + bid;
						}
						intent.putExtra(".web_url", bid);
					} else if ("014009".equals(atype)) {
						intent = new Intent(topicDetail, Activity_TopicDetail.class);
						intent.putExtra(".topic_id", bid);
					} else if ("014007".equals(atype)) {
						if (!UserSession.isLoggedIn(topicDetail)) {
							TipDialog.showPromptDialog(topicDetail, 1, 1);
						} else if ("004002".equals("004001") && !UserSession.isUserValid(topicDetail)) {
							ToastUtil.showToast(topicDetail, R.string.not_authenticated);
						} else {
							intent = new Intent(topicDetail, SuperNameCardActivity.class);
							intent.putExtra(".visited_accountId", bid);
						}
					}
					// intent stays null for an unknown type code or a failed login check, so
					// nothing starts.
					if (intent != null) {
						topicDetail.startActivity(intent);
					}
				}
			} else if (showLink != -1) {
				String nurl = url.substring(url.indexOf("||") + 2, url.length());
				Intent intent = new Intent(topicDetail, WebBrowserActivity.class);
				if (!nurl.startsWith("http://") && !nurl.startsWith("https://")) {
					nurl = "http://" + nurl;
				}
				intent.putExtra(".web_url", nurl);
				topicDetail.startActivity(intent);
			}
		} catch (UnsupportedEncodingException e) {
			// Only an unsupported charset lands here. Nothing opens and the link is still
			// consumed.
			e.printStackTrace();
		}
		return true;
	}
}
