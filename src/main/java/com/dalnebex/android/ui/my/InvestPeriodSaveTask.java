/*
 * Saves the chosen investment period to the server while a busy dialog is shown. saveInvestPeriod
 * makes the call off the UI thread. On success, handleSaveResult writes the period back into the
 * activity's cached info and into the period label. A failure result logs the user out, and any
 * other result toasts its non-empty message.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

/**
 * 投资期限保存任务
 */
class InvestPeriodSaveTask extends AsyncTask<Void, Void, ServiceCallback> {
	
	final FinancialManagementPreferenceActivity activity;
	private String period;

	public InvestPeriodSaveTask(FinancialManagementPreferenceActivity activity, String period) {
		super();
		this.activity = activity;
		this.period = period;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.showDialog();
	}

	@Override
	protected ServiceCallback doInBackground(Void... params) {
		return saveInvestPeriod(params);
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		handleSaveResult(result);
	}
	
	protected ServiceCallback saveInvestPeriod(Void... params) {
		ServiceCallback result = null;
		try {
			result = ServiceManager.setInvestPeriod(this.activity, this.period);
		} catch (JSONException e) {
			// A JSONException is logged, and the resulting null leads to the load failure toast.
			Logger.error(FinancialManagementPreferenceActivity.TAG, e.toString(), e);
		}
		
		return result;
	}
	
	protected void handleSaveResult(ServiceCallback result) {
		
		super.onPostExecute(result);
		
		this.activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				ToastUtil.showToast(this.activity, R.string.password_set_success);
				MyInfo myInfo = this.activity.myInfo;
				// The period is stored with the year suffix added, so "5" becomes "5年"; the
				// preference click listener strips that suffix again when it preselects the
				// picker.
				myInfo.getMyPreference().setInvestPeriod(this.period + "年");
				
				// 刷新界面上的投资期限提示
				this.activity.investPeriodText.setText(this.period + "年");
				// Once a period is saved, the label switches to the green text colour.
				this.activity.investPeriodText.setTextColor(this.activity.getResources().getColor(R.color.common_all_greentextcolor));
			} else if (result.isFailure()) {
				RequestManager.logout(this.activity);
			} else {
				String message = result.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					ToastUtil.showToast(this.activity, message, "201");
				}
			}
		} else {
			ToastUtil.showToast(this.activity, R.string.common_loadfail);
		}
	}

}
