/*
 * Stand-in for Mob ShareSDK's cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException, which no registry
 * serves: the error a WeChat share reports when the installed WeChat client cannot share to Moments. The app
 * only tests for this type; this stand-in's shares never fail with it.
 */
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Exception {

	private static final long serialVersionUID = 1L;

	public WechatTimelineNotSupportedException() {
		super();
	}
}
