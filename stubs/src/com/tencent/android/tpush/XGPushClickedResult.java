/*
 * Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushClickedResult, which no registry
 * serves: the push notification the user tapped to open an activity. Written from the app's call
 * sites only (getCustomContent).
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

	private final String customContent;

	XGPushClickedResult(String customContent) {
		this.customContent = customContent;
	}

	/** The custom key-value content the push carried, as JSON text. */
	public String getCustomContent() {
		return customContent;
	}
}
