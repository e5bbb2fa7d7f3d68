/*
 * Collects an avatar, a nickname and a role on page 0, then the phone, the SMS code and the
 * passwords on page 1, and hands them to background tasks. Helper listeners built with this
 * activity call back into updateNextState and updateSubmitState, which switch the two page buttons
 * on and off as fields fill. Image picking is a chain of onActivityResult steps that ends with a
 * cropped bitmap saved under one fixed file name. The code button checks the phone and starts
 * CaptchaRequestTask. Submit checks the code and passwords, stores them in fields, and starts
 * AvatarUploadTask.
 */
package com.dalnebex.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.ViewPagerAdapter;
import com.dalnebex.android.bean.BeanAreaCode;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.ConfirmDialog;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.EnabledViewPager;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.URLSpanCustom;

import java.io.File;
import java.util.ArrayList;

/**
 * Two-page registration held in one EnabledViewPager: page 0 takes an avatar, a name and a role,
 * and page 1 takes the phone, the SMS code, the password and the referrer. currentPage mirrors the
 * pager position, and the back handling reads only currentPage.
 */
public class Activity_RegisterCustom extends FragmentActivity implements View.OnClickListener {
	String logTag = "Activity_RegisterCustom";
	/**
	 * Built cancelable in onCreate but never shown here; it is package-visible for the helpers
	 * that receive this activity.
	 */
	ProgressDialog progressDialog;
	private EnabledViewPager pager;
	/***第一子页面**/
	private View firstPage;
	private ImageButton firstBackButton;
	private ImageView avatarImage;
	private Button chooseImageButton;
	private EditText avatarNameEdit;
	private RadioGroup roleGroup;
	private Button nextButton;
	/***第二子页面**/
	private View secondPage;
	private ImageButton secondBackButton;
	private ImageView avatarPreview;
	private TextView phoneLabel;
	private TextView areaCodeText;
	private EditText phoneEdit, codeEdit, passwordEdit, passwordConfirmEdit, referrerEdit;
	private RelativeLayout areaCodeLayout;
	Button sendCodeButton;
	private Button submitButton;
	
	private ViewPagerAdapter pagerAdapter;
	/**
	 * List order fixes the pager positions: first page at 0, second at 1, matching the
	 * setCurrentItem calls.
	 */
	private ArrayList<View>pages = new ArrayList<View>();
	/**
	 * Changed only by onClick and the back handlers, never by a pager callback, so a swipe could
	 * leave it out of step.
	 */
	private int currentPage = 0;
	
	/**
	 * Stays empty until the crop result saves a bitmap; updateNextState treats empty as "no avatar
	 * yet".
	 */
	private String avatarPath = "";
	private TextView agreementText;
	ImageView flagImage;
	String defaultAreaCode = "002001";
	/**
	 * nickname starts empty, so the first page's next button stays disabled until nickname is set.
	 */
	String nickname = "", phone, verifyCode, password, referrer;
	private BeanAreaCode selectedAreaCode;
	/**
	 * Sent to the area chooser as "userAreaCodeId" and replaced by the id the chooser returns.
	 */
	private int areaCodeId = 1;
	/**
	 * The label text; areaCodeNumber holds the code alone. Both start on +86 and are rebuilt
	 * together from a chooser result, e.g. name N with code +1 shows "N(+1)".
	 */
	String areaCodeDisplay = "中国大陆(+86)";
	String areaCodeNumber = "+86";
	
	
	/**
	 * One watcher instance serves the four required second-page edits; the referrer edit gets
	 * none, so it never affects the submit button.
	 */
	private TextWatcher fieldWatcher = new FieldTextWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		pager = (EnabledViewPager)findViewById(R.id.register_pager);
		
		// Pages are inflated with no parent; the pager gets them only through the pages list.
		firstPage = getLayoutInflater().inflate(R.layout.activity_register_custom_1, null);
		// Each init must follow its inflate, since it looks views up inside that page's view.
		initFirstPage();
		secondPage = getLayoutInflater().inflate(R.layout.activity_register_custom_2, null);
		initSecondPage();
		
		pages.add(firstPage);
		pages.add(secondPage);
		pagerAdapter = new ViewPagerAdapter(pages);
		pager.setAdapter(pagerAdapter);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("请稍等..");
	}
	
	private void initFirstPage() {
		firstBackButton = (ImageButton)firstPage.findViewById(R.id.custom_1_back);
		
		avatarImage = (ImageView)firstPage.findViewById(R.id.custom_1_avatar_image);
		chooseImageButton = (Button)firstPage.findViewById(R.id.custom_1_btn_choose);
		avatarNameEdit = (EditText)firstPage.findViewById(R.id.custom_1_avatar_name);
		roleGroup = (RadioGroup)firstPage.findViewById(R.id.cu_1_radiogroup_lw);
		nextButton = (Button)firstPage.findViewById(R.id.custom_1_btn_next);
		
		avatarNameEdit.addTextChangedListener(new AvatarNameWatcher(this));
		roleGroup.setOnCheckedChangeListener(new RegisterCustomCheckListener(this));
		
		firstBackButton.setOnClickListener(this);
		chooseImageButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Stays disabled until updateNextState sees both an avatar path and a nickname.
		nextButton.setEnabled(false);
	}
	
	private void initSecondPage() {
		secondBackButton = (ImageButton)secondPage.findViewById(R.id.custom_2_back);
		avatarPreview = (ImageView)secondPage.findViewById(R.id.custom_2_img_avatar_show);
		phoneLabel = (TextView)secondPage.findViewById(R.id.custom_2_phone_label);
		flagImage = (ImageView)secondPage.findViewById(R.id.custom_2_area_code_flag);
		areaCodeLayout = (RelativeLayout)secondPage.findViewById(R.id.custom_2_area_code_bg);
		areaCodeText = (TextView)secondPage.findViewById(R.id.custom_2_area_number);
		phoneEdit = (EditText)secondPage.findViewById(R.id.custom_2_phone_number);
		codeEdit = (EditText)secondPage.findViewById(R.id.custom_2_captcha);
		sendCodeButton = (Button)secondPage.findViewById(R.id.custom_2_btn_captcha);
		passwordEdit = (EditText)secondPage.findViewById(R.id.custom_2_password);
		passwordConfirmEdit = (EditText)secondPage.findViewById(R.id.custom_2_password_confirm);
		referrerEdit = (EditText)secondPage.findViewById(R.id.custom_2_nickname);
		submitButton = (Button)secondPage.findViewById(R.id.custom_2_btn_submit);
		
		//设置监听
		areaCodeText.setText(areaCodeDisplay);
		flagImage.setImageResource(R.drawable.flag_cn);
		secondBackButton.setOnClickListener(this);
		areaCodeLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Disabled until updateSubmitState finds all four required fields non-empty.
		submitButton.setEnabled(false);
		phoneEdit.addTextChangedListener(fieldWatcher);
		codeEdit.addTextChangedListener(fieldWatcher);
		passwordEdit.addTextChangedListener(fieldWatcher);
		passwordConfirmEdit.addTextChangedListener(fieldWatcher);
		
		agreementText = (TextView)secondPage.findViewById(R.id.cu_2_text_agreement);
		
		String url = "file:///android_asset/aboutus.html";
		URLSpanCustom span = new URLSpanCustom(url, this.getString(R.string.main_about_service_protocol));
		SpannableString spannbleStr = new SpannableString(getString(R.string.register_protocol_confirmed));
		// Both spans cover the whole agreement string, so every character of it is the link and
		// shares one colour.
		spannbleStr.setSpan(span, 0, spannbleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannbleStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_blue)), 0, spannbleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementText.append(spannbleStr);
		// Without LinkMovementMethod the TextView would not pass taps to the URL span.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	private void showCustomDialog() {

		DialogBuilder builder = new DialogBuilder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(
				R.layout.dialog_custom_view, null);
		
		builder.setCustomView(contentView);
		TipDialog tipDialog = builder.build();
		tipDialog.show();
		tipDialog.dismiss();

	}
	
	private void confirmExit() {
		ConfirmDialog.showExitDialog(this, R.string.register_confirm_exit);
	}
	
	final void startCountdown() {
		// The button is disabled here and nothing in this method re-enables it; the timer runs
		// 180000 ms (180 s) in 1000 ms ticks.
		sendCodeButton.setEnabled(false);
		new SmsCountDownTimer(this, 180000, 1000).start();
	}
	
	/**
	 * Next is enabled only when avatarPath and nickname are both non-empty. Either one empty
	 * disables it again.
	 */
	final void updateNextState() {
		// The second page's phoneLabel shows the nickname typed on the first page.
		this.phoneLabel.setText(nickname);
		if("".equals(avatarPath) || "".equals(nickname)) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}
	}
	
	/**
	 * Checks only that the fields are filled; length and format rules run on submit. The referrer
	 * is not required.
	 */
	final void updateSubmitState() {
		if(!StringUtils.isEmpty(phoneEdit.getText().toString()) 
				&& !StringUtils.isEmpty(codeEdit.getText().toString())
				&& !StringUtils.isEmpty(passwordEdit.getText().toString())
				&& !StringUtils.isEmpty(passwordConfirmEdit.getText().toString())) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}
	
	/**
	 * One name for both the camera output and the cropped save, so each new avatar overwrites the
	 * last file at picturePath + this name.
	 */
	private String imageFileName = "userImage.jpg";
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug(logTag, requestCode + "--------------onActivityResult--------------" + resultCode);
		// Any other result code, such as a cancel, is dropped with no change to state.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 111) { // 拍照
				// The camera was started by pickImage with the same file name, so the photo is
				// found by rebuilding that path.
				Uri phoneUri = Uri.fromFile(new File(ImageUtils.picturePath
						+ imageFileName));
				ImageUtils.cropImage(this, phoneUri);
			} else if (requestCode == 112) { // 相册

				Uri phoneUri = data.getData();
				ImageUtils.cropImage(this, phoneUri);
			} else if (requestCode == 113) { // 开始裁剪
				Uri phoneUri = null;

				phoneUri = data.getData();
				ImageUtils.cropImage(this, phoneUri);
			} else if (requestCode == 114) { // 裁剪完毕
				// The crop result carries the bitmap in the "data" extra; a null intent or extras
				// leaves avatarPath unchanged.
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap upImageBtm = (Bitmap) extras.getParcelable("data");
						ImageUtils.saveBitmap(upImageBtm, imageFileName);
						avatarPath = ImageUtils.picturePath + imageFileName;
						
						// Setting avatarPath fulfils one of the two conditions for Next, so the
						// button state is recomputed at once.
						updateNextState();
						avatarImage.setImageBitmap(upImageBtm);
						avatarPreview.setImageBitmap(upImageBtm);
						
						avatarNameEdit.setFocusable(true);
						avatarNameEdit.requestFocus();
						showCustomDialog();
					}
				}
			} else if (requestCode == Activity_ChooseAreaCode.REQUEST_CODE_AREA) {
				// The chooser is expected to return the chosen area as the serializable
				// "beanAreaCode" extra.
				selectedAreaCode = (BeanAreaCode)data.getSerializableExtra("beanAreaCode");
				areaCodeId = selectedAreaCode.getId();
				areaCodeNumber = selectedAreaCode.getCode();
				areaCodeDisplay = selectedAreaCode.getName() + "(" + selectedAreaCode.getCode() + ")";
				areaCodeText.setText(areaCodeDisplay);
			} else if (requestCode == 1024) {
				// Passes success on to whatever started this screen for a result, then closes.
				this.setResult(RESULT_OK);
				finish();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes from page 1 to page 0 and asks before exit on page 0; false is
		// returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(currentPage != 0) {
				pager.setCurrentItem(--currentPage);
			} else {
				confirmExit();
			}
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		if(currentPage != 0) {
			pager.setCurrentItem(--currentPage);
		} else {
			confirmExit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_1_back:
			confirmExit();
			break;
		case R.id.custom_1_btn_choose:
			ImageUtils.pickImage(this, imageFileName);
			break;
		case R.id.custom_1_btn_next:
			// Goes from 0 to 1, the only forward step, kept in step with setCurrentItem(1).
			++currentPage;
			pager.setCurrentItem(1);
			break;
		case R.id.custom_2_back:
			// Set outright to 0 rather than decremented, so the back arrow always lands on page 0.
			currentPage = 0;
			pager.setCurrentItem(0);
			break;
		case R.id.custom_2_area_code_bg:
			Intent areaCodeIntent = new Intent(this, Activity_ChooseAreaCode.class);
			areaCodeIntent.putExtra("userAreaCodeId", areaCodeId);
			startActivityForResult(areaCodeIntent, Activity_ChooseAreaCode.REQUEST_CODE_AREA);
			break;
		case R.id.custom_2_btn_captcha:
			String phoneString = phoneEdit.getText().toString();
			// An empty phone is checked before the format check so each case shows its own error
			// on the field.
			if(phoneString.length() == 0) {
				phoneEdit.requestFocus();
				phoneEdit.setError(getString(R.string.input_hint_ev, getString(R.string.reset_mobile)));
				return;
			}
			if (!CommonUtils.isPhoneNumber(phoneString)) {
				phoneEdit.requestFocus();
				phoneEdit.setError(getString(R.string.error_phone));
				return;
			}
			// phone is set only here, so submit sends the number from the last accepted code
			// request, not the edit's current text.
			phone = phoneString;
			new CaptchaRequestTask(this, phoneString).execute();
			break;
		case R.id.custom_2_btn_submit:
			String codeString = codeEdit.getText().toString();
			if(codeString.length() == 0) {
				codeEdit.requestFocus();
				codeEdit.setError(getString(R.string.input_hint_ev, getString(R.string.reset_verify)));
				return;
			}
			// The code must be exactly 6 characters; "12345" fails here even though it passed the
			// empty check.
			if (codeString.length() != 6) {
				codeEdit.requestFocus();
				codeEdit.setError(getString(R.string.error_length_help_ev,
						getString(R.string.reset_verify)));
				return;
			}
			String passString = passwordEdit.getText().toString();
			if(passString.length() == 0) {
				passwordEdit.requestFocus();
				passwordEdit.setError(getString(R.string.input_hint_ev, getString(R.string.reset_password)));
				return;
			}
			// Length must be 6 to 16 inclusive: 5 characters fail, 16 pass. This check and the
			// next two all show the same toast.
			if(passString.length() < 6 || passString.length() > 16) {
				ToastUtil.showToast(this, this.getString(R.string.pass_invalid));
				return;
			}
			if (CommonUtils.containsInvalidChars(passString)) {
				ToastUtil.showToast(this, this.getString(R.string.pass_invalid));
				return;
			}
			if (!CommonUtils.isValidPassword(passString)) {
				ToastUtil.showToast(this, this.getString(R.string.pass_invalid));
				return;
			}
			String password2String = passwordConfirmEdit.getText().toString();
			if(password2String.length() == 0) {
				passwordConfirmEdit.requestFocus();
				passwordConfirmEdit.setError(this.getString(R.string.register_password_confirm));
				return;
			} 
			// The confirmation must match character for character; a mismatch puts the error on
			// the confirm field.
			if (!password2String.equals(passString)) {
				passwordConfirmEdit.requestFocus();
				passwordConfirmEdit.setError(this.getString(R.string.pass_distance_error));
				return;
			}
			// The task gets only the activity and avatarPath, so the code, password and referrer
			// travel in these fields; the referrer may be empty.
			verifyCode = codeString;
			password = passString;
			referrer = referrerEdit.getText().toString();
			new AvatarUploadTask(this, avatarPath).execute();
			break;
		default:
			break;
		}
		
	}

}
