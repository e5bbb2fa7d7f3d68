/*
 * Stand-in for Mob ShareSDK's cn.sharesdk.framework.PlatformActionListener, which no registry
 * serves: the callback the app registers on a Platform. Written from the app's implementations.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
