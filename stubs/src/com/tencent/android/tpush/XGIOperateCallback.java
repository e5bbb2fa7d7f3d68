/*
 * Stand-in for Tencent XG push's com.tencent.android.tpush.XGIOperateCallback, which no registry
 * serves: the outcome of a push registration. Written from the app's implementations.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {

	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
