/*
 * Shows the view_tab_release_yiyou layout under the release title. onBackPressed is overridden
 * with an empty body, so the back key never closes this screen.
 */
package com.dalnebex.android.ui.activity;

import android.os.Bundle;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

@Deprecated
public class ActivityReleaseYiyouActivity extends BaseTitleActivity
{
	private static ActivityReleaseYiyouActivity instance = null;
	private final String tag = getClass().getSimpleName();
	
	private int count = 0;
	
	public static ActivityReleaseYiyouActivity getInstance() {
		return instance;
	}
	
	@Override
	public void onBackPressed() {
		// 不响应返回键
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.view_tab_release_yiyou);
		setTitle(R.string.main_release);
	}
}
