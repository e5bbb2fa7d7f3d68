/*
 * Maps the two region radio buttons to an area-code string and a flag image on the registration
 * activity. Any other checked id leaves both unchanged.
 */
package com.dalnebex.android.ui;

import android.widget.RadioGroup;

import com.dalnebex.android.R;

class RegisterCustomCheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final Activity_RegisterCustom activity;

	RegisterCustomCheckListener(Activity_RegisterCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.strange_ren_min:
			// AvatarUploadTask later passes defaultAreaCode to RegisterCustomSubmitTask in its
			// address slot, so this value reaches the register call.
			activity.defaultAreaCode = "002001";
			activity.flagImage.setImageResource(R.drawable.contry_logo_cn);
			break;
		case R.id.strange_gang_tai:
			activity.defaultAreaCode = "002002";
			activity.flagImage.setImageResource(R.drawable.contry_logo_tw);
			break;
		default:
			break;
		}
	}
}
