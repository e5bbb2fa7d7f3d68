/*
 * Animated release menu with no title bar. After inflating its layout, it shows buttons based on
 * the user's role, builds fly-in and fly-out animation sets for four views, and starts a 500 ms
 * rotation of the outer circle. The rotation's listener is a ScheduleAnimationListener that holds
 * this activity. The Timer, TimerTask and Handler fields are created along with the instance and
 * also hold it. Role handling matches SquareDynamicFabuActivity: 0000000002 shows both role
 * buttons, 0000000003 shows only the left one and only for valid user info, and any other role
 * hides both.
 */
package com.dalnebex.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;

import java.util.Timer;
import java.util.TimerTask;

public class SquareDynamicFabuActivity160 extends Activity {

	private RelativeLayout rootLayout;

	ImageView closeButton;

	ImageView returnButton;

	ImageView roleButtonLeft;

	ImageView roleButtonRight;

	ImageView rotatingView;

	private Animation rotateAnimation;

	private Animation inAnimFourth;

	private Animation inAnimFirst;

	private Animation inAnimSecond;

	private Animation inAnimThird;

	/**
	 * Each in-set pairs one loaded animation resource with a 0.1-to-1.0 fade. The sets are built
	 * in initViewsAndAnimations, so they are null until onCreate has run.
	 */
	AnimationSet inSetFirst;

	AnimationSet inSetSecond;

	AnimationSet inSetThird;

	AnimationSet inSetFourth;

	private Animation outAnimFirst;

	private Animation outAnimSecond;

	private Animation outAnimThird;

	private Animation outAnimFourth;

	/**
	 * Each out-set pairs an out resource with a 1.0-to-0.1 fade; the hide listeners are attached
	 * to the inner loaded animations, not to these sets.
	 */
	AnimationSet outSetFirst;

	AnimationSet outSetSecond;

	AnimationSet outSetThird;

	AnimationSet outSetFourth;

	Animation animation;

	/**
	 * Stays empty until onCreate copies the role code from the stored user info.
	 */
	String roleCode = "";

	/**
	 * All the tasks below share this one Timer. A java.util.Timer runs its tasks on a background
	 * thread, so any view changes have to go through the paired Handlers.
	 */
	Timer animTimer = new Timer();

	/**
	 * These task and handler fields are created at construction, before onCreate, and each one
	 * holds a reference to this activity.
	 */
	TimerTask animTimerTask1 = new ImageFlipTimerTask(this);

	Handler animHandler1 = new ZoomInHandler(this);

	TimerTask animTimerTask2 = new ImageFadeTimerTask(this);

	Handler animHandler2 = new ImageFadeHandler(this);

	TimerTask animTimerTask3 = new ImageGrowTimerTask(this);

	Handler animHandler3 = new SquareDynamicFabuAnimHandler(this);

	TimerTask animTimerTask4 = new SquareDynamicFabuFirstTimerTask(this);

	Handler animHandler4 = new SquareDynamicFabuSecondAnimHandler(this);

	TimerTask animTimerTask5 = new SquareDynamicFabuSecondTimerTask(this);

	Handler animHandler5 = new ImageFlipHandler(this);

	TimerTask animTimerTask6 = new ImageSpinTimerTask(this);

	Handler animHandler6 = new ImageSpinHandler(this);

	TimerTask animTimerTask7 = new ImagePulseTimerTask(this);

	Handler animHandler7 = new ImagePulseHandler(this);

	TimerTask animTimerTask8 = new ImageShakeTimerTask(this);

	Handler animHandler8 = new ImageShakeHandler(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays left_to_right as the enter animation, with no exit animation.
		overridePendingTransition(R.anim.left_to_right, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_square_trend_release160);

		UserInfo userInfo = UserSession.getUserInfo(this);
		if (null != userInfo) {
			roleCode = userInfo.getRoleCode();
		}

		initViewsAndAnimations();
	}

	private void initViewsAndAnimations() {
		rootLayout = (RelativeLayout) findViewById(R.id.fuhrer_touter);
		closeButton = (ImageView) findViewById(R.id.circle_imageview_close);
		returnButton = (ImageView) findViewById(R.id.circle_imageview_return);
		roleButtonLeft = (ImageView) findViewById(R.id.circle_imageview_seminar);
		roleButtonRight = (ImageView) findViewById(R.id.circle_imageview_product);
		rotatingView = (ImageView) findViewById(R.id.square_dynamic_fabu_outer_circle);

		// The root layout is clickable, so a tap on any area that no child view handles goes to
		// the rotate listener.
		rootLayout.setOnClickListener(new RotateButtonClickListener(this));
		closeButton.setOnClickListener(new TopicReleaseFinishClickListener(this));
		returnButton.setOnClickListener(new GroupInfoFinishClickListener(this));

		if ("0000000002".equals(roleCode)) {
			roleButtonLeft.setVisibility(View.VISIBLE);
			roleButtonRight.setVisibility(View.VISIBLE);
			roleButtonLeft.setOnClickListener(new SeminarFinishClickListener(this));
			roleButtonRight.setOnClickListener(new ProductFinishClickListener(this));
		} else if ("0000000003".equals(roleCode)) {
			UserInfo userInfo = UserSession.getUserInfo(this);
			if (userInfo != null && userInfo.isValid()) {
				roleButtonLeft.setVisibility(View.VISIBLE);
				roleButtonLeft.setOnClickListener(new SeminarReleaseFinishClickListener(this));
			} else {
				roleButtonLeft.setVisibility(View.INVISIBLE);
			}
			roleButtonRight.setVisibility(View.INVISIBLE);
		} else {
			roleButtonLeft.setVisibility(View.INVISIBLE);
			roleButtonRight.setVisibility(View.INVISIBLE);
		}

		// 按钮飞入动画
		AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
		AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
		AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.1f, 1.0f);
		AlphaAnimation alphaAnimation4 = new AlphaAnimation(0.1f, 1.0f);

		// The first two views use the bottom-to-top resource and the other two use top-to-bottom;
		// each is loaded separately, so every set gets its own instance.
		inAnimFirst = AnimationUtils.loadAnimation(this, R.anim.square_dynamic_fabu_in_bottom_to_top);
		inAnimSecond = AnimationUtils.loadAnimation(this, R.anim.square_dynamic_fabu_in_bottom_to_top);
		inAnimThird = AnimationUtils.loadAnimation(this, R.anim.square_dynamic_fabu_in_top_to_bottom);
		inAnimFourth = AnimationUtils.loadAnimation(this, R.anim.square_dynamic_fabu_in_top_to_bottom);
		// AnimationSet(true) makes the children share the set's interpolator.
		inSetFirst = new AnimationSet(true);
		inSetFirst.addAnimation(inAnimFirst);
		inSetFirst.addAnimation(alphaAnimation1);
		inSetSecond = new AnimationSet(true);
		inSetSecond.addAnimation(inAnimSecond);
		inSetSecond.addAnimation(alphaAnimation2);
		inSetThird = new AnimationSet(true);
		inSetThird.addAnimation(inAnimThird);
		inSetThird.addAnimation(alphaAnimation3);
		inSetFourth = new AnimationSet(true);
		inSetFourth.addAnimation(inAnimFourth);
		inSetFourth.addAnimation(alphaAnimation4);

		// 按钮飞出动画
		AlphaAnimation alphaAnimation5 = new AlphaAnimation(1.0f, 0.1f);
		AlphaAnimation alphaAnimation6 = new AlphaAnimation(1.0f, 0.1f);
		AlphaAnimation alphaAnimation7 = new AlphaAnimation(1.0f, 0.1f);
		AlphaAnimation alphaAnimation8 = new AlphaAnimation(1.0f, 0.1f);

		outAnimFirst = AnimationUtils.loadAnimation(this, R.anim.square_dynamic_fabu_out_bottom_to_top);
		outAnimSecond = AnimationUtils.loadAnimation(this, R.anim.square_dynamic_fabu_out_bottom_to_top);
		outAnimThird = AnimationUtils.loadAnimation(this, R.anim.square_dynamic_fabu_out_top_to_bottom);
		outAnimFourth = AnimationUtils.loadAnimation(this, R.anim.square_dynamic_fabu_out_top_to_bottom);
		outSetFirst = new AnimationSet(true);
		outSetFirst.addAnimation(outAnimFirst);
		outSetFirst.addAnimation(alphaAnimation5);
		outSetSecond = new AnimationSet(true);
		outSetSecond.addAnimation(outAnimSecond);
		outSetSecond.addAnimation(alphaAnimation6);
		outSetThird = new AnimationSet(true);
		outSetThird.addAnimation(outAnimThird);
		outSetThird.addAnimation(alphaAnimation7);
		outSetFourth = new AnimationSet(true);
		outSetFourth.addAnimation(outAnimFourth);
		outSetFourth.addAnimation(alphaAnimation8);

		// Each outgoing loaded animation gets its own hide listener, one for each of the four view
		// positions.
		outAnimFirst.setAnimationListener(new HideFirstImageListener(this));
		outAnimSecond.setAnimationListener(new HideSecondImageListener(this));
		outAnimThird.setAnimationListener(new HideThirdImageListener(this));
		outAnimFourth.setAnimationListener(new HideFourthImageListener(this));

		// A pivot of 0.5/0.5 relative to self rotates around the view's centre; going from 0 to
		// -45 degrees turns it 45 degrees counter-clockwise.
		rotateAnimation = new RotateAnimation(0.0f, -45.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);// 旋转
		rotateAnimation.setDuration(500);

		// fillAfter keeps the view at -45 degrees once the 500 ms run ends, instead of snapping
		// back.
		rotateAnimation.setFillAfter(true);
		rotatingView.startAnimation(rotateAnimation);
		// startAnimation only schedules the animation for a later frame, so this listener is in
		// place before the start callback fires.
		rotateAnimation.setAnimationListener(new ScheduleAnimationListener(this));
	}

}
