/*
 * Collects a title, a message, button texts and listeners through chained setters, then create()
 * inflates a custom layout into a ConfirmDialog and fills or hides each part from what was set.
 * Button clicks go through PositiveButtonClickListener and NegativeButtonClickListener, which read
 * this builder's listener fields at click time, so the dialog keeps a reference to the builder
 * that made it.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;

public class AlertDialogBuilder {

	private Context context;
	private String title;
	private String negativeText;
	private String positiveText;
	private String message;
	/**
	 * Package-private so the button click wrappers can read it; reassigning it after create()
	 * changes what an already built dialog's button does.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	private View customView;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Builds a fresh dialog from the current field values on each call; a null or empty title
	 * falls back to a fixed string resource.
	 */
	public ConfirmDialog create() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final ConfirmDialog dialog = new ConfirmDialog(context,
				R.style.Theme_CustomDialog);
		View contentView = inflater.inflate(R.layout.dialog_comm, null);
		dialog.addContentView(contentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		if ("".equals(title) || title == null) {
			((TextView) contentView.findViewById(R.id.alert_title_tv))
					.setText(R.string.netWorkError_title);
		} else {
			((TextView) contentView.findViewById(R.id.alert_title_tv))
					.setText(title);
		}

		// A button with text but no listener is still shown, yet no click handler is attached, so
		// tapping it does nothing.
		if (positiveText != null) {
			((Button) contentView.findViewById(R.id.alert_right_btn))
					.setText(positiveText);
			if (positiveListener != null) {
				((Button) contentView.findViewById(R.id.alert_right_btn))
						.setOnClickListener(new PositiveButtonClickListener(
								this, dialog));
			}
		} else {
			contentView.findViewById(R.id.alert_right_btn).setVisibility(
					View.GONE);
			// The divider is hidden when either button is absent, so a single visible button
			// stands alone.
			contentView.findViewById(R.id.hrzDF_line).setVisibility(View.GONE);
		}
		if (negativeText != null) {
			((Button) contentView.findViewById(R.id.alert_left_btn))
					.setText(negativeText);
			if (negativeListener != null) {
				((Button) contentView.findViewById(R.id.alert_left_btn))
						.setOnClickListener(new NegativeButtonClickListener(
								this, dialog));
			}
		} else {
			contentView.findViewById(R.id.alert_left_btn).setVisibility(
					View.GONE);
			contentView.findViewById(R.id.hrzDF_line).setVisibility(View.GONE);
		}
		// With no button at all, the whole button row is removed rather than left empty.
		if (positiveText == null && negativeText == null) {
			contentView.findViewById(R.id.alert_btn_layout).setVisibility(
					View.GONE);
		}
		// The message wins over customView: when both are set, only the message row is added to
		// the body.
		if (message != null) {
			View view = inflater.inflate(R.layout.dialog_comm_item, null);
			((LinearLayout) contentView.findViewById(R.id.alert_body))
					.addView(view, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) contentView.findViewById(R.id.alert_body_tv))
					.setText(message);

		} else if (customView != null) {
			((LinearLayout) contentView.findViewById(R.id.alert_body))
					.addView(customView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		dialog.setContentView(contentView);

		return dialog;
	}


	public AlertDialogBuilder setMessage(int message) {
		this.message = (String) context.getText(message);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(int positiveText,
			DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(positiveText);
		this.positiveListener = listener;
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * Stored as resolved text, so create() skips the fallback title unless the resource resolves
	 * to empty text.
	 */
	public AlertDialogBuilder setTitle(int title) {
		this.title = (String) context.getText(title);
		return this;
	}

	public AlertDialogBuilder setNegativeButton(int negativeText,
			DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(negativeText);
		this.negativeListener = listener;
		return this;
	}
}
