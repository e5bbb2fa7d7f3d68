/*
 * Release menu screen that reads the user's role code from UserSession and sets up the header
 * buttons from it. initViews always wires the left and middle buttons. Role 0000000002 shows both
 * right buttons. Role 0000000003 shows only the first right button, and only for valid user info.
 * Any other role hides both.
 */
package com.dalnebex.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;

/**
 * @ClassName: SquareDynamicFabuActivity
 * @Description: 广场动态发布
 */
public class SquareDynamicFabuActivity extends BaseTitleActivity {

	/**
	 * Stays empty when no user info is stored, which leads to the branch that hides both right
	 * buttons.
	 */
	private String roleCode = "";

	private ImageButton backButton;

	private ImageButton primaryButton;

	private ImageButton tertiaryButton;

	private ImageButton secondaryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_square_trend_release);
		setTitle(R.string.square_trend_create);

		UserInfo userInfo = UserSession.getUserInfo(this);
		if (null != userInfo) {
			roleCode = userInfo.getRoleCode();
		}

		initViews();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.header_nav_left);
		secondaryButton = (ImageButton) findViewById(R.id.header_nav_mid);
		primaryButton = (ImageButton) findViewById(R.id.header_nav_right_1);
		tertiaryButton = (ImageButton) findViewById(R.id.header_nav_right_2);

		backButton.setOnClickListener(new TopicReleaseClickListener(this));
		secondaryButton.setOnClickListener(new GroupInfoClickListener(this));

		// Hidden buttons use INVISIBLE rather than GONE, so they keep their layout space and the
		// visible buttons do not shift.
		if ("0000000002".equals(roleCode)) {
			primaryButton.setVisibility(View.VISIBLE);
			tertiaryButton.setVisibility(View.VISIBLE);
			primaryButton.setImageResource(R.drawable.image_button_square_release_click);
			primaryButton.setOnClickListener(new ProductReleaseClickListener(this));
			tertiaryButton.setImageResource(R.drawable.image_button_group_click);
			tertiaryButton.setOnClickListener(new SeminarReleaseClickListener(this));
		} else if ("0000000003".equals(roleCode)) {
			// User info is fetched again here; if it is missing or fails isValid, the button is
			// hidden.
			UserInfo userInfo = UserSession.getUserInfo(this);
			if (userInfo != null && userInfo.isValid()) {
				primaryButton.setVisibility(View.VISIBLE);
				primaryButton.setImageResource(R.drawable.image_button_group_click);
				primaryButton.setOnClickListener(new SquareSeminarClickListener(this));
			} else {
				primaryButton.setVisibility(View.INVISIBLE);
			}
			tertiaryButton.setVisibility(View.INVISIBLE);
		} else {
			primaryButton.setVisibility(View.INVISIBLE);
			tertiaryButton.setVisibility(View.INVISIBLE);
		}
	}

}
