/*
 * Lets the user choose whether they are visible in the square and whether relationships can be
 * extended, using two radio groups. It hands both choices back to the caller as a two-element
 * boolean array. The array arrives in the launching intent under "MySettingvisibleRangeInSquare".
 * Both back paths put it onto that same intent and return the intent as the result before
 * finishing.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * Activity - 私密范围选择
 */
public class PrivacySettingsScopeOfActivity extends BaseTitleActivity {

	String TAG7 = PrivacySettingsScopeOfActivity.class.getSimpleName();

	private boolean finished = false;

	RadioButton hiddenRangeButton;
	RadioButton visibleRangeButton;
	private RadioGroup firstGroup;
	private TextView rangeText;

	RadioButton secondNoButton;
	RadioButton secondYesButton;
	private RadioGroup secondGroup;

	String scopeCode;

	boolean[] visibilityFlags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_privacy_scope_of);
		this.setTitle(R.string.title_privacy);

		this.bindViews();
	}

	private void bindViews() {
		this.hiddenRangeButton = (RadioButton) this.findViewById(R.id.hidden_range);
		this.visibleRangeButton = (RadioButton) this.findViewById(R.id.visible_range);
		this.firstGroup = (RadioGroup) this.findViewById(R.id.first_options_group);
		this.rangeText = (TextView) this.findViewById(R.id.square_range_text);

		this.secondNoButton = (RadioButton) this.findViewById(R.id.disable_build_relationship);
		this.secondYesButton = (RadioButton) this.findViewById(R.id.enable_build_relationship);
		this.secondGroup = (RadioGroup) this.findViewById(R.id.second_options_group);

		// Chooses scopeCode and the range text by comparing two fixed strings; with these literals
		// the second branch runs.
		if ("004002".equals("004001")) {
			this.scopeCode = "P2_036";
			this.rangeText.setText(this.getString(R.string.my_setting_squareInfluenceter_17062_1));
		} else {
			this.scopeCode = "C2_033";
			this.rangeText.setText(this.getString(R.string.my_setting_squareInfluenceter_17062_0));
		}

		// The selection is restored before the group listeners are attached, so setting the
		// initial buttons does not invoke them.
		restoreSelection();

		this.firstGroup.setOnCheckedChangeListener(new ScopeOfSquareRadioListener(this));
		this.secondGroup.setOnCheckedChangeListener(new ScopeOfFriendsRadioListener(this));
	}

	/**
	 * Precondition: the intent must carry the extra as an array of at least two booleans,
	 * otherwise this throws. In each group, true checks the visible or yes button and false checks
	 * the hidden or no button.
	 */
	private void restoreSelection() {
		// 读取上一个Activity传过来的标志信息，恢复勾选状态
		this.visibilityFlags = getIntent().getBooleanArrayExtra("MySettingvisibleRangeInSquare");
		if (this.visibilityFlags[0]) {
			this.visibleRangeButton.setChecked(true);
		} else {
			this.hiddenRangeButton.setChecked(true);
		}
		if (this.visibilityFlags[1]) {
			this.secondYesButton.setChecked(true);
		} else {
			this.secondNoButton.setChecked(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key and the title back button build the same result, so the caller gets the
		// flags whichever way the user leaves.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getIntent().putExtra("MySettingvisibleRangeInSquare", this.visibilityFlags);
			this.setResult(1869, getIntent());
			this.finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onBackClick(View view) {
		getIntent().putExtra("MySettingvisibleRangeInSquare", this.visibilityFlags);
		this.setResult(1869, getIntent());
		this.finish();
	}

}
