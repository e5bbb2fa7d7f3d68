/*
 * Shows a centered custom toast with an icon and a text, reusing one static Toast whose view is
 * replaced on every call.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;

public class ToastUtil {

	/**
	 * Created lazily from the application context and kept for the life of the process; each later
	 * call sets a freshly inflated view on this same toast.
	 */
	private static Toast toast = null;

	public static void showToast(Context context, int message) {
		if (context == null)
			return;
		ToastUtil.showToast(context, context.getString(message), null);
	}

	public static void showToast(Context context, String message) {
		if (context == null)
			return;
		ToastUtil.showToast(context, message, null);
	}

	/**
	 * A null context does nothing. Any type other than "200" or "202", including null, gets the
	 * wrong icon.
	 */
	public static void showToast(Context context, String message, String type) {
		if (context != null) {
			View view = LayoutInflater.from(context.getApplicationContext()).inflate(
					R.layout.view_toast, null);

			if (toast == null) {
				toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			}
			if (message != null) {
				toast.setDuration(Toast.LENGTH_SHORT);
			}

			toast.setView(view);
			TextView content = (TextView) view.findViewById(R.id.toast_content);
			ImageView icon = (ImageView) view.findViewById(R.id.toast_icon);
			// a message may carry its type as "text##type"
			if (StringUtils.isEmpty(type) && message != null
					&& message.split("##").length > 1) {
				// Only the first two segments count: "Saved##200##x" shows "Saved" with the
				// correct icon, and an explicit type skips the split entirely.
				type = message.split("##")[1];
				message = message.split("##")[0];
			}
			if ("200".equals(type)) {
				icon.setImageResource(R.drawable.icon_correct);
			} else if ("202".equals(type)) {
				icon.setImageResource(R.drawable.icon_unknown);
			} else {
				icon.setImageResource(R.drawable.icon_wrong);
			}
			 // The literal text "null", not a null reference, is replaced by a fixed fallback
			 // text.
			 if ("null".equals(message)) {
				content.setText("加载失败");
			 } else {
				content.setText(message);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

}
