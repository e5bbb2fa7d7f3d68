/*
 * Sends a captcha request for a phone number off the main thread and updates the screen with the
 * outcome. onPreExecute shows a cancelable progress dialog, doInBackground calls
 * ServiceManager.sendCaptcha and turns any exception into a null result, and onPostExecute passes
 * that result to handleResult. handleResult dismisses the dialog and then either shows an error or
 * starts a 180-second countdown. One static timer is shared by every instance, so a new countdown
 * replaces any running one, and cancelCountdown releases it when its screen closes.
 */
package com.dalnebex.android.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.LinearLayout;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.EnabledViewPager;
import com.dalnebex.android.view.ToastUtil;

public class CaptchaSendTask extends AsyncTask<Void, Void, ServiceCallback> {

	private EnabledViewPager viewPager;

	/**
	 * CaptchaCountDownTimer reads this field, as well as button and the two layouts, so these stay
	 * package-private.
	 */
	Context context;

	private String phone;

	private String token;

	private String tag;

	private int step;

	Button button;

	LinearLayout countdownLayout;

	LinearLayout resendLayout;

	/**
	 * Static, so a countdown outlives the task that started it; the only stores are null and a new
	 * CaptchaCountDownTimer, which the cast in cancelCountdown relies on.
	 */
	private static CountDownTimer countDownTimer;

	private ProgressDialog progressDialog;

	public CaptchaSendTask(EnabledViewPager viewPager, Context context,
			Button button, String token, String phone, String tag, int step,
			LinearLayout countdownLayout, LinearLayout resendLayout) {
		this.viewPager = viewPager;
		this.context = context;
		this.button = button;
		this.phone = phone;
		this.token = token;
		this.tag = tag;
		this.step = step;
		this.countdownLayout = countdownLayout;
		this.resendLayout = resendLayout;
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("\u8bf7\u7a0d\u7b49..");
	}

	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog.show();
	}

	/**
	 * Stops the countdown if it drives the given screen's views and lets go of it; called when that
	 * screen is destroyed, so the static timer no longer updates or holds a closed screen.
	 */
	public static void cancelCountdown(Context context) {
		if (countDownTimer != null && ((CaptchaCountDownTimer) countDownTimer).owner.context == context) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	private void startCountdown() {
		// The button stays disabled until the timer's onFinish enables it again.
		button.setEnabled(false);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// 180000 ms with 1000 ms ticks gives roughly 180 updates of the seconds label.
		countDownTimer = new CaptchaCountDownTimer(this, 180000, 1000);
		countDownTimer.start();
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		final ServiceCallback callback;
		try {
			callback = ServiceManager.sendCaptcha(context, phone,
					"C1_005", false, token);
		} catch (Exception ex) {
			Logger.error(tag, ex.getMessage(), ex);
			// A null result makes handleResult show the network error toast.
			return null;
		}
		return callback;
	}

	@Override
	protected void onPostExecute(ServiceCallback callback) {
		handleResult(callback);
	}

	protected void handleResult(ServiceCallback callback) {
		progressDialog.dismiss();

		if (callback == null) {
			ToastUtil.showToast(context, R.string.user_network_exception);
		} else {
			if (callback.isSuccess()) {
				// Step 1 moves the pager to its second page before counting down; other steps stay
				// on the page and show the returned captcha if present, else a generic success
				// message.
				if (step == 1) {
					viewPager.setCurrentItem(1);
					startCountdown();
				} else {
					startCountdown();
					if (StringUtils.isNotEmpty(callback.getCaptcha())) {
						ToastUtil.showToast(context, callback.getCaptcha(),
								"201");
					} else {
						ToastUtil.showToast(context, R.string.user_send_success);
					}
				}
			} else {
				if (StringUtils.isNotEmpty(callback.getMessage())) {
					ToastUtil.showToast(context, callback.getMessage(),
							"201");
				}
			}
		}
	}
}
