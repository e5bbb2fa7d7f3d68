/*
 * Stand-in for Mob ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends.Wechat), which no registry serves.
 * Written from the app's call sites only: its NAME and its ShareParams; sharing and
 * authorization are Platform's.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context, NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
