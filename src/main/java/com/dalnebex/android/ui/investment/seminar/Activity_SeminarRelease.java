/*
 * Screen for creating an online activity. The name and description come back from other screens
 * through onActivityResult. The start and end date and time come from four picker dialogs whose
 * listeners are separate classes built with this activity, and photos come from the camera or the
 * gallery. Each accepted photo is added at the same index to imagePaths, imageNames and imageList,
 * which feeds the grid adapter. currentImagePath and currentImageName carry a pending photo from
 * its request to its result and are kept in the saved instance state.
 */
package com.dalnebex.android.ui.investment.seminar;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.editcard.PhotoGridAdapter;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.ConfirmDialog;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.view.TipDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 发起在线活动
 * 
 * */
public class Activity_SeminarRelease extends BaseTitleActivity {
	/** 选择题目 */
	private TextView activityNameText;
	/** 活动简介 */
	private TextView activityDetailText;
	/** 活动开始时间：起 */
	private LinearLayout startTimeLayout;
	/** 活动开始时间：起 */
	EditText startDateEdit;
	/** 活动开始时间：起 */
	EditText startTimeEdit;
	/** 活动开始时间：终 */
	private LinearLayout endTimeLayout;
	/** 活动开始时间：终 */
	EditText endDateEdit;
	/** 活动开始时间：终 */
	EditText endTimeEdit;
	/** 我的头像 */
	private ImageView userAvatar;
	/** 我的昵称 */
	private TextView userNameText;
	/** 说明 */
	EditText capacityEdit;
	/** 照片 */
	private MyGridView photoGrid;
	private PhotoGridAdapter imageAdapter;
	/**
	 * Items shown by the photo grid; the adapter is handed this same list again after every
	 * change.
	 */
	List<PictureItem> imageList;
	/**
	 * Photo file paths; index i here and in imageNames describe the same photo, so the two lists
	 * are always added to and removed from together.
	 */
	List<String> imagePaths;
	List<String> imageNames;
	private int imageSpacing;// 照片间的间隔
	private Button submitButton;
	String activityName;
	String activityDetail;
	OnlineActivity activity;
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the answers apart only by
	 * these values, so they must stay distinct.
	 */
	private int requestGallery = 100;
	private int requestCamera = 101;
	int requestPreview = 102;
	private int requestDocument = 104;
	int requestFinish = 106;
	int requestName = 107;
	int requestDetail = 108;
	/**
	 * Set to imagePaths.size() after each added photo and decremented on a mode-1 preview delete;
	 * takePhoto also stores it in preferences.
	 */
	private int imageCount = 0;
	/**
	 * Path of the file the camera is asked to write; restored in onCreate so the result can still
	 * be matched if the activity was recreated while the camera app was open.
	 */
	private String currentImagePath = "";
	/**
	 * Random UUID plus ".jpg", made fresh for each camera or gallery request and stored as the new
	 * item's thumbnail path.
	 */
	private String currentImageName = "";
	/**
	 * Built once in onCreate, opening on today's date, and reused for every pick.
	 */
	DatePickerDialog startDateDialog = null;
	DatePickerDialog endDateDialog = null;
	String startDate = "";
	String endDate = "";
	TimePickerDialog startTimeDialog = null;
	TimePickerDialog endTimeDialog = null;
	String startTime = "";
	String endTime = "";

	/**
	 * One listener handles clicks on all eight name, detail, date and time views registered in
	 * initViews.
	 */
	View.OnClickListener fieldClickListener = new ReleaseViewClickListener(
			this);

	/**
	 * Field initialisers run before onCreate, so these listeners already exist when the dialogs
	 * are constructed there.
	 */
	DatePickerDialog.OnDateSetListener startDateListener = new ReleaseStartDateSetListener(
			this);

	DatePickerDialog.OnDateSetListener endDateListener = new ReleaseEndDateSetListener(
			this);

	TimePickerDialog.OnTimeSetListener startTimeListener = new ReleaseStartTimeSetListener(
			this);

	TimePickerDialog.OnTimeSetListener endTimeListener = new ReleaseEndTimeSetListener(
			this);

	/**
	 * Creates the collections and adapter, restores the pending photo path and name, builds the
	 * pickers and then binds the views; initViews must come last because it attaches imageAdapter
	 * and imageList.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_activity_release);
		setTitle(R.string.create_online_activity);
		this.imageSpacing = CommonUtils.dip2px(this, 5.0F);

		imageList = new ArrayList<PictureItem>();
		imageAdapter = new PhotoGridAdapter(this);
		imagePaths = new LinkedList<String>();
		imageNames = new LinkedList<String>();
		if (savedInstanceState != null) {
			String savedPath = savedInstanceState.getString("current_image_path");
			String savedName = savedInstanceState.getString("current_image_name");
			if (savedPath != null) {
				currentImagePath = savedPath;
			}
			if (savedName != null) {
				currentImageName = savedName;
			}
		}
		/** 日期对话框初始化 */
		Calendar c = Calendar.getInstance();
		int tempYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, the same convention DatePickerDialog uses, so it is passed
		// through unchanged.
		int tempMonth = c.get(Calendar.MONTH);
		int tempDay = c.get(Calendar.DAY_OF_MONTH);
		startDateDialog = new DatePickerDialog(this, startDateListener,
				tempYear, tempMonth, tempDay);
		endDateDialog = new DatePickerDialog(this, endDateListener, tempYear,
				tempMonth, tempDay);
		// Both time pickers open at 00:00 in 24-hour mode.
		startTimeDialog = new TimePickerDialog(this, startTimeListener, 0, 0,
				true);
		endTimeDialog = new TimePickerDialog(this, endTimeListener, 0, 0, true);

		if (activity == null) {
			activity = new OnlineActivity();
		}
		initViews();
	}

	@Override
	public void onBackClick(View v) {
		showDiscardDialog();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putString("current_image_path", currentImagePath);
		outState.putString("current_image_name", currentImageName);
	}

	@Override
	public void onBackPressed() {
		showDiscardDialog();
	}

	/**
	 * Finds the views and sends all field clicks to fieldClickListener. It shows the signed-in
	 * user's avatar and name when the session has a user, then attaches the adapter and the grid
	 * and submit listeners.
	 */
	private void initViews() {
		activityNameText = (TextView) findViewById(R.id.edit_topic);
		activityDetailText = (TextView) findViewById(R.id.content);
		startTimeLayout = (LinearLayout) findViewById(R.id.from_time_layout);
		endTimeLayout = (LinearLayout) findViewById(R.id.to_time_layout);

		startDateEdit = (EditText) findViewById(R.id.from_date);
		startTimeEdit = (EditText) findViewById(R.id.from_time);
		endDateEdit = (EditText) findViewById(R.id.to_date);
		endTimeEdit = (EditText) findViewById(R.id.to_time);

		activityNameText.setOnClickListener(fieldClickListener);
		activityDetailText.setOnClickListener(fieldClickListener);
		startDateEdit.setOnClickListener(fieldClickListener);
		endDateEdit.setOnClickListener(fieldClickListener);
		startTimeEdit.setOnClickListener(fieldClickListener);
		endTimeEdit.setOnClickListener(fieldClickListener);
		startTimeLayout.setOnClickListener(fieldClickListener);
		endTimeLayout.setOnClickListener(fieldClickListener);

		userAvatar = (ImageView) findViewById(R.id.head_image);
		userNameText = (TextView) findViewById(R.id.my_nick_name);

		UserInfo userInfo = UserSession.getUserInfo(this);
		if (userInfo != null) {
			// With an empty photo URL nothing is loaded and the layout's own image stays.
			if (StringUtils.isNotEmpty(userInfo.getPhotoUrl())) {
				ImageLoader.getInstance().displayImage(userInfo.getPhotoUrl(),
						userAvatar);
			}
			userNameText.setText(userInfo.getUserName());
		}

		capacityEdit = (EditText) findViewById(R.id.edit_note);

		photoGrid = (MyGridView) findViewById(R.id.gv_avatar_images);
		photoGrid.setAdapter(imageAdapter);

		submitButton = (Button) findViewById(R.id.btn_save);
		submitButton.setOnClickListener(new ReleaseSubmitClickListener(this));

		photoGrid.setOnItemClickListener(new ReleaseImageItemClickListener(
				this));

		// The adapter starts with the empty imageList; later changes edit this same list and pass
		// it in again.
		imageAdapter.setPhotos(imageList);
		imageAdapter.notifyDataSetChanged();
	}

	final void showPhotoPickDialog() {
		// Shows a tip dialog whose positive, negative and neutral buttons each get a listener
		// built with this activity.
		DialogBuilder dialogBuilder = TipDialog.createBuilder(this);
		dialogBuilder
				.setPositiveListener(new ReleaseTakePhotoListener(this));
		dialogBuilder
				.setNegativeListener(new ReleasePickPhotoListener(this));
		dialogBuilder.setNeutralListener(new ReleaseDismissListener(
				this));
		dialogBuilder.showCancelDialog().show();
	}

	/** 从照相机获取图片 */
	final void takePhoto() {
		// The file name is concatenated directly onto this path, so the path must end with a
		// separator for the photo to land inside the directory.
		String imgPath = ImageUtils.picturePath;
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
			File rootDir = new File(imgPath);
			if (!rootDir.exists()) {
				rootDir.mkdirs();
			}
			// A new random name per capture keeps earlier photos from being overwritten.
			currentImageName = UUID.randomUUID().toString() + ".jpg";
			File targetImage = new File(imgPath + currentImageName);
			// With EXTRA_OUTPUT the camera writes the picture to this file, so the result handler
			// uses this saved path rather than the returned Intent.
			currentImagePath = targetImage.getPath();
			// 将照片路径和图片数量保存到偏好设置
			PreferenceUtils.putString(this, "img_path", imgPath
					+ currentImageName);
			// This is the count before the capture is added; onDestroy resets both preference
			// values.
			PreferenceUtils.putInt(this, "img_number", imageCount);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(targetImage));
			startActivityForResult(intent, requestCamera);
		} catch (Exception e) {
			Logger.error("OnlineActivityChuangjianActivity", e.getMessage(), e);
		}
	}

	/** 从相册获取图片 */
	final void pickFromGallery() {
		// Below KitKat the answer returns as requestGallery and is resolved through the MediaStore
		// DATA column. From KitKat on it returns as requestDocument and is resolved by
		// ImageUtils.getPathFromUri. Both branches make a fresh currentImageName, which becomes
		// the item's thumbnail path while the file keeps its own path.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent openAlbumIntent = new Intent();
			openAlbumIntent.setType("image/*");
			currentImageName = UUID.randomUUID().toString() + ".jpg";
			openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(openAlbumIntent, requestGallery);
		} else {
			// Android 4.4 及以上使用ACTION_OPEN_DOCUMENT选择图片
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			currentImageName = UUID.randomUUID().toString() + ".jpg";
			startActivityForResult(intent, requestDocument);
		}
	}

	private void showDiscardDialog() {
		ConfirmDialog.showExitDialog(this, R.string.discard_online_activity);
	}

	/**
	 * Puts "0" in front of a one-character string, so "7" becomes "07"; null and longer strings
	 * come back unchanged.
	 */
	public String padZero(String source) {
		String result = source;
		if (result != null && result.length() == 1) {
			result = "0" + result;
		}
		return result;
	}

	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("OnlineActivityChuangjianActivity", requestCode
				+ "--------------onActivityResult--------------" + resultCode);
		// Only RESULT_OK answers are handled; a cancelled camera, gallery or edit screen leaves
		// everything as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == requestCamera) {
				// The camera wrote to the path chosen in takePhoto; path, name and grid item are
				// added together so their indexes stay aligned.
				imagePaths.add(currentImagePath);
				imageNames.add(currentImageName);
				// 增加一张图片
				imageCount = imagePaths.size();
				PictureItem item = new PictureItem();
				item.setUrl(currentImagePath);
				item.setThumbnailPath(currentImageName);
				imageList.add(item);
				imageAdapter.setPhotos(imageList);
				imageAdapter.notifyDataSetChanged();
			} else if (requestCode == requestGallery) {
				Uri contentUri = data.getData();
				if (contentUri != null) {
					try {
						String[] projection = new String[] { MediaStore.Images.Media.DATA };
						// The path is read from the first row's DATA column; a null cursor or a
						// missing column throws before anything is added, and the exception is
						// only logged.
						Cursor cursor = managedQuery(contentUri, projection,
								null, null, null);
						int columnIndex = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String imgPath = cursor.getString(columnIndex);
						imagePaths.add(imgPath);
						imageNames.add(currentImageName);
						// 增加一张图片
						imageCount = imagePaths.size();
						PictureItem item = new PictureItem();
						item.setUrl(imgPath);
						item.setThumbnailPath(currentImageName);
						imageList.add(item);
						imageAdapter.setPhotos(imageList);
						imageAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Logger.error("OnlineActivityChuangjianActivity",
								e.getMessage(), e);
					}
				}
			} else if (requestCode == requestDocument) {
				Uri contentUri = data.getData();
				if (contentUri != null) {
					try {
						// Media documents are looked up in the MediaStore; other providers are copied
						// under ImageUtils.picturePath. When neither works, nothing is added.
						String imgPath = ImageUtils.getPathFromUri(this, contentUri);
						if (!StringUtils.isNotEmpty(imgPath)) {
							return;
						}
						imagePaths.add(imgPath);
						imageNames.add(currentImageName);
						// 增加一张图片
						imageCount = imagePaths.size();
						PictureItem item = new PictureItem();
						item.setUrl(imgPath);
						item.setThumbnailPath(currentImageName);
						imageList.add(item);
						imageAdapter.setPhotos(imageList);
						imageAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Logger.error("OnlineActivityChuangjianActivity",
								e.getMessage(), e);
					}
				}
			} else if (requestCode == requestPreview) {
				// Mode defaults to 1. In mode 1 the picture is removed from both aligned lists at
				// `position` when the path there matches, else at the first matching path. The grid
				// entry is removed by position in every mode.
				int mode = data.getIntExtra(".picture_mode", 1);
				int position = data.getIntExtra("picture_position", 0);
				if (mode == 1) {
					String imgPath = data.getStringExtra(".picture_path");
					// For example, with paths [a, b, c], position 1 and path b pick index 1;
					// position 1 with path c falls back to indexOf and picks 2.
					int selected = position < imagePaths.size() && imgPath != null && imgPath.equals(imagePaths.get(position))
							? position : imagePaths.indexOf(imgPath);
					// 删除照片
					imagePaths.remove(selected);
					imageNames.remove(selected);
					// Decremented to match the single path removed above.
					imageCount--;
				}
				// Outside mode 1 only the grid changes: imagePaths, imageNames and imageCount keep
				// their sizes.
				imageList.remove(position);
				imageAdapter.setPhotos(imageList);
				imageAdapter.notifyDataSetChanged();
			} else if (requestCode == requestFinish) {
				finish();
			} else if (requestCode == requestName) {
				// The returned name is both shown and kept in activityName; the detail branch
				// below does the same for activityDetail.
				String onlineActivityName = data
						.getStringExtra(".online_activity_name");
				activityNameText.setText(onlineActivityName);
				activityName = onlineActivityName;
			} else if (requestCode == requestDetail) {
				String onlineActivityDetail = data
						.getStringExtra(".online_activity_detail_str");
				activityDetailText.setText(onlineActivityDetail);
				activityDetail = onlineActivityDetail;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Clears the pending camera path and count that takePhoto stored in preferences.
		PreferenceUtils.putString(this, "img_path", null);
		PreferenceUtils.putInt(this, "img_number", 0);
		super.onDestroy();
	}
}
