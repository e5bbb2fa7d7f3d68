/*
 * Routes clicks on the profile page's views by view id and login state. Guests can only reach the
 * login and registration screens, which are started from the activity with request code 0; any
 * other view shows a registration prompt. Signed-in users open the matching screen, or get the
 * fragment's options dialog for wheelFragment_close, and the chosen intent is started from the
 * fragment.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.Activity_RegisterCustomNew;
import com.dalnebex.android.ui.UserLoginActivity;
import com.dalnebex.android.ui.friendcircle.MyFriendCircleActivity;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.proreg.ProUserRegisterActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class MyPageClickListener implements View.OnClickListener {
	final MyProfileFragment host;

	MyPageClickListener(MyProfileFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		int id = v.getId();
		if (!UserSession.isLoggedIn(host.getActivity())) {
			if (R.id.buttonlogin == id) {
				intent = new Intent(host.getActivity(), UserLoginActivity.class);
				// Started through the activity rather than the fragment, so the result for request
				// code 0 is delivered to the activity's onActivityResult.
				host.getActivity().startActivityForResult(intent, 0);
			} else if (R.id.buttonregister == id) {
                // the build type is fixed, so the custom registration screen is always chosen
                if ("004002".equals("004001")) {
                    intent = new Intent(host.getActivity(), ProUserRegisterActivity.class);
                } else if ("004002".equals("004002")) {
                    intent = new Intent(host.getActivity(), Activity_RegisterCustomNew.class);
                }
                host.getActivity().startActivityForResult(intent, 0);
			} else {
				TipDialog.newBuilder(host.getActivity()).showRegisterPrompt(0, 0).show();
			}
		} else {
			switch (id) {
			case R.id.logined_userpanel:
				intent = new Intent(host.getActivity(), SuperNameCardActivity.class);
				break;
			case R.id.publishsubmented:
				// The two literals differ, so this test is always false and the friend circle
				// screen opens without the user-validity check or toast.
				if ("004002".equals("004001") && !UserSession.isUserValid(host.getActivity())) {
					ToastUtil.showToast(host.getActivity(), 2131034141);
					break;
				}
				intent = new Intent(host.getActivity(), MyFriendCircleActivity.class);
				// The four friend circle views open the same activity and differ only in this
				// extra: "0" here, then "1", "2" and "3" for the next three cases.
				intent.putExtra(".renmai_type", "0");
				break;
			case R.id.reservatedlayout:
				if ("004002".equals("004001") && !UserSession.isUserValid(host.getActivity())) {
					ToastUtil.showToast(host.getActivity(), 2131034141);
					break;
				}
				intent = new Intent(host.getActivity(), MyFriendCircleActivity.class);
				intent.putExtra(".renmai_type", "1");
				break;
			case R.id.favoritedlayout:
				if ("004002".equals("004001") && !UserSession.isUserValid(host.getActivity())) {
					ToastUtil.showToast(host.getActivity(), 2131034141);
					break;
				}
				intent = new Intent(host.getActivity(), MyFriendCircleActivity.class);
				intent.putExtra(".renmai_type", "2");
				break;
			case R.id.unsubmitedlayout:
				if ("004002".equals("004001") && !UserSession.isUserValid(host.getActivity())) {
					ToastUtil.showToast(host.getActivity(), 2131034141);
					break;
				}
				intent = new Intent(host.getActivity(), MyFriendCircleActivity.class);
				intent.putExtra(".renmai_type", "3");
				break;
			case 2131231852:
				intent = new Intent(host.getActivity(), MyCustomerPreferenceActivity.class);
				break;
			case R.id.my_feedback:
				intent = new Intent(host.getActivity(), FeedbackActivity.class);
				break;
			case R.id.wheelFragment_close:
				// This case opens a dialog instead of an activity, so intent stays null and the
				// start below is skipped.
				host.showOptionsDialog();
				break;
			case R.id.settingslayout:
				intent = new Intent(host.getActivity(), SettingsActivity.class);
				break;
			default:
				break;
			}
			if (intent != null) {
				host.startActivity(intent);
			}
		}
	}
}
