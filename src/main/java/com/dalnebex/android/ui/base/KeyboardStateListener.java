/*
 * Reacts to keyboard show and hide codes by resizing the search field. It stashes the typed
 * keyword when the keyboard hides and restores it once when the keyboard shows again.
 */
package com.dalnebex.android.ui.base;

import android.view.View;
import android.widget.LinearLayout;

import com.dalnebex.android.MyApplication;
import com.dalnebex.android.view.OnPageSelectedListener;

class KeyboardStateListener implements OnPageSelectedListener {
	final SearchScrollActivity activity;
	KeyboardStateListener(SearchScrollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		//键盘显示
		case -3 :
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// The multiplication happens before the division, so a screen 1080 pixels wide gives
			// 1080 * 4 / 5 = 864 pixels.
			contentParams.width = MyApplication.getDisplayMetrics().widthPixels * 4 / 5;
			activity.searchEdit.setLayoutParams(contentParams);
			// hasSavedKeyword makes the restore happen only once, and the keyword is appended to
			// whatever text is already present.
			if(activity.savedKeyword != null && activity.hasSavedKeyword) {
				activity.hasSavedKeyword = false;
				activity.searchEdit.getEditableText().append(activity.savedKeyword);
			}
			activity.searchButton.setVisibility(View.VISIBLE);
			break;
		
		//键盘隐藏
		case -2 :
			activity.savedKeyword = activity.searchEdit.getText().toString();
			activity.hasSavedKeyword = true;
			activity.searchEdit.getEditableText().clear();
			// The title hidden here is not made visible again in the keyboard-shown case.
			activity.titleText.setVisibility(View.GONE);
			LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			activity.searchEdit.setLayoutParams(searchParams);
			activity.searchButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
