/*
 * Stand-in for Mob ShareSDK's cn.sharesdk.wechat.utils.WechatClientNotExistException, which no registry
 * serves: the error a WeChat share reports when the WeChat client app is not installed. The app
 * only tests for this type; this stand-in's shares never fail with it.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public WechatClientNotExistException() {
		super();
	}
}
