/*
 * Stand-in for Mob ShareSDK's e-mail platform (cn.sharesdk.system.email.Email), which no registry serves.
 * Written from the app's call sites only: its NAME and its ShareParams; sharing and
 * authorization are Platform's.
 */
package cn.sharesdk.system.email;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {

	public static final String NAME = "Email";

	public Email(Context context) {
		super(context, NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
