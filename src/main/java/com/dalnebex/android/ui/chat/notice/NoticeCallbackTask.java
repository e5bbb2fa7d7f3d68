/*
 * Asks NoticeService.isOpenVerificationPage in the background whether a verification screen should
 * open for a notice's action code. On the UI thread, a result of "1" launches one of three
 * verification activities with request code 102. Any other result copies the server's show type
 * onto the tapped notice, redraws the fragment's list and re-caches it. Failures are handled the
 * same way as in the other notice tasks: logout, a filtered toast or a generic toast.
 */
package com.dalnebex.android.ui.chat.notice;

import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.NoticeService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.editcard.EditCompanyProfessionProActivity;
import com.dalnebex.android.ui.editcard.EditIdentityAuthActivity;
import com.dalnebex.android.ui.proreg.ProUserRegisterPicActivity;
import com.dalnebex.android.view.ToastUtil;

/**
 * NoticeCallbackTask: 查询认证页面跳转信息任务
 */
class NoticeCallbackTask extends AsyncTask<Void, Integer, StringServiceCallback> {
	private String userId;
	/**
	 * Action code from the tapped notice; it goes to the service and also picks which activity is
	 * opened.
	 */
	private String actionCode;
	/**
	 * Index into fragment.notices; it must stay valid until onPostExecute runs.
	 */
	private int position;
	final NoticeListFragment fragment;
	
	public NoticeCallbackTask(NoticeListFragment fragment, String userId, String actionCode, int position) {
		this.fragment = fragment;
		this.userId = userId;
		this.actionCode = actionCode;
		this.position = position;
	}

	/**
	 * 获取判断跳转页面信息
	 * 
	 * @param params
	 * @return
	 */
	protected StringServiceCallback fetchResult(Void... params) {
		StringServiceCallback result = null;

		try {
			// Any exception leaves result null, which leads to the generic failure toast.
			result = NoticeService.isOpenVerificationPage(fragment.getActivity(), userId, actionCode);
		} catch (Exception e) {
			Logger.error("NoticeFragment", e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 显示跳转结果
	 * 
	 * @param result
	 */
	protected void showResult(StringServiceCallback result) {

		if (result != null) {
			if (result.isSuccess()) {
				// The service's result string, where "1" means a verification page should open.
				String isVerify = result.getResult();

				if ("1".equals(isVerify)) {
					// Stored for the fragment before the action-code checks, so it is set even
					// when neither "055003" nor "055011" matches and nothing is launched.
					fragment.pendingPosition = position;
					if ("055003".equals(actionCode)) {
						UserInfo info = UserSession.getUserInfo(fragment.getActivity());
						// A missing UserInfo yields "", which sends the user to
						// EditIdentityAuthActivity.
						String roleCode = info != null ? info.getRoleCode() : "";
						// 专业用户
						if ("0000000002".equals(roleCode)) {
							// The role "0000000002" goes to the picture registration screen, with
							// the ".pro_reg_pic_type" extra set to 1.
							Intent intent = new Intent(fragment.getActivity(), ProUserRegisterPicActivity.class);
							intent.putExtra(".pro_reg_pic_type", 1);
							// All three launches share request code 102, so the fragment tells
							// them apart only through pendingPosition and its own state.
							fragment.startActivityForResult(intent, 102);
						} else {
							Intent intent = new Intent(fragment.getActivity(), EditIdentityAuthActivity.class);
							fragment.startActivityForResult(intent, 102);
						}
					} else if ("055011".equals(actionCode)) {
						// Action code "055011" opens the company profession screen, with no role
						// check.
						Intent intent = new Intent(fragment.getActivity(), EditCompanyProfessionProActivity.class);
						fragment.startActivityForResult(intent, 102);
					}
				} else {
					// The show type comes from the server here, unlike NoticeActionTask, which
					// writes a fixed "055007".
					String showTypeCode = result.getShowTypeCode();

					// 刷新列表视图数据
					fragment.notices.get(position).setShowTypeCode(showTypeCode);
					// Hands the mutated list back to the adapter and redraws; same object, no copy
					// made here.
					fragment.adapter.setNotices(fragment.notices);
					fragment.adapter.notifyDataSetChanged();
					
					// Rewrites the per-account cache "notice_list_" + account id so the new show
					// type survives a reload.
					CacheUtils.saveObject(fragment.getActivity(), fragment.notices, "notice_list_" + UserSession.getAccountId(fragment.getActivity()));
				}
			} else {
				if (result.isFailure()) {
					// The isFailure flag is treated as needing a logout, not a message.
					RequestManager.logout(fragment.getActivity());
				} else {
					// 加载失败
					if (!fragment.isAdded() || fragment.getActivity() == null) {
						// Returns early when detached, since getString and the toast need a live
						// fragment.
						return;
					}
					String errorMsg = result.getMessage();

					// The message is toasted only when non-empty and not containing the
					// global_operation_fail text.
					if (StringUtils.isNotEmpty(errorMsg) && !errorMsg.contains(fragment.getString(R.string.global_operation_fail))) {
						ToastUtil.showToast(fragment.getActivity(), result.getMessage(), "201");
					}
				}
			}

		} else {
			// No check for attachment on this branch; the generic failure toast uses getActivity()
			// as is.
			ToastUtil.showToast(fragment.getActivity(), R.string.global_failure);
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected StringServiceCallback doInBackground(Void... params) {
		return fetchResult(params);
	}

	@Override
	protected void onPostExecute(StringServiceCallback result) {
		showResult(result);
	}

}
