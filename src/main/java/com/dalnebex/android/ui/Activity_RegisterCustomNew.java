/*
 * Walks a user through three pager pages: phone and area code, then the SMS code, then avatar,
 * nickname, password and referrer. Next on page 0 checks the phone and hands the pager, send
 * button and page layouts to a TipDialog submit dialog. Later code resends go through
 * CaptchaSendTask with the same views. Next on page 1 runs RegisterStepTask with the phone and
 * code. Submit on page 2 checks the password and then either uploads a cropped avatar or registers
 * directly with a preset avatar code. currentPage is package-visible, and this class itself only
 * lowers or keeps it.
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
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.ViewPagerAdapter;
import com.dalnebex.android.bean.BeanAreaCode;
import com.dalnebex.android.utils.CaptchaSendTask;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.CircleImageView;
import com.dalnebex.android.view.ConfirmDialog;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.EnabledViewPager;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.URLSpanCustom;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class Activity_RegisterCustomNew extends FragmentActivity implements View.OnClickListener {
	/**
	 * Shared with the two-page screen, so both log under the same tag.
	 */
	String logTag = "Activity_RegisterCustom";
	ProgressDialog progressDialog;
	EnabledViewPager pager;

	private View firstPage;
	private RelativeLayout backLayout;
	private RelativeLayout areaCodeLayoutFirst;
	Button firstNextButton;
	private EditText firstPhoneEdit;
	private LinearLayout nextPhoneLayout;
	private TextView firstAreaLabel;
	private TextView phoneLabel;
	private RelativeLayout phoneCardLayout;
	private LinearLayout secondLayoutBack;

	/***第二子页面**/
	private View secondPage;
	private RelativeLayout nicknameLayout;
	private TextView areaCodeText;
	EditText codeEdit;
	private Button sendCodeButton, chooseAvatarButton;
	ImageView clearPhoneImage;
	Button nextStepButton;
	Button submitButton;
	private EditText nicknameEdit, passwordEdit, referrerEdit;
	ImageView clearNicknameImage;
	private TextView agreementText;
	private CircleImageView avatarView;
	String phone, password, referrer;
	String defaultAreaCode = "002001";
	
	/**
	 * Preset avatar codes; pickRandomAvatar maps each one to its own drawable.
	 */
	private String[] avatarCodes = {"999001", "999002", "999003"};

	private View thirdPage;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pages = new ArrayList<View>();
	private BeanAreaCode selectedAreaCode;
	String areaCodeDisplay = "中国大陆(+86)";
	String areaCodeNumber = "+86";
	/**
	 * Read from the "cus_welcome" extra; "1" turns the page-0 back button into a jump to
	 * MainActivity.
	 */
	private String welcomeFlag;
	private String avatarCode;
	private String avatarPath = "";
	String nickname = "";
	int currentPage = 0;
	/**
	 * Set to 1 by the page-0 Next and to 2 by the page-1 resend before it is passed on, so the
	 * receiver can tell which page asked for the code.
	 */
	private int verifyTick;
	private int areaCodeId = 1;
	int registerFrom;
	private TextWatcher fieldWatcher = new CaptchaInputWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		pager = (EnabledViewPager) findViewById(R.id.register_pager);

		firstPage = getLayoutInflater().inflate(
				R.layout.activity_register_custom_page_1, null);
		initFirstPage();
		// Pager order follows the pages list, not the layout names: the page_3 layout is position
		// 1 and page_2 is position 2.
		secondPage = getLayoutInflater().inflate(
				R.layout.activity_register_custom_page_3, null);
		initSecondPage();
		thirdPage = getLayoutInflater().inflate(
				R.layout.activity_register_custom_page_2, null);
		initThirdPage();
		
		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);
		pagerAdapter = new ViewPagerAdapter(pages);
		pager.setAdapter(pagerAdapter);

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("请稍等..");
		// Both extras are read once here; registerFrom defaults to 0 when absent.
		welcomeFlag = this.getIntent().getStringExtra("cus_welcome");
		registerFrom = this.getIntent().getIntExtra("registerFrom", 0);
		
	}

	private void initFirstPage() {
		backLayout = (RelativeLayout) firstPage
				.findViewById(R.id.register_first_bt_back);
		firstNextButton = (Button) firstPage
				.findViewById(R.id.register_first_bt_next);
		firstPhoneEdit = (EditText) firstPage
				.findViewById(R.id.register_first_ed_phone);
		areaCodeLayoutFirst = (RelativeLayout) firstPage
				.findViewById(R.id.register_first_layout_area_code);
		firstAreaLabel = (TextView) firstPage
				.findViewById(R.id.register_first_tv_area_code);
		// Starts with the default +86 label; a chooser result replaces it.
		firstAreaLabel.setText(areaCodeDisplay);

		areaCodeLayoutFirst.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// Page 0 has its own phone watcher; page 1's code edit shares fieldWatcher.
		firstPhoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
		firstNextButton.setOnClickListener(this);
	}
	
	private void initSecondPage() {
		secondLayoutBack = (LinearLayout)secondPage.findViewById(R.id.register_page_3_lenear_layout);
		nextPhoneLayout = (LinearLayout)secondPage.findViewById(R.id.register_fenth_ll_second_phone);
		phoneCardLayout = (RelativeLayout)secondPage.findViewById(R.id.register_page_3_rl_phone_content);
		phoneLabel = (TextView)secondPage.findViewById(R.id.register_fenth_tv_phone_display);
		areaCodeText = (TextView)secondPage.findViewById(R.id.register_fenth_tv_code_display);
		codeEdit = (EditText)secondPage.findViewById(R.id.custom_2_captcha);
		clearPhoneImage = (ImageView)secondPage.findViewById(R.id.register_page_3_iv_clear);
		sendCodeButton = (Button)secondPage.findViewById(R.id.custom_2_btn_captcha);
		nextStepButton = (Button)secondPage.findViewById(R.id.register_page_3_bt_next);
		
		phoneCardLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
		clearPhoneImage.setOnClickListener(this);
		codeEdit.addTextChangedListener(fieldWatcher);
	}

	private void initThirdPage() {
		nicknameLayout = (RelativeLayout) thirdPage
				.findViewById(R.id.custom_2_nick_default);
		chooseAvatarButton = (Button) thirdPage
				.findViewById(R.id.custom_2_avatar);
		nicknameEdit = (EditText) thirdPage
				.findViewById(2131232065);
		clearNicknameImage = (ImageView) thirdPage
				.findViewById(R.id.custom_2_clear_nick);
		passwordEdit = (EditText) thirdPage.findViewById(2131232067);
		referrerEdit = (EditText) thirdPage
				.findViewById(2131232068);
		submitButton = (Button) thirdPage.findViewById(2131232069);
		avatarView = (CircleImageView) thirdPage.findViewById(R.id.custom_2_iv_avatar);

		nicknameEdit.addTextChangedListener(new NicknameInputWatcher(this));
		nicknameLayout.setOnClickListener(this);
		chooseAvatarButton.setOnClickListener(this);
		clearNicknameImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Submit starts disabled; nothing in this class enables it, so a watcher has to.
		submitButton.setEnabled(false);

		agreementText = (TextView) thirdPage.findViewById(2131232070);
		String url = "file:///android_asset/aboutus.html";
		URLSpanCustom span = new URLSpanCustom(url, this.getString(R.string.main_about_service_protocol));
		SpannableString spannbleStr = new SpannableString(getString(R.string.register_protocol_confirmed));
		spannbleStr.setSpan(span, 0, spannbleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannbleStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.shop_item_store_title)), 0, spannbleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Colour and 1.1× size cover the whole agreement string, like the link span.
		spannbleStr.setSpan(new RelativeSizeSpan(1.1f), 0, spannbleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementText.append(spannbleStr);
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void showCustomDialog() {

		DialogBuilder builder = new DialogBuilder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.dialog_custom_view, null);

		builder.setCustomView(contentView);
		TipDialog tipDialog = builder.build();
		tipDialog.show();
		tipDialog.dismiss();

	}

	private void confirmExit() {
		ConfirmDialog.showExitDialog(this, R.string.register_confirm_exit);
	}

	public void pickRandomAvatar() {
		// nextInt(3) gives 0, 1 or 2, e.g. 1 selects "999002" and the second pig drawable.
		// avatarCode stays null until this runs.
		int i = new Random().nextInt(avatarCodes.length);
		avatarCode = avatarCodes[i];
		if("999001".equals(avatarCode)) {
			avatarView.setImageResource(R.drawable.icon_avatar_pig1);
		} else if("999002".equals(avatarCode)) {
			avatarView.setImageResource(R.drawable.icon_avatar_pig2);
		} else if("999003".equals(avatarCode)) {
			avatarView.setImageResource(R.drawable.icon_avatar_pig3);
		}
		
	}

	/** 下一步操作 **/
	public void onNextClick(View v) {
		// areaCodeText holds the phone number on page 1 (set by the page-0 Next), so this reads
		// the phone, not the area code.
		String phone = areaCodeText.getText().toString();
		String captcha = codeEdit.getText().toString();

		// Only emptiness is checked here, with no 6-character rule; the task gets the code as
		// typed.
		if (captcha.length() == 0) {
			codeEdit.requestFocus();
			codeEdit.setError(getString(R.string.input_hint_ev,
					getString(R.string.reset_verify)));
			return;
		}
		new RegisterStepTask(this, phone, captcha).execute();

	}

	private String imageFileName = "userImage.jpg";

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug(logTag, requestCode + "--------------onActivityResult--------------" + resultCode);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 111) { // 拍照
				Uri phoneUri = Uri.fromFile(new File(ImageUtils.picturePath	+ imageFileName));
				ImageUtils.cropImage(this, phoneUri);
			} else if (requestCode == 112) { // 相册
				Uri phoneUri = data.getData();
				ImageUtils.cropImage(this, phoneUri);
			} else if (requestCode == 113) { // 开始裁剪
				Uri phoneUri = null;

				phoneUri = data.getData();
				ImageUtils.cropImage(this, phoneUri);
			} else if (requestCode == 114) { // 裁剪完毕
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap upImageBtm = (Bitmap) extras.getParcelable("data");
						ImageUtils.saveBitmap(upImageBtm, imageFileName);
						// The saved path decides at submit time between uploading this image and
						// sending the preset avatarCode.
						avatarPath = ImageUtils.picturePath + imageFileName;

						avatarView.setImageBitmap(upImageBtm);

						nicknameEdit.setFocusable(true);
						nicknameEdit.requestFocus();
						showCustomDialog();
					}
				}
			} else if (requestCode == Activity_ChooseAreaCode.REQUEST_CODE_AREA) {
				selectedAreaCode = (BeanAreaCode) data.getSerializableExtra("beanAreaCode");
				areaCodeId = selectedAreaCode.getId();
				areaCodeNumber = selectedAreaCode.getCode();
				areaCodeDisplay = selectedAreaCode.getName() + "("	+ selectedAreaCode.getCode() + ")";
				// Only the page-0 label is updated; page 1 gets areaCodeNumber when page-0 Next is
				// pressed.
				firstAreaLabel.setText(areaCodeDisplay);
			} else if (requestCode == 1024) {
				this.setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (currentPage != 0) {
			pager.setCurrentItem(--currentPage);
		} else {
			confirmExit();
		}
	}

	//处理UI响应 
	@Override
	public void onClick(View v) {
		String areaPhone;
		Intent areaCodeIntent;
		switch (v.getId()) {

		case R.id.register_first_bt_next : //提交手机验证码
			verifyTick = 1;
			// The phone is checked for emptiness and then format; each failure keeps page 0 and
			// shows a toast.
			areaPhone = firstPhoneEdit.getText().toString();
			if (areaPhone.length() == 0) {
				firstPhoneEdit.requestFocus();
				ToastUtil.showToast(this, this.getString(2131034248));
				return;
			}
			if (!CommonUtils.isPhoneNumber(areaPhone)) { // 是否有效手机号码
				firstPhoneEdit.requestFocus();
				ToastUtil.showToast(this, this.getString(2131034252));
				return;
			}
			phone = areaPhone;
			TipDialog.newBuilder(this).showSubmitDialog(pager, this, sendCodeButton, areaCodeNumber, areaPhone, logTag, verifyTick, secondLayoutBack, nextPhoneLayout).show();
			// phoneLabel gets the area code number and areaCodeText the phone, and later steps
			// read the phone back from areaCodeText.
			phoneLabel.setText(areaCodeNumber);
			areaCodeText.setText(phone);
			break;
		case R.id.register_first_layout_area_code: //第一页区号选择
			areaCodeIntent = new Intent(this, Activity_ChooseAreaCode.class);
			areaCodeIntent.putExtra("userAreaCodeId", areaCodeId);
			startActivityForResult(areaCodeIntent, Activity_ChooseAreaCode.REQUEST_CODE_AREA);
			break;

		case R.id.custom_2_btn_captcha: //获取手机验证码,第二页
			verifyTick = 2;
			String areaCodePhone = areaCodeText.getText().toString();
			// A resend uses the phone already shown on page 1, not the page-0 edit, with
			// areaCodeNumber as chosen then.
			new CaptchaSendTask(pager, this, sendCodeButton, areaCodeNumber, areaCodePhone, logTag, verifyTick, secondLayoutBack, nextPhoneLayout).execute();
			break;

		case R.id.register_page_3_iv_clear: //清空手机
			// The clear icon on page 1 empties the code edit.
			codeEdit.setText("");
			codeEdit.findFocus();
			break;
		case R.id.register_page_3_bt_next: //下一页
			onNextClick(v);
			break;
		case R.id.register_page_3_rl_phone_content:
			// Tapping the phone card steps back one page, e.g. from 1 to 0.
			currentPage--;
			pager.setCurrentItem(currentPage);
			break;
		case R.id.register_first_bt_back: //退出
			// Only the exact flag "1" takes the MainActivity path and records ".from_to_main" as
			// 1; any other or missing value asks before exit.
			if(StringUtils.isNotEmpty(welcomeFlag) && "1".equals(welcomeFlag)) {
				PreferenceUtils.putInt(this, ".from_to_main", 1);
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				confirmExit();
			}
			break;
			
		case R.id.custom_2_nick_default: //第三页
			currentPage = currentPage + 1 - 1;
			pager.setCurrentItem(currentPage);
			break;
		case R.id.custom_2_avatar:
			ImageUtils.pickImage(this, imageFileName);
			break;
		case R.id.custom_2_clear_nick:
			nicknameEdit.setText("");
			nicknameEdit.findFocus();
			break;

		case 2131232069:
			
			// Same password rules as the two-page screen: non-empty, 6 to 16 characters, then two
			// CommonUtils checks, all ending in the same toast. There is no confirm field here.
			String passString = passwordEdit.getText().toString();
			if (passString.length() == 0) {
				passwordEdit.requestFocus();
				ToastUtil.showToast(this, this.getString(2131034246));
				return;
			}
			if (passString.length() < 6 || passString.length() > 16) {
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

			// Stored in fields because the upload task receives only the activity and the path.
			password = passString;
			
			referrer = referrerEdit.getText().toString();

			// A blank path, e.g. "" or "  ", means no avatar was cropped, so registration goes
			// straight through with the preset avatarCode. nickname is package-visible and is sent
			// with whatever value it holds then.
			if (avatarPath != null && avatarPath.trim().length() != 0) {
				new RegisterNewAvatarUploadTask(this, this.avatarPath).execute();
			} else {
				new RegisterNewSubmitTask(this, phone, nickname,
						password, avatarCode, defaultAreaCode, areaCodeNumber, referrer).execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The code countdown is static in CaptchaSendTask; a closed screen stops its own.
		CaptchaSendTask.cancelCountdown(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same page stepping as onBackPressed; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentPage != 0) {
				pager.setCurrentItem(--currentPage);
			} else {
				confirmExit();
			}
		}
		return false;
	}
}
