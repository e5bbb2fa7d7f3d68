/*
 * Edits an existing activity. onCreate builds the date and time dialogs and the picture grid, then
 * starts a LoadActivityDetailTask when an activity id is passed in, and showActivityDetail copies
 * an ActivityDetail into the form. Pictures come from the camera (takePhoto) or from a picker
 * (pickPhoto). Their results arrive in onActivityResult, which appends to imageItems, the list the
 * grid adapter shows, and to the parallel capturedImagePaths and capturedImageNames lists. The
 * pending capture path and name survive recreation through onSaveInstanceState, and the camera
 * preference entries written by takePhoto are reset in onDestroy.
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
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityDetail;
import com.dalnebex.android.bean.Publisher;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.editcard.PhotoGridAdapter;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.view.TipDialog;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 主页 - 活动管理 - 活动管理修改
 * 
 */
@Deprecated
public class ActivityManageModifyActivity extends WheelPickerActivity {

	TextView activityNameView;
	TextView activityTypeView;
	private TextView holdCompanyView;
	EditText dateFromEdit;
	EditText dateToEdit;
	EditText timeFromEdit;
	EditText timeToEdit;

	TextView cityView;
	EditText addressEdit;
	EditText introEdit;
	EditText resvCountEdit;
	EditText publishWordEdit;
	private Button submitButton;
	private MyGridView imageGridView;
	private PhotoGridAdapter imageAdapter;

	/**
	 * Pictures shown by the grid: loaded ones first, then the ones added on this screen. The
	 * preview branch of onActivityResult removes from this list by position.
	 */
	List<PictureItem> imageItems;

	private String bigImageUrl;
	private String smallImageUrl;
	private String bigImageId;
	
	/**
	 * capturedImagePaths and capturedImageNames are parallel lists, so index i of each belongs to
	 * the same added picture. Both hold only pictures added on this screen, never loaded ones.
	 */
	List<String> capturedImagePaths;
	List<String> capturedImageNames;
	List<Integer> imageIds;
	List<String> imageUrls;

	private int pictureSpacing;
	private String activityId;

	ActivityDetail activityDetail;

	
	/**
	 * Each request code ties a started activity to its branch in onActivityResult. The two pick
	 * codes differ because the two picker APIs return Uris that are resolved differently.
	 */
	private int REQUEST_PICK_FROM_GALLERY = 100;
	private int REQUEST_CAPTURE = 101;
	int REQUEST_PREVIEW = 102;
	private int REQUEST_PICK_FROM_DOCUMENTS = 104;
	private int REQUEST_ACTIVITY_TYPE = 105;
	private int REQUEST_FINISH = 106;

	private final int RESULT_FIRST = 200;
	private final int RESULT_SECOND = 300;
	private final int RESULT_THIRD = 400;

	// 已添加的照片数
	int imageCount = 0;
	/**
	 * Path and name of the picture being taken or picked. takePhoto and pickPhoto set them before
	 * launching, and the result branches read them when the result returns.
	 */
	private String capturedImagePath = "";
	private String capturedImageName = "";

	// 活动开始日期弹窗
	DatePickerDialog startDatePicker = null;
	// 活动结束日期弹窗
	DatePickerDialog endDatePicker = null;
	// 活动开始日期
	String startDate = "";
	// 活动结束日期
	String endDate = "";

	// 活动开始时间弹窗
	TimePickerDialog startTimePicker = null;
	// 活动结束时间弹窗
	TimePickerDialog endTimePicker = null;
	// 活动开始时间
	String startTime = "";
	// 活动结束时间
	String endTime = "";

	/** 日期、时间和人数输入框点击事件 */
	View.OnClickListener onFieldClickListener = new ManageModifyClickListener(this);

	/** 活动开始日期弹窗点击事件 */
	DatePickerDialog.OnDateSetListener startDateSetListener = new ManageModifyStartDateListener(this);
	/** 活动结束日期弹窗点击事件 */
	DatePickerDialog.OnDateSetListener endDateSetListener = new ManageModifyEndDateListener(this);

	/** 活动开始时间弹窗点击事件 */
	TimePickerDialog.OnTimeSetListener startTimeSetListener = new ManageModifyStartTimeListener(this);
	/** 活动结束时间弹窗点击事件 */
	TimePickerDialog.OnTimeSetListener endTimeSetListener = new ManageModifyEndTimeListener(this);

	/**
	 * Looks up the form views and wires their listeners. The adapter must already exist, since the
	 * grid is bound to it here. The four date and time fields and the count field share one click
	 * listener.
	 */
	private void initViews() {
		activityNameView = (TextView) findViewById(R.id.tv_modify_activity_name);
		activityTypeView = (TextView) findViewById(R.id.tv_modify_activity_type);
		holdCompanyView = (TextView) findViewById(R.id.tv_modify_activity_host);
		dateFromEdit = (EditText) findViewById(R.id.input_modify_activity_start_date);
		timeFromEdit = (EditText) findViewById(R.id.input_modify_activity_start_time);
		dateToEdit = (EditText) findViewById(R.id.input_modify_activity_end_date);
		timeToEdit = (EditText) findViewById(R.id.input_modify_activity_end_time);
		cityView = (TextView) findViewById(R.id.tv_modify_activity_city);

		dateFromEdit.setOnClickListener(onFieldClickListener);
		timeFromEdit.setOnClickListener(onFieldClickListener);
		dateToEdit.setOnClickListener(onFieldClickListener);
		timeToEdit.setOnClickListener(onFieldClickListener);

		addressEdit = (EditText) findViewById(R.id.input_modify_activity_address);
		introEdit = (EditText) findViewById(R.id.input_modify_activity_intro);
		resvCountEdit = (EditText) findViewById(R.id.input_modify_activity_sign_count);
		resvCountEdit.setOnClickListener(onFieldClickListener);

		imageGridView = (MyGridView) findViewById(R.id.gridview_modify_activity_images);
		imageGridView.setAdapter(imageAdapter);

		publishWordEdit = (EditText) findViewById(R.id.input_modify_activity_verb);

		submitButton = (Button) findViewById(R.id.btn_modify_activity_follow);
		submitButton.setText(R.string.btn_ok);
		submitButton.setOnClickListener(new ManageModifySaveListener(ActivityManageModifyActivity.this));

		imageGridView.setOnItemClickListener(new PictureItemClickListener(this));
		// At this point imageItems is still the empty list from onCreate, so the grid starts
		// empty.
		imageAdapter.setPhotos(imageItems);
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * 弹出确认对话框
	 * 
	 */
	final void showPhotoSourceDialog() {
		// Builds a prompt with positive, negative and neutral buttons. Each listener receives this
		// activity, and what each button does is decided in those listener classes.
		DialogBuilder builder = TipDialog.createBuilder(ActivityManageModifyActivity.this);
		builder.setPositiveListener(new ManageModifyPositiveListener(this));
		builder.setNegativeListener(new ManageModifyNegativeListener(this));
		builder.setNeutralListener(new ManageModifyDismissListener(this));
		builder.showCancelDialog().show();
	}

	/**
	 * 显示活动内容
	 * 
	 */
	final void showActivityDetail() {
		if (activityDetail != null) {
			activityNameView.setText(activityDetail.getActivityName());
			holdCompanyView.setText(activityDetail.getActivityHoldComapany());
			activityTypeView.setText(activityDetail.getActivityType());
			cityView.setText(activityDetail.getActivityCity());

			// The code is read by position: characters 0-7 give year, month and day, and 8-11 give
			// the time. For "202403150930", the time text is "09：30" with a full-width colon. The
			// date dialog gets 2024, 2, 15, because DatePickerDialog months are zero-based.
			// updateTime gets 9 and 30. startDate and startTime become "20240315" and "0930". A
			// code shorter than 12 characters throws from substring.
			String startTimeCode = activityDetail.getActivityDateFromCode();
			if (startTimeCode != null) {
				String startTime = CommonUtils.formatDateSlash(startTimeCode);
				String minute = startTimeCode.substring(8, 10);
				String hour = startTimeCode.substring(10, 12);
				dateFromEdit.setText(startTime);
				timeFromEdit.setText(minute + "\uff1a" + hour);

				int year = Integer.parseInt(startTimeCode.substring(0, 4));
				int month = Integer.parseInt(startTimeCode.substring(4, 6)) - 1;
				int day = Integer.parseInt(startTimeCode.substring(6, 8));

				startDatePicker.updateDate(year, month, day);
				startTimePicker.updateTime(Integer.parseInt(minute), Integer.parseInt(hour));

				this.startDate = startTimeCode.substring(0, 8);
				this.startTime = startTimeCode.substring(8, 12);
			}

			// Same positional parsing as the start code, applied to the end dialogs and to endDate
			// and endTime.
			String endTimeCode = activityDetail.getActivityDateToCode();
			if (endTimeCode != null) {
				String endTime = CommonUtils.formatDateSlash(endTimeCode);
				String minute = endTimeCode.substring(8, 10);
				String hour = endTimeCode.substring(10, 12);
				dateToEdit.setText(endTime);
				timeToEdit.setText(minute + "\uff1a" + hour);

				int year = Integer.parseInt(endTimeCode.substring(0, 4));
				int month = Integer.parseInt(endTimeCode.substring(4, 6)) - 1;
				int day = Integer.parseInt(endTimeCode.substring(6, 8));

				endDatePicker.updateDate(year, month, day);
				endTimePicker.updateTime(Integer.parseInt(minute), Integer.parseInt(hour));

				this.endDate = endTimeCode.substring(0, 8);
				this.endTime = endTimeCode.substring(8, 12);
			}

			// An empty address or intro leaves the field as it is rather than clearing it.
			if (StringUtils.isNotEmpty(activityDetail.getActivityAddr())) {
				addressEdit.setText(activityDetail.getActivityAddr());
			}

			if (StringUtils.isNotEmpty(activityDetail.getActivityIntro())) {
				introEdit.setText(activityDetail.getActivityIntro());
			}

			this.bigImageUrl = activityDetail.getActivityBigImgUrl();
			this.smallImageUrl = activityDetail.getActivitySmallImgUrl();
			this.bigImageId = activityDetail.getActivityBigImgId();
			
			// Attachments are parsed only when both URL strings are non-empty; otherwise the grid
			// gets an empty list. In both cases imageItems is replaced, not appended to.
			if (StringUtils.isNotEmpty(this.bigImageUrl) && StringUtils.isNotEmpty(this.smallImageUrl)) {
				imageItems = CommonUtils.parseAttachments(bigImageUrl, smallImageUrl, this.bigImageId);
			} else {
				imageItems = new ArrayList<PictureItem>();
			}
			
			if (imageItems != null) {
				imageAdapter.setPhotos(imageItems);
				imageAdapter.notifyDataSetChanged();
			}

			// Only the first publisher whose account id equals the signed-in account fills the
			// publish word and count. With no match, both fields keep their current text.
			String userId = UserSession.getAccountId(this);
			List<Publisher> publisherList = activityDetail.getPublisherList();
			if (publisherList != null && publisherList.size() != 0) {
				for (int i = 0; i < publisherList.size(); i++) {
					if (userId.equals(publisherList.get(i).getAccountId())) {
						String publishWord = publisherList.get(i).getPublishWord();
						publishWordEdit.setText(publishWord);
						resvCountEdit.setText(publisherList.get(i).getActivityCanResvCnt());
						break;
					}
				}
			}
		}
	}

	/*****************************************
	 * 打开照相机
	 *****************************************/
	final void takePhoto() {
		// The file name is appended to picturePath with no separator. The file therefore lands
		// inside the directory mkdirs creates only when picturePath ends in one.
		String filePath = ImageUtils.picturePath;
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File file = new File(filePath);
			if (!file.exists()) {
				file.mkdirs();
			}

			// A random UUID name keeps each capture from overwriting an earlier one.
			String fileName = UUID.randomUUID().toString();
			capturedImageName = fileName + ".jpg";
			File picture = new File(filePath + capturedImageName);
			capturedImagePath = picture.getPath();

			// The full path and the current picture count are also stored in preferences;
			// onDestroy resets them to null and 0.
			PreferenceUtils.saveValue(this, "img_path", filePath + capturedImageName);
			PreferenceUtils.saveValue(this, "img_number", imageCount);
			// EXTRA_OUTPUT makes the camera write the image to this file. This is why the
			// REQUEST_CAPTURE branch reads capturedImagePath instead of the returned Intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
			startActivityForResult(intent, REQUEST_CAPTURE);
		} catch (Exception e) {
			// Any failure, including having no camera app to start, is logged, and no result will
			// arrive.
			Logger.error("ActivityManageModifyActivity", e.getMessage(), e);
		}
	}

	/*****************************************
	 * 打开本地相册
	 *****************************************/
	final void pickPhoto() {
		// Below API 19 the GET_CONTENT picker is used, and its Uri is resolved through MediaStore.
		// From API 19 the document picker is used, and its Uri is resolved by
		// ImageUtils.getPathFromUri.
		int sdk_version = Build.VERSION.SDK_INT;
		// 4.4之前版本
		if (sdk_version < 19) {
			// 弹出图片选择程序
			Intent intent = new Intent();
			intent.setType("image/*");
			// No file is written under this name; it only becomes the thumbnail path of the picked
			// item.
			String fileName = UUID.randomUUID().toString();
			capturedImageName = fileName + ".jpg";
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, REQUEST_PICK_FROM_GALLERY);
		} else {
			// 启动图库
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			String fileName = UUID.randomUUID().toString();
			capturedImageName = fileName + ".jpg";

			startActivityForResult(intent, REQUEST_PICK_FROM_DOCUMENTS);
		}
	}

	// 参加人数选择时使用的轮选控件
	@Override
	public void onSelectedText(String s) {
		super.onSelectedText(s);
		// The wheel's chosen text goes into the count field as it is, without parsing.
		resvCountEdit.setText(s);
	}

	/**
	 * 上下午日期时间补零
	 */
	public String padTwoDigits(String str) {
		String result;

		// Example: "7" becomes "07". "12", "" and null come back unchanged, and longer strings are
		// not shortened.
		if (str != null && str.length() == 1) {
			result = "0" + str;
		} else {
			result = str;
		}

		return result;
	}

	/**
	 * 处理拍照、选图、预览和活动类型选择的返回结果
	 */
	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Logger.debug("ActivityManageModifyActivity", requestCode + "--------------onActivityResult--------------" + resultCode);
		// Results other than RESULT_OK are ignored for every request code, so a cancelled camera
		// or picker adds nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAPTURE) {
				// The path comes from the field set by takePhoto, or restored in onCreate after
				// recreation.
				capturedImagePaths.add(capturedImagePath);
				capturedImageNames.add(capturedImageName);
				// imageCount follows the size of capturedImagePaths, so it counts only pictures
				// added on this screen.
				imageCount = capturedImagePaths.size();

				PictureItem item = new PictureItem();
				item.setUrl(capturedImagePath);
				item.setThumbnailPath(capturedImageName);
				imageItems.add(item);

				imageAdapter.setPhotos(imageItems);
				imageAdapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_PICK_FROM_GALLERY) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
						// The DATA column of the first row holds the file path, and managedQuery
						// ties the cursor's lifetime to this activity. A missing column or an
						// empty cursor throws into the catch, and nothing is added.
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String imagePath = cursor.getString(column_index);

						capturedImagePaths.add(imagePath);
						capturedImageNames.add(capturedImageName);
						imageCount = capturedImagePaths.size();

						PictureItem item = new PictureItem();
						item.setUrl(imagePath);
						item.setThumbnailPath(capturedImageName);
						imageItems.add(item);

						imageAdapter.setPhotos(imageItems);
						imageAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Logger.error("ActivityManageModifyActivity", e.getMessage(), e);
					}
				}
			} else if (requestCode == REQUEST_PICK_FROM_DOCUMENTS) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						// Media documents are looked up in the MediaStore; other providers are copied
						// under ImageUtils.picturePath. When neither works, nothing is added.
						String imagePath = ImageUtils.getPathFromUri(this, uri);
						if (StringUtils.isEmpty(imagePath)) {
							return;
						}

						capturedImagePaths.add(imagePath);
						capturedImageNames.add(capturedImageName);
						imageCount = capturedImagePaths.size();

						PictureItem item = new PictureItem();
						item.setUrl(imagePath);
						item.setThumbnailPath(capturedImageName);
						imageItems.add(item);

						imageAdapter.setPhotos(imageItems);
						imageAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Logger.error("ActivityManageModifyActivity", e.getMessage(), e);
					}
				}
			} else if (requestCode == REQUEST_PREVIEW) {
				// Mode defaults to 1 when absent, and only mode 1 touches the local lists. Added
				// pictures follow the loaded ones, so the entry at `position` less the number of
				// loaded pictures is removed when its path matches, else the first matching path.
				// The returned path must be present in capturedImagePaths: indexOf gives -1
				// otherwise, and remove(-1) throws.
				int mode = data.getIntExtra(".picture_mode", 1);
				// Example: 3 loaded and 2 added pictures make 5 items. A preview of position 4
				// gives pathIndex 4 - (5 - 2) = 1, the second added picture.
				int position = data.getIntExtra("picture_position", 0);

				if (mode == 1) {
					String capturedImagePath = data.getStringExtra(".picture_path");
					int pathIndex = position - (imageItems.size() - capturedImagePaths.size());
					if (pathIndex < 0 || pathIndex >= capturedImagePaths.size() || capturedImagePath == null
							|| !capturedImagePath.equals(capturedImagePaths.get(pathIndex))) {
						pathIndex = capturedImagePaths.indexOf(capturedImagePath);
					}
					capturedImagePaths.remove(pathIndex);
					capturedImageNames.remove(pathIndex);
					imageCount--;
				}

				// The grid item is removed whatever the mode, so a mode other than 1 drops an item
				// without touching the parallel lists.
				imageItems.remove(position);
				imageAdapter.setPhotos(imageItems);
				imageAdapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_ACTIVITY_TYPE) {
				String activityType = data.getStringExtra("activity_type");
				String activityTypeCode = data.getStringExtra("activity_type_code");

				// activityDetail is non-null here because onCreate creates an empty one before any
				// result can arrive.
				activityDetail.setActivityType(activityType);
				activityDetail.setActivityTypeCode(activityTypeCode);
				activityTypeView.setText(activityType);
			} else if (requestCode == REQUEST_FINISH) {
				// A successful result from the REQUEST_FINISH activity closes this screen as well.
				this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_modify);
		setTitle(R.string.tab_account);

		pictureSpacing = CommonUtils.dip2px(ActivityManageModifyActivity.this, 5.0F);

		activityId = this.getIntent().getStringExtra(".activity_id");
		// imageItems and the adapter are created before initViews, which binds them to the grid
		// and hands the list to the adapter.
		imageItems = new ArrayList<PictureItem>();

		imageAdapter = new PhotoGridAdapter(this);

		capturedImagePaths = new LinkedList<String>();
		capturedImageNames = new LinkedList<String>();
		// Only the pending capture path and name are restored after recreation; the picture lists
		// start empty again.
		if (savedInstanceState != null) {
			String savedPath = savedInstanceState.getString("current_image_path");
			String savedName = savedInstanceState.getString("current_image_name");
			if (savedPath != null) {
				capturedImagePath = savedPath;
			}
			if (savedName != null) {
				capturedImageName = savedName;
			}
		}

		// Both date dialogs start at today and both time dialogs at 00:00 in 24-hour mode.
		// showActivityDetail later moves them to the loaded values.
		Calendar calendar = Calendar.getInstance();
		startDatePicker = new DatePickerDialog(ActivityManageModifyActivity.this, startDateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		endDatePicker = new DatePickerDialog(ActivityManageModifyActivity.this, endDateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		startTimePicker = new TimePickerDialog(ActivityManageModifyActivity.this, startTimeSetListener, 0, 0, true);
		endTimePicker = new TimePickerDialog(ActivityManageModifyActivity.this, endTimeSetListener, 0, 0, true);

		// An empty detail lets a type chosen through REQUEST_ACTIVITY_TYPE be stored even if no
		// detail has been loaded.
		if (activityDetail == null) {
			activityDetail = new ActivityDetail();
		}

		// 初始化页面元素
		this.initViews();

		// 根据活动ID获得活动内容
		if (StringUtils.isNotEmpty(activityId)) {
			// showActivityDetail writes to the views, the dialogs and the adapter, so all of them
			// are created before loading starts.
			new LoadActivityDetailTask(ActivityManageModifyActivity.this, activityId).execute();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the pending path lets a camera result that arrives after recreation still find
		// its file.
		outState.putString("current_image_path", capturedImagePath);
		outState.putString("current_image_name", capturedImageName);
	}

	@Override
	public void onDestroy() {
		// Resets the values takePhoto stored, so they do not outlive this screen.
		PreferenceUtils.saveValue(this, "img_path", null);
		PreferenceUtils.saveValue(this, "img_number", 0);

		super.onDestroy();
	}

}
