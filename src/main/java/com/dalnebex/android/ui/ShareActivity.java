/*
 * Base activity that shares a captured screenshot or a URL to Sina Weibo, WeChat friends, WeChat
 * Moments or email through ShareSDK. Subclasses call showShareMenu to open a TipDialog whose slot
 * listeners are wired here. They then call sharePullToRefreshView or shareScrollView with a
 * channel index. Those methods capture the view to a bitmap, save it to a file, set eventCode, and
 * route either to a per-channel method or to a ShareUrlLoadTask. onCreate must run first, because
 * it creates progressDialog and the handler and initialises the SDK that onDestroy stops.
 */
package com.dalnebex.android.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ScrollView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.android.StorageUtils;
import com.common.lib.log.Logger;
import com.common.android.utils.DrawableUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

/**
 * 分享到新浪微博、微信好友、微信朋友圈和邮箱的基类
 */
public abstract class ShareActivity extends BaseTitleActivity {

	/**
	 * Created once in onCreate, so every share method depends on onCreate having run before it is
	 * called.
	 */
	ProgressDialog progressDialog;

	/**
	 * Set by the capture-and-share methods just before routing: 053003, 053001, 053002 or 053004
	 * for channel indices 0 to 3, and left unchanged for any other index.
	 */
	String eventCode;

	/**
	 * Assigned in initHandler to a ShareResultHandler built with this activity.
	 */
	Handler handler;

	/**
	 * The last URL given to a capture-and-share method; the WeChat cases read it back from this
	 * field when they start their task.
	 */
	String shareUrl;

	/**
	 * The last content id given to a capture-and-share method, passed on to the WeChat tasks.
	 */
	String shareContentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等..");
		initHandler();
		// The SDK is initialised here and stopped in onDestroy, so the platform calls below are
		// only valid between those two lifecycle points.
		ShareSDK.initSDK(this);
	}

	/**
	 * 初始化分享结果处理器
	 */
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new ShareResultHandler(this);
	}

	/**
	 * 分享到邮箱
	 * 
	 * @param shareImagePath
	 *            图片地址
	 */
	private void shareByEmail(String shareImagePath) {
		// The email text is formatted with the logged-in account id, so a missing user info throws
		// here and lands in the caller's catch, which shows a toast.
		progressDialog.show();
		Email.ShareParams sp = new Email.ShareParams();
		sp.title = getString(2131034963);
		sp.text = getString(2131034962, UserSession
				.getUserInfo(getApplicationContext()).getAccountId());
		// May be null when the screenshot could not be captured or saved; the email then goes out
		// with no image path.
		sp.imagePath = shareImagePath;
		Platform qzone = ShareSDK.getPlatform(this, Email.NAME);
		// The listener is attached before share() so that the platform's result callbacks go to a
		// ShareResultListenerTwo built with this activity.
		qzone.setPlatformActionListener(new ShareResultListenerTwo(this));
		qzone.share(sp);
	}

	/**
	 * 分享链接到微信好友
	 * 
	 * @param shareUrl
	 *            分享的URL
	 * @param shareType
	 *            分享类型代码
	 * @param title
	 *            分享的标题
	 */
	void shareToWechat(String shareUrl, String shareType,
			String title) {
		// Share type 4 is set on the params before the text fields are filled.
		progressDialog.show();
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.shareType = 4;
		String description = null;
		// Each known share-type code picks a description string. Code 014007 also replaces the
		// caller's title. Any other code leaves description null, so the post carries no text.
		if ("014006".equals(shareType)) {
			description = getString(2131034966);
		} else if ("014002".equals(shareType)) {
			description = getString(2131034967);
		} else if ("014003".equals(shareType)) {
			description = getString(2131034968);
		} else if ("014007".equals(shareType)) {
			title = getString(2131034976);
			description = getString(2131034969);
			"004002".equals("004002");
		} else if ("014005".equals(shareType)) {
			description = getString(2131034970);
		} else if ("014009".equals(shareType)) {
			description = getString(2131034971);
		}
		if ("004002".equals("004002")) {
			sp.imageData = DrawableUtils.drawableToBitmap(getResources().getDrawable(2130837652));
		} else {
			sp.imageData = DrawableUtils.drawableToBitmap(getResources().getDrawable(2130837653));
		}
		sp.title = title;
		sp.text = description;
		sp.url = shareUrl;
		// Only the link, title, text and a bundled drawable are sent; the screenshot saved by the
		// caller is not used on this path.
		Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
		wechat.setPlatformActionListener(new ShareResultListenerThree(this));
		wechat.share(sp);
		// The dialog is dismissed as soon as share() returns, without waiting for the listener's
		// result.
		progressDialog.dismiss();
	}

	/**
	 * 分享链接到微信朋友圈
	 * 
	 * @param shareUrl
	 *            分享的URL
	 * @param shareType
	 *            分享类型代码
	 * @param title
	 *            分享的标题
	 */
	final void shareToWechatMoments(String shareUrl, String shareType,
			String title) {
		// Uses the same code-to-description mapping as shareToWechat, except that description
		// starts as an empty string, so an unmatched code sends empty text instead of null.
		progressDialog.show();
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		String description = "";
		if ("014006".equals(shareType)) {
			description = getString(2131034966);
		} else if ("014002".equals(shareType)) {
			description = getString(2131034967);
		} else if ("014003".equals(shareType)) {
			description = getString(2131034968);
		} else if ("014007".equals(shareType)) {
			title = getString(2131034976);
			description = getString(2131034969);
		} else if ("014005".equals(shareType)) {
			description = getString(2131034970);
		} else if ("014009".equals(shareType)) {
			description = getString(2131034971);
		}
		if ("004002".equals("004002")) {
			sp.imageData = DrawableUtils.drawableToBitmap(getResources().getDrawable(2130837652));
		} else {
			sp.imageData = DrawableUtils.drawableToBitmap(getResources().getDrawable(2130837653));
		}
		sp.shareType = 4;
		sp.title = title;
		sp.text = description;
		sp.url = shareUrl;
		Platform wechatMoments = ShareSDK.getPlatform(this,
				WechatMoments.NAME);
		wechatMoments
				.setPlatformActionListener(new ShareResultListenerFour(this));
		wechatMoments.share(sp);
		progressDialog.dismiss();
	}

	/**
	 * 分享到新浪
	 * 
	 * @param shareImagePath
	 *            分享图片地址
	 */
	private void shareToWeibo(String shareImagePath) {
		progressDialog.show();
		// The logged-in account id is formatted into the post text, so user info must exist here.
		String fummId = UserSession.getUserInfo(getApplicationContext())
				.getAccountId();

		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.text = getString(2131034961, fummId);// 常态下的分享文案
		sp.imagePath = shareImagePath;
		Platform qzone = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		qzone.setPlatformActionListener(new ShareResultListenerOne(this));
		qzone.SSOSetting(true);// 是否使用SSO授权(不使用网页方式授权)
		qzone.share(sp);

	}

	/**
	 * 方法描述：截取指定的PullToRefreshScrollView的内容，分享到相应的渠道
	 * 
	 * @param which
	 *            分享渠道
	 * @param contentView
	 *            分享的视图
	 * @param shareUrl
	 *            分享的URL
	 * @param shareContentId
	 *            分享的ID
	 */
	protected void sharePullToRefreshView(int which,
			PullToRefreshScrollView contentView, String shareUrl,
			String shareContentId, String productName) {
		// Both values are stored before capture, so they are updated even when capture or dispatch
		// later fails.
		this.shareUrl = shareUrl;
		this.shareContentId = shareContentId;

		String imagePath = null;
		Bitmap bitmap = null;
		try {
			try {
				// OutOfMemoryError is an Error, not an Exception, so it needs this inner catch;
				// the outer catch would let it escape.
				bitmap = ImageUtil.capturePullToRefresh(contentView);
			} catch (OutOfMemoryError e) {
				// 内存不足时不附带截图继续分享
				bitmap = null;
			}
			// Only a captured bitmap is written, always under the name share.jpg in the storage
			// dir. Otherwise imagePath stays null, and Weibo and email share without an image.
			if (bitmap != null) {
				imagePath = CommonUtils.saveBitmap(StorageUtils.getStorageDir(),
						"share.jpg", bitmap);
			}
			// Channel index: 0 is Weibo, 1 is WeChat friends, 2 is Moments and 3 is email. Any
			// other value stops after capture and save. The WeChat cases pass the stored URL, the
			// event code, the content id and productName to a ShareUrlLoadTask and do not use
			// imagePath.
			switch (which) {
			case 0:// 新浪
				eventCode = "053003";
				shareToWeibo(imagePath);
				break;
			case 1:// 微信
				eventCode = "053001";
				new ShareUrlLoadTask(this, 1, this.shareUrl, eventCode,
						this.shareContentId, productName).execute();
				break;
			case 2:// 朋友圈
				eventCode = "053002";
				new ShareUrlLoadTask(this, 2, this.shareUrl, eventCode,
						this.shareContentId, productName).execute();
				break;
			case 3:// 邮箱
				eventCode = "053004";
				shareByEmail(imagePath);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Any Exception from capture, save or dispatch ends in a toast and a log entry, and
			// the share is dropped.
			ToastUtil.showToast(this, 2131034206);
			Logger.e(TAG, "", e);
		} finally {
			try {
				// The bitmap is recycled as soon as dispatch returns, so later steps can only
				// reach the image through the saved file.
				if (bitmap != null) {
					bitmap.recycle();
				}
				System.gc();
			} catch (Exception e) {
				// 释放截图失败时忽略
			}
		}
	}

	/**
	 * 方法描述：截取指定的ScrollView的内容，分享到相应的渠道
	 * 
	 * @param which
	 *            分享渠道
	 * @param contentView
	 *            分享的ScrollView的内容
	 * @param shareUrl
	 *            分享的地址
	 * @param shareContentId
	 *            分享的内容的ID
	 */
	protected void shareScrollView(int which, ScrollView contentView,
			String shareUrl, String shareContentId, String productName) {
		// Follows the same flow as sharePullToRefreshView, but captures a plain ScrollView through
		// ImageUtil.captureScrollView.
		this.shareUrl = shareUrl;
		this.shareContentId = shareContentId;

		String imagePath = null;
		Bitmap bitmap = null;
		try {
			try {
				bitmap = ImageUtil.captureScrollView(contentView);
			} catch (OutOfMemoryError e) {
				// 内存不足时不附带截图继续分享
				bitmap = null;
			}
			if (bitmap != null) {
				imagePath = CommonUtils.saveBitmap(StorageUtils.getStorageDir(),
						"share.jpg", bitmap);
			}
			switch (which) {
			case 0:// 新浪
				eventCode = "053003";
				shareToWeibo(imagePath);
				break;
			case 1:// 微信
				eventCode = "053001";
				new ShareUrlLoadTask(this, 1, this.shareUrl, eventCode,
						this.shareContentId, productName).execute();
				break;
			case 2:// 朋友圈
				eventCode = "053002";
				new ShareUrlLoadTask(this, 2, this.shareUrl, eventCode,
						this.shareContentId, productName).execute();
				break;
			case 3:// 邮箱
				eventCode = "053004";
				shareByEmail(imagePath);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ToastUtil.showToast(this, 2131034206);
			Logger.e(TAG, "", e);
		} finally {
			try {
				if (bitmap != null) {
					bitmap.recycle();
				}
				System.gc();
			} catch (Exception e) {
				// 释放截图失败时忽略
			}
		}
	}

	/**
	 * 显示分享对话框
	 */
	public void showShareMenu(boolean isEvaluated, boolean isShowPayInfo,
			boolean isShowTrustee) {
		// Every builder slot gets a listener constructed with this activity. The three flags go
		// unchanged to showShareDialog, and show() displays the dialog it returns.
		DialogBuilder builder = TipDialog.newBuilder(this);
		builder.setFourthListener(new WechatShareSelectListener(this));
		builder.setFifthListener(new WechatMomentsShareSelectListener(this));
		builder.setSixthListener(new WeiboShareSelectListener(this));
		builder.setSeventhListener(new ShareSucceededListener(this));
		builder.setEighthListener(new ShareFailedListener(this));
		builder.setNinthListener(new ShareCancelledListener(this));
		builder.setTenthListener(new EmailShareSelectListener(this));
		builder.setEleventhListener(new ShareStartedListener(this));

		builder.setNeutralListener(new ShareDismissListener(this));

		builder.showShareDialog(isEvaluated, isShowPayInfo, isShowTrustee).show();
	}

	/**
	 * Declared here for subclasses to implement; nothing in this class calls these hooks directly.
	 */
	protected abstract void onShareChannelChosen(int which);

	protected abstract void onShareStarted();

	protected abstract void onShareFinished();

	protected abstract void onShareSucceeded();

	protected abstract void onShareFailed();

	protected abstract void onShareCancelled();

	@Override
	protected void onDestroy() {
		// The SDK is stopped before the superclass teardown, which mirrors initSDK running after
		// super.onCreate.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

}
