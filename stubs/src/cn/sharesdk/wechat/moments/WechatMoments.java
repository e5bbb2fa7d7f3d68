/*
 * Stand-in for Mob ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments.WechatMoments), which no registry serves.
 * Written from the app's call sites only: its NAME and its ShareParams; sharing and
 * authorization are Platform's.
 */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";

	public WechatMoments(Context context) {
		super(context, NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
