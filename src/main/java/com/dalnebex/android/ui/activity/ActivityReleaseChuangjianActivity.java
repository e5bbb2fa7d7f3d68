/*
 * Drives a form for creating an activity: date and time pickers, choices from the
 * WheelPickerActivity base for city, company and a count, a free-text description, and a photo
 * grid filled from the camera or gallery. onCreate builds the picture lists, the adapter and the
 * pickers before initViews binds the views, because initViews hands the adapter and list to the
 * grid. Photo sources are launched with startActivityForResult, and onActivityResult appends to or
 * removes from the three picture lists and refreshes the adapter. capturePath and pictureUuid
 * survive recreation through the saved-state bundle, and the camera target is also written to
 * preferences, which onDestroy clears.
 */
package com.dalnebex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityDetail;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.editcard.PhotoGridAdapter;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.ui.editcard.StringTriple;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;
import com.dalnebex.android.view.ConfirmDialog;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.view.TipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

@Deprecated
public class ActivityReleaseChuangjianActivity extends WheelPickerActivity {
	private LinearLayout timeLayout, typeLayout, addressLayout;
	EditText resvCountEdit, activityNameEdit, startDateEdit, endDateEdit, cityEdit;
	EditText startTimeEdit, endTimeEdit, descriptionEdit, addressEdit, publishWordEdit;
	ActivityDetail activityDetail;
	private MyGridView pictureGrid;
	private PhotoGridAdapter pictureAdapter;
	EditText activityTypeEdit, companyEdit;
	/**
	 * Each camera or gallery result appends one entry to each of pictureItems, picturePaths and
	 * pictureUuids. A mode-1 preview result removes one entry from each list; other modes remove
	 * only from pictureItems.
	 */
	List<PictureItem> pictureItems;
	List<String> picturePaths;
	List<String> pictureUuids;
	TextView countText;
	private Button submitButton;
	/**
	 * These codes route onActivityResult, which also checks
	 * Activity_OpenMarketActivity.REQUEST_OPEN_MARKET, so none of them may equal that value.
	 */
	private int REQUEST_PICK_IMAGE_OLD = 100;
	private int REQUEST_CAPTURE_IMAGE = 101;
	int REQUEST_PICTURE_PREVIEW = 102;
	private int REQUEST_PICK_IMAGE_DOC = 104;
	int REQUEST_ACTIVITY_TYPE = 105, REQUEST_FINISH = 106;
	private final int ID_A = 200, ID_B = 300, ID_C = 400;
	boolean firstLoad = true;
	/**
	 * Set to picturePaths.size() after each add and decremented by a mode-1 preview removal;
	 * takePhoto stores it in preferences next to the capture path.
	 */
	private int pictureCount = 0;
	/**
	 * Both are set before the camera or picker is launched and read back in onActivityResult, so
	 * onSaveInstanceState keeps them in case the activity is recreated while the other app is in
	 * front.
	 */
	private String capturePath = "", pictureUuid = "";
	
	// 日期对话框相关
	DatePickerDialog startDatePicker = null, endDatePicker = null;
	String startDate = "", endDate = "";
	
	// 时间对话框相关
	TimePickerDialog startTimePicker = null, endTimePicker = null;
	String startTime = "", endTime = "";
	
	/**
	 * The listeners are field initializers, so they already exist when onCreate calls initViews to
	 * attach them.
	 */
	View.OnClickListener clickListener = new ReleaseClickListener(this);
	
	// 日期设置监听器
	DatePickerDialog.OnDateSetListener startDateListener =
			new ReleaseStartDateSetListener(this);

	// 日期设置监听器
	DatePickerDialog.OnDateSetListener endDateListener =
			new ReleaseEndDateSetListener(this);
	
	// 时间设置监听器
	TimePickerDialog.OnTimeSetListener startTimeListener =
			new ReleaseTimeSetListener(this);
	
	// 时间设置监听器
	TimePickerDialog.OnTimeSetListener endTimeListener =
			new ReleaseEndTimeListener(this);

	/**
	 * 初始化输入框事件
	 */
	private void initViews() {
		activityNameEdit =
				(EditText) findViewById(2131230810);
		activityTypeEdit =
				(EditText) findViewById(R.id.edit_activity_type);
		typeLayout =
				(LinearLayout) findViewById(R.id.layout_activity_type);
		timeLayout =
				(LinearLayout) findViewById(R.id.layout_start_time);
		companyEdit =
				(EditText) findViewById(R.id.edit_company_name);
		startDateEdit =
				(EditText) findViewById(R.id.edit_start_date);
		startTimeEdit =
				(EditText) findViewById(R.id.edit_start_time);
		endDateEdit =
				(EditText) findViewById(R.id.edit_end_date);
		endTimeEdit =
				(EditText) findViewById(R.id.edit_end_time);
		cityEdit =
				(EditText) findViewById(R.id.edit_area_name);
		addressLayout =
				(LinearLayout) findViewById(R.id.layout_area_name);
		// These date, time, type, city, area and company views and layouts all share the single
		// clickListener instance.
		startDateEdit.setOnClickListener(clickListener);
		startTimeEdit.setOnClickListener(clickListener);
		endDateEdit.setOnClickListener(clickListener);
		endTimeEdit.setOnClickListener(clickListener);
		typeLayout.setOnClickListener(clickListener);
		activityTypeEdit.setOnClickListener(clickListener);
		timeLayout.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		cityEdit.setOnClickListener(clickListener);
		companyEdit.setOnClickListener(clickListener);
		addressEdit =
				(EditText) findViewById(R.id.edit_linkman);
		descriptionEdit =
				(EditText) findViewById(R.id.edit_desc);
		resvCountEdit =
				(EditText) findViewById(R.id.edit_theme);
		resvCountEdit.setOnClickListener(clickListener);
		pictureGrid =
				(MyGridView) findViewById(R.id.grid_picture);
		// pictureAdapter was created in onCreate before initViews runs, so it is already set when
		// handed to the grid.
		pictureGrid.setAdapter(pictureAdapter);
		publishWordEdit =
				(EditText) findViewById(R.id.edit_phone);
		submitButton =
				(Button) findViewById(R.id.btn_submit);
		countText =
				(TextView) findViewById(R.id.text_desc_count);
		// The counter starts at zero through the desc_count format; ReleaseDescriptionWatcher
		// receives this activity for later updates.
		countText.setText(String.format(getString(R.string.desc_count), 0));
		descriptionEdit.addTextChangedListener(new ReleaseDescriptionWatcher(this));
		submitButton.setOnClickListener(new ReleaseSubmitListener(this));
		pictureGrid.setOnItemClickListener(new ReleasePictureClickListener(this));
		// pictureItems is still empty here, because onCreate has just created it.
		pictureAdapter.setPhotos(pictureItems);
		pictureAdapter.notifyDataSetChanged();
	}

	final void showPhotoSourceDialog() {
		DialogBuilder builder = TipDialog.createBuilder(this);
		// Each of the three dialog buttons gets its own listener that holds this activity.
		builder.setPositiveListener(new ReleaseDialogListener(this));
		builder.setNegativeListener(new ReleaseDialogConfirmListener(this));
		builder.setNeutralListener(new ReleaseDialogCancelListener(this));
		builder.showCancelDialog().show();
	}
	
	/**
	 * 页面回退
	 */
	private void showExitDialog() {
		ConfirmDialog.showExitDialog(this, R.string.exit_release);
	}
	
	/**
	 * 调用相机拍照
	 */
	final void takePhoto() {
		// The random name is appended to path with no separator added, so the photo lands inside
		// the directory only if ImageUtils.picturePath ends with one.
		String path = ImageUtils.picturePath;
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			pictureUuid = UUID.randomUUID().toString() + ".jpg";
			file = new File(path + pictureUuid);
			capturePath = file.getPath();
			// The target path and current count also go to preferences; onDestroy resets both
			// entries.
			PreferenceUtils.save(this, "img_path",  path+pictureUuid);
			PreferenceUtils.save(this, "img_number",  pictureCount);
			// With EXTRA_OUTPUT the camera writes the image to this file, so the capture branch of
			// onActivityResult reads capturePath instead of the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
		} catch (Exception ex) {
			Logger.error("ActivityReleaseChuangjianActivity", ex.getMessage(), ex);
		}
	}
	
	/**
	 * 调用相册挑选照片
	 */
	final void pickPhoto() {
		// Below API 19 the picker uses ACTION_GET_CONTENT, and its result is resolved through the
		// MediaStore DATA column; from API 19 it uses ACTION_OPEN_DOCUMENT, resolved through
		// ImageUtils.getPathFromUri. A fresh pictureUuid is drawn in both cases and later becomes
		// the item's thumbnail name.
		if (Build.VERSION.SDK_INT < 19) {
			Intent intent = new Intent();
			intent.setType("image/*");
			pictureUuid = UUID.randomUUID().toString() + ".jpg";
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, REQUEST_PICK_IMAGE_OLD);
		} else {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			pictureUuid = UUID.randomUUID().toString() + ".jpg";
			startActivityForResult(intent, REQUEST_PICK_IMAGE_DOC);
		}
	}

	@Override
	public void onCitySelected(StringTriple city) {
		super.onCitySelected(city);
		// After the base class call, a null choice changes nothing; the triple's second part is
		// shown and its first part is stored as the city code.
		if (city == null) {
			return;
		}
		cityEdit.setText(city.getSecond());
		activityDetail.setActivityCityCode(city.getFirst());
	}

	@Override
	public void onStringSelected(String selectedText) {
		super.onStringSelected(selectedText);
		// The "我的公司" entry copies the session user's company name only when it is non-empty; any
		// other entry opens Activity_OpenMarketActivity, whose text returns under
		// REQUEST_OPEN_MARKET.
		if ("我的公司".equals(selectedText)) {
			UserInfo userInfo = UserSession.getUserInfo(this);
			if (userInfo != null
					&& StringUtils.isNotEmpty(userInfo
							.getCompanyName())) {
				companyEdit.setText(userInfo
						.getCompanyName());
			}
		} else {
			Intent intent = new Intent(this, Activity_OpenMarketActivity.class);
			startActivityForResult(intent, Activity_OpenMarketActivity.REQUEST_OPEN_MARKET);
		}
	}

	@Override
	public void onSelectedText(String selectedText) {
		super.onSelectedText(selectedText);
		// The picked text goes into resvCountEdit, which is bound to the edit_theme view.
		resvCountEdit.setText(selectedText);
	}
	
	/**
	 * Prefixes "0" only to one-character strings, for example "7" becomes "07" while "12" stays
	 * the same; null and empty input are returned unchanged.
	 */
	public String padZero(String input) {
		if (input == null) {
			return input;
		} else {
			String result = input;
			if (input.length() == 1) {
				result = "0" + input;
			}
			return result;
		}
	}
	
	/**
	 * 接收图片选择的结果
	 */
	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("ActivityReleaseChuangjianActivity", requestCode+"--------------onActivityResult--------------"+resultCode);
		// Results other than RESULT_OK, such as a cancelled pick, skip every branch, so the
		// picture lists stay unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAPTURE_IMAGE) {
				/* 照相 */
				picturePaths.add(capturePath);
				pictureUuids.add(pictureUuid);
				pictureCount = picturePaths.size();
				PictureItem item = new PictureItem();
				item.setUrl(capturePath);
				// The thumbnail path is only the random file name, not a full path.
				item.setThumbnailPath(pictureUuid);
				pictureItems.add(item);
				pictureAdapter.setPhotos(pictureItems);
				pictureAdapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_PICK_IMAGE_OLD) {
				/* 适用于Android4.4以下版本 */
				Uri uri = data.getData();
				if (uri != null) {
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
						// The DATA column holds the file path; if the column is missing,
						// getColumnIndexOrThrow throws, the catch logs it and nothing is added.
						Cursor actualimagecursor = managedQuery(uri,proj,null,null,null);
						int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						actualimagecursor.moveToFirst();
						String actual_image_path = actualimagecursor.getString(actual_image_column_index);
						picturePaths.add(actual_image_path);
						pictureUuids.add(pictureUuid);
						pictureCount = picturePaths.size();
						PictureItem item = new PictureItem();
						item.setUrl(actual_image_path);
						item.setThumbnailPath(pictureUuid);
						pictureItems.add(item);
						pictureAdapter.setPhotos(pictureItems);
						pictureAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Logger.error("ActivityReleaseChuangjianActivity", e.getMessage(), e);
					}
				}
			} else if (requestCode == REQUEST_PICK_IMAGE_DOC) {
				/* 适用于Android4.4以上版本 */
				Uri uri = data.getData();
				if (uri != null) {
					try {
						// Media documents are looked up in the MediaStore; other providers are copied
						// under ImageUtils.picturePath. When neither works, nothing is added.
						String actual_image_path = ImageUtils.getPathFromUri(this, uri);
						if (StringUtils.isEmpty(actual_image_path)) {
							return;
						}
						picturePaths.add(actual_image_path);
						pictureUuids.add(pictureUuid);
						pictureCount = picturePaths.size();
						PictureItem item = new PictureItem();
						item.setUrl(actual_image_path);
						item.setThumbnailPath(pictureUuid);
						pictureItems.add(item);
						pictureAdapter.setPhotos(pictureItems);
						pictureAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Logger.error("ActivityReleaseChuangjianActivity", e.getMessage(), e);
					}
				}
			} else if (requestCode == REQUEST_PICTURE_PREVIEW) {
				// Mode 1 (the default) also removes the picture from the path and uuid lists,
				// at `pos` when the path there matches, else at the first matching path. Other
				// modes remove only the grid item at `pos`.
				int mode = data.getIntExtra(".picture_mode", 1);
				int pos = data.getIntExtra("picture_position", 0);
				if (mode == 1) {
					String path = data.getStringExtra(".picture_path");
					// Example: with picturePaths [a, b, c], pos 1 and path "b", index is 1; with
					// pos 1 and path "c", indexOf gives 2.
					int index = pos < picturePaths.size() && path != null && path.equals(picturePaths.get(pos))
							? pos : picturePaths.indexOf(path);
					picturePaths.remove(index);
					pictureUuids.remove(index);
					pictureCount -= 1;
				}
				pictureItems.remove(pos);
				pictureAdapter.setPhotos(pictureItems);
				pictureAdapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_ACTIVITY_TYPE) {
				String typeName = data.getStringExtra("activity_type");
				String typeCode = data.getStringExtra("activity_type_code");
				// Both the type name and its code go into activityDetail, and only the name is
				// shown.
				activityDetail.setActivityType(typeName);
				activityDetail.setActivityTypeCode(typeCode);
				activityTypeEdit.setText(typeName);
			} else if (requestCode == REQUEST_FINISH) {
				// A REQUEST_FINISH result closes this form as well.
				finish();
			} else if(requestCode == Activity_OpenMarketActivity.REQUEST_OPEN_MARKET){
				String market = data.getStringExtra("OpenMarket");
				companyEdit.setText(market);
			}
		}
	}

	@Override
	public void onBackClick(View view) {
		// The back button in the title and the system back key both ask for confirmation before
		// leaving.
		showExitDialog();
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.view_tab_release_chuangjian);
		setTitle(R.string.main_release);
		// The lists and the adapter must exist before initViews, which passes them to the grid.
		pictureItems = new ArrayList<PictureItem>();
		pictureAdapter = new PhotoGridAdapter(this);
		picturePaths = new LinkedList<String>();
		pictureUuids = new LinkedList<String>();
		// Restoring the pending capture target lets a camera result that arrives after recreation
		// still find its file.
		if (arg0 != null) {
			String savedPath = arg0.getString("current_image_path");
			String savedName = arg0.getString("current_image_name");
			if (savedPath != null) {
				capturePath = savedPath;
			}
			if (savedName != null) {
				pictureUuid = savedName;
			}
		}
		// 初始化日期数据
		Calendar instance = Calendar.getInstance();
		// Both date pickers open on the current date; the time pickers below open at 00:00 in
		// 24-hour mode.
		startDatePicker = new DatePickerDialog(this, startDateListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), 
				instance.get(Calendar.DAY_OF_MONTH));
		endDatePicker = new DatePickerDialog(this, endDateListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), 
				instance.get(Calendar.DAY_OF_MONTH));
		// 初始化时间数据
		startTimePicker = new TimePickerDialog(this, startTimeListener, 0, 0, true);
		endTimePicker = new TimePickerDialog(this, endTimeListener, 0, 0, true);
		// 初始化布局控件和数据
		if (activityDetail == null) {
			// onCitySelected and the type result write into this object, so it must exist before
			// any picker returns.
			activityDetail = new ActivityDetail();
		}
		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones onCreate reads back.
		outState.putString("current_image_path", capturePath);
		outState.putString("current_image_name", pictureUuid);
	}

	@Override
	public void onDestroy() {
		// Resets the preference entries that takePhoto writes.
		PreferenceUtils.save(this, "img_path",  null);
		PreferenceUtils.save(this, "img_number",  0);
		super.onDestroy();
	}
}
