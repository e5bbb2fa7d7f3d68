/*
 * Stand-in for Mob ShareSDK's entry class (cn.sharesdk.framework.ShareSDK), which no registry
 * serves. Written from the app's call sites only. There are no third-party share services on
 * this machine: the platforms it hands out keep their authorization in the app's
 * SharedPreferences and report every share and authorization through the listener the app
 * registers on them (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private ShareSDK() {
	}

	/** Starts the SDK for a screen; pairs with stopSDK. There is no share service to connect to. */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/**
	 * A platform by its NAME, or null for a name this SDK does not know. Each call returns a new
	 * handle on the same stored authorization.
	 */
	public static Platform getPlatform(Context context, String name) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (Wechat.NAME.equals(name)) {
			return new Wechat(app);
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(app);
		} else if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(app);
		} else if (Email.NAME.equals(name)) {
			return new Email(app);
		}
		return null;
	}

	/**
	 * Whether a web authorization starts without the cookies of an earlier login. The stand-in's
	 * authorization has no web login, so there are no cookies to drop.
	 */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
