/*
 * Themed Dialog type for DialogBuilder, with two equivalent factories that each return a new
 * DialogBuilder and a helper that shows a prompt built from a title and a message resource.
 */
package com.dalnebex.android.view;

import android.app.Dialog;
import android.content.Context;

public class TipDialog extends Dialog {

	public TipDialog(Context context, int theme) {
		super(context, theme);
	}

	public static DialogBuilder createBuilder(Context paramContext) {
		return new DialogBuilder(paramContext);
	}

	public static void showPromptDialog(Context context, int titleResId, int messageResId) {
		TipDialog.newBuilder(context).showRegisterPrompt(titleResId, messageResId).show();
	}

	public static DialogBuilder newBuilder(Context context) {
		return new DialogBuilder(context);
	}
}
