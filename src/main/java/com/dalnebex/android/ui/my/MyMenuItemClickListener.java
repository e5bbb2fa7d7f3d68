/*
 * Opens the screen behind a tapped entry of the profile menu grid. Guests get a registration
 * prompt instead of any screen. For signed-in users the entry is found by the value stored at the
 * tapped position in host.menuIcons, which is matched against fixed constants that each map to one
 * activity.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.my.about.Activity_About;
import com.dalnebex.android.ui.my.release.Activity_MyRelease;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.view.TipDialog;

class MyMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MyProfileFragment host;

	MyMenuItemClickListener(MyProfileFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// The login check runs on every tap, so a guest never reaches the switch and gets the
		// prompt whatever entry was tapped.
		if (!UserSession.isLoggedIn(host.getActivity())) {
            TipDialog.newBuilder(host.getActivity()).showRegisterPrompt(0, 0).show();
		} else {
			Intent intent = null;
            // menu entries are keyed by their icon resource id
            switch (host.menuIcons.get(position)) {
                case 2130837865:
                    intent = new Intent(host.getActivity(), FinancialManagementPreferenceActivity.class);
                    break;
                case 2130837870:
                    intent = new Intent(host.getActivity(), Activity_MyRelease.class);
                    break;
                case 2130837874:
                    intent = new Intent(host.getActivity(), MyCustomerPreferenceActivity.class);
                    break;
                case 2130837859:
                    intent = new Intent(host.getActivity(), MyFavoritesActivity.class);
                    break;
                case 2130837857:
                    intent = new Intent(host.getActivity(), MyDraftActivity.class);
                    break;
                case 2130837863:
                    intent = new Intent(host.getActivity(), SuperNameCardActivity.class);
                    break;
                case 2130837855:
                    intent = new Intent(host.getActivity(), Activity_About.class);
                    break;
                case 2130837861:
                    intent = new Intent(host.getActivity(), FeedbackActivity.class);
                    break;
                default:
                    break;
            }
			// With a null intent nothing starts, so unknown entries are ignored without error.
			if (intent != null) {
				host.startActivity(intent);
			}
		}
	}
}
