/*
 * Edits an existing seminar's name, detail and picture list, showing its dates, times and capacity
 * alongside the signed-in user as host. onCreate prepares the pickers and picture lists and wires
 * the views. When an id arrives in the intent, it starts a background task with that id and this
 * screen. fillActivityData copies a loaded detail into the views, pickers and date and time codes.
 * Pictures from the camera, gallery or document picker are appended in onActivityResult, and a
 * preview result removes one. capturePath and imageFileName survive recreation through the
 * saved-instance bundle.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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

import com.dalnebex.android.R;
import com.dalnebex.android.bean.OnlineActivityDetail;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.editcard.PhotoGridAdapter;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.view.TipDialog;
import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 研讨会编辑
 */
public class Activity_SeminarModify extends BaseTitleActivity {
	private TextView activityNameText, detailText;
	private ImageView coverImage;
	private LinearLayout dateLayout, timeLayout;
	private EditText capacityEdit;
	/**研讨会开始*/
	EditText dateFromEdit, timeFromEdit;
	/**研讨会结束*/
	EditText dateToEdit, timeToEdit;
	private ImageView userAvatar;
	private TextView userNameText;
	private Button submitButton;
	private PhotoGridAdapter imageAdapter;
	private MyGridView imageGrid;
	
	/**
	 * Copied from the loaded detail in fillActivityData, where both URLs must be non-empty before
	 * they are parsed with bigImgId into imageList.
	 */
	private String bigImgUrl;
	private String smallImgUrl;
	private String bigImgId;
	/**图片列表**/
	List<PictureItem> imageList;
	/**
	 * imagePaths and imageNames change in step, one entry for each picture added on this screen,
	 * while imageList also holds parsed server attachments ahead of them.
	 */
	List<String> imagePaths;
	List<String> imageNames;
	List<Integer> unusedIntList;
	List<String> unusedStringList;
	/**
	 * 5 dp converted to pixels in onCreate.
	 */
	private int imagePadding;
	private String activityId;
	String activityName, activityDetail;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult, so
	 * each must differ from the others.
	 */
	private int requestGallery = 100;
	private int requestCamera = 101;
	int requestPreviewImage = 102;
	private int requestDocument = 104;
	int requestActivityName = 107;
	int requestActivityDetail = 108;
	private final int resultOk = 200;
	private final int resultPick = 300;
	private final int resultEdit = 400;
	/**
	 * Set to imagePaths.size() after each add and decremented on a removal; takePhoto stores it
	 * under img_number in preferences.
	 */
	int imageCount = 0;
	/**
	 * Target file of the camera capture, kept in the saved-instance bundle because the activity
	 * may be recreated while the camera app is in front.
	 */
	private String capturePath = "";
	private String imageFileName = "";
	OnlineActivityDetail activityDetailData;
	/**时间选择**/
	DatePickerDialog fromDatePicker = null;
	DatePickerDialog toDatePicker = null;
	/**
	 * The yyyyMMdd and HHmm parts of the start and end stamps, split out in fillActivityData.
	 */
	String fromDateCode = "";
	String toDateCode = "";
	TimePickerDialog fromTimePicker = null;
	TimePickerDialog toTimePicker = null;
	String fromTimeCode = "";
	String toTimeCode = "";
	/**监听器**/
	View.OnClickListener itemClickListener = new ModifyClickListener(this);
	DatePickerDialog.OnDateSetListener fromDateListener = new StartDateSetListener(this);
	DatePickerDialog.OnDateSetListener toDateListener = new EndDateSetListener(this);
	TimePickerDialog.OnTimeSetListener fromTimeListener = new ModifyStartTimeSetListener(this);
	TimePickerDialog.OnTimeSetListener toTimeListener = new ModifyEndTimeSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//页面标题
		setContentView(R.layout.activity_online_product_modify);
		setTitle(R.string.title_page_name_activity_modify);
		activityId = getIntent().getStringExtra(".online_activity_id");
		imagePadding = CommonUtils.dip2px(this, 5.0F);
		imageList = new ArrayList<PictureItem>();
		imageAdapter = new PhotoGridAdapter(this);
		imagePaths = new LinkedList<String>();
		imageNames = new LinkedList<String>();
		// Restores the capture path and name written by onSaveInstanceState, so a camera result
		// after recreation still finds its file.
		if (savedInstanceState != null) {
			String savedPath = savedInstanceState.getString("current_image_path");
			String savedName = savedInstanceState.getString("current_image_name");
			if (savedPath != null) {
				capturePath = savedPath;
			}
			if (savedName != null) {
				imageFileName = savedName;
			}
		}
		//时间
		Calendar calendar = Calendar.getInstance();
		// Both date pickers start on today, and both time pickers start at 00:00 in 24-hour mode;
		// fillActivityData moves them to the loaded values.
		fromDatePicker = new DatePickerDialog(this, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		toDatePicker = new DatePickerDialog(this, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		fromTimePicker = new TimePickerDialog(this, fromTimeListener, 0, 0, true);
		toTimePicker = new TimePickerDialog(this, toTimeListener, 0, 0, true);
		//是否有数据
		if(activityDetailData == null) activityDetailData = new OnlineActivityDetail();
		//初始化控件
		initViews();
		// Without an id nothing is loaded and the fields stay empty.
		if(StringUtils.isNotEmpty(activityId)){
			new LoadActivityDetailTask(this, activityId).execute(new Void[0]);
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match the ones read back in onCreate.
		outState.putString("current_image_path", capturePath);
		outState.putString("current_image_name", imageFileName);
	}
	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		//研讨会名称
		activityNameText = (TextView)findViewById(R.id.modify_activity_name);
		coverImage = (ImageView)findViewById(R.id.modify_activity_cover_image);
		// The cover image is hidden and the date row is not clickable, while its four edit fields
		// still respond to clicks.
		coverImage.setVisibility(View.GONE);
		//详情
		detailText = (TextView)findViewById(R.id.modify_activity_detail);
		dateLayout = (LinearLayout)findViewById(R.id.activity_date_layout);
		dateLayout.setClickable(false);
		timeLayout = (LinearLayout)findViewById(R.id.activity_time_layout);
		dateFromEdit = (EditText)findViewById(R.id.modify_from_date_time);
		dateToEdit = (EditText)findViewById(R.id.modify_to_date_time);
		timeFromEdit = (EditText)findViewById(R.id.modify_from_time);
		timeToEdit = (EditText)findViewById(R.id.modify_to_time);
		//日期绑定点击事件
		activityNameText.setOnClickListener(itemClickListener);
		detailText.setOnClickListener(itemClickListener);
		dateFromEdit.setOnClickListener(itemClickListener);
		dateToEdit.setOnClickListener(itemClickListener);
		timeFromEdit.setOnClickListener(itemClickListener);
		timeToEdit.setOnClickListener(itemClickListener);
		timeLayout.setOnClickListener(itemClickListener);
		//活动发布者头像
		userAvatar = (ImageView)findViewById(R.id.modify_activity_host_image);
		//活动发布者名称
		userNameText = (TextView)findViewById(R.id.modify_activity_host_name);
		UserInfo userInfo = UserSession.getUserInfo(this);
		// With no session user, the avatar and name keep whatever the layout shows.
		if(userInfo != null){
			//填充头像
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(userInfo.getPhotoUrl(), userAvatar);
			//填充姓名
			userNameText.setText(userInfo.getUserName());
		}
		//研讨会容量
		capacityEdit = (EditText)findViewById(R.id.modify_activity_capacity);
		// Capacity is shown read-only in gray text.
		capacityEdit.setEnabled(false);
		capacityEdit.setTextColor(this.getResources().getColor(R.color.text_color_gray_a_null));
		//图片列表
		imageGrid = (MyGridView)findViewById(R.id.common_gridview);
		imageGrid.setAdapter(imageAdapter);
		submitButton = (Button)findViewById(R.id.submit_button_test);
		submitButton.setText(R.string.activity_modify_submit);
		submitButton.setOnClickListener(new SubmitModifyClickListener(this));
		//图片绑定事件
		imageGrid.setOnItemClickListener(new ModifyPictureItemClickListener(this));
		// The adapter starts on the empty list; fillActivityData and onActivityResult swap in new
		// contents later.
		imageAdapter.setPhotos(imageList);
		imageAdapter.notifyDataSetChanged();
	}
	/**
	 * 弹出图片来源选择框
	 */
	final void showPhotoSourceDialog() {
		// Three listeners bound to this screen are attached to the dialog's positive, negative and
		// neutral choices.
		DialogBuilder builder = TipDialog.createBuilder(this);
		builder.setPositiveListener(new ModifyFirstOptionListener(this));
		builder.setNegativeListener(new ModifySecondOptionListener(this));
		builder.setNeutralListener(new DismissDialogListener(this));
		Dialog dialog = builder.showCancelDialog();
		dialog.show();
	}
	/**
	 * 研讨会信息展示
	 */
	final void fillActivityData(){
		if(activityDetailData != null){
			//标题
			activityNameText.setText(activityDetailData.getOnlineActivityName());
			activityName = activityDetailData.getOnlineActivityName();
			//详情
			detailText.setText(activityDetailData.getOnlineActivityDetail());
			activityDetail = activityDetailData.getOnlineActivityDetail();
			//活动容量
			capacityEdit.setText(activityDetailData.getOnlineActivityCanResvCnt());
			// The stamp is read by position: characters 0-3 year, 4-5 month, 6-7 day, 8-9 hour,
			// 10-11 minute. A string shorter than 12 characters makes substring throw.
			String fromDateTime = activityDetailData.getOnlineActivityDateFromCode();//开始日期时间
			if(fromDateTime != null){
				String date = CommonUtils.formatDateSlash(fromDateTime);
				String hours = fromDateTime.substring(8,10);
				String mins = fromDateTime.substring(10,12);
				dateFromEdit.setText(date);
				// A full-width colon separates hours and minutes. For the picker, a month of 05
				// becomes 4, because DatePickerDialog counts months from 0.
				timeFromEdit.setText(hours+"："+mins);
				fromDatePicker.updateDate(Integer.parseInt(fromDateTime.substring(0,4)), 
						Integer.parseInt(fromDateTime.substring(4,6))-1, 
						Integer.parseInt(fromDateTime.substring(6,8)));
				fromTimePicker.updateTime(Integer.parseInt(hours), Integer.parseInt(mins));
				//开始时间
				fromDateCode = fromDateTime.substring(0, 8);
				fromTimeCode = fromDateTime.substring(8,12);
			}
			String toDateTime = activityDetailData.getOnlineActivityDateToCode();//结束日期时间
			if(toDateTime != null){
				String date = CommonUtils.formatDateSlash(toDateTime);
				String hours = toDateTime.substring(8,10);
				String mins = toDateTime.substring(10,12);
				dateToEdit.setText(date);
				timeToEdit.setText(hours+"："+mins);
				toDatePicker.updateDate(Integer.parseInt(toDateTime.substring(0,4)), 
						Integer.parseInt(toDateTime.substring(4,6))-1, 
						Integer.parseInt(toDateTime.substring(6,8)));
				toTimePicker.updateTime(Integer.parseInt(hours), Integer.parseInt(mins));
				//结束时间
				toDateCode = toDateTime.substring(0, 8);
				toTimeCode = toDateTime.substring(8,12);
			}
			bigImgUrl = activityDetailData.getOnlineActivityBigImgUrl();
			smallImgUrl = activityDetailData.getOnlineActivitySmallImgUrl();
			bigImgId = activityDetailData.getOnlineActivityBigImgId();
			// imageList is replaced as a whole: it is parsed from the attachments when both URLs
			// are present, and is otherwise a new empty list.
			if(StringUtils.isNotEmpty(bigImgUrl) && StringUtils.isNotEmpty(smallImgUrl)){
				imageList = CommonUtils.parseAttachments(bigImgUrl, smallImgUrl, bigImgId);
			}else{
				imageList = new ArrayList<PictureItem>();
			}
			//设置图片
			if(imageList != null){
				imageAdapter.setPhotos(imageList);
				imageAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * 打开相机
	 */
	final void takePhoto() {
		// Ensures the picture directory exists and names a random UUID .jpg file in it. The camera
		// writes to that file through EXTRA_OUTPUT. The path and count also go into preferences,
		// which onDestroy clears.
		String sdcardPathDir = ImageUtils.picturePath;
		File tempFile = null;
		try {
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			tempFile = new File(sdcardPathDir);
			if (!tempFile.exists()) {
				tempFile.mkdirs();
			}
			imageFileName = UUID.randomUUID().toString() + ".jpg";
			File file = new File(sdcardPathDir + imageFileName);
			capturePath = file.getPath();
			PreferenceUtils.put(this, "img_path", sdcardPathDir + imageFileName);
			PreferenceUtils.put(this, "img_number", this.imageCount);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(openCameraIntent, requestCamera);
		} catch (Exception e) {
			Logger.error("OnlineActivityModifyActivity", e.getMessage(), e);
		}
	}
	/**
	 * 从图库选取图片
	 */
	final void pickPhoto() {
		// Below API 19, GET_CONTENT is answered under requestGallery and resolved through the
		// MediaStore DATA column. From API 19, OPEN_DOCUMENT is answered under requestDocument.
		// Both paths generate imageFileName in advance, and it is later stored as the picture's
		// thumbnail name.
		if (Build.VERSION.SDK_INT < 19) {
			Intent openAlbumIntent = new Intent();
			openAlbumIntent.setType("image/*");
			imageFileName = UUID.randomUUID().toString() + ".jpg";
			openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(openAlbumIntent, requestGallery);
		} else {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);  
			intent.addCategory(Intent.CATEGORY_OPENABLE);  
			intent.setType("image/*");
			imageFileName = UUID.randomUUID().toString() + ".jpg";
			startActivityForResult(intent, requestDocument);
		}
	}
	/**
	 * 补零
	 */
	public String padTwoDigits(String str){
		// Only a one-character string gets a leading zero, so 5 becomes 05; null, empty and longer
		// strings are returned unchanged.
		if(str != null && str.length() == 1){
			str = "0" + str;
		}
		return str;
	}
	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("OnlineActivityModifyActivity", requestCode+"--------------onActivityResult--------------"+resultCode);
		// Any result other than RESULT_OK is ignored, so a cancelled capture or pick adds nothing.
		if(resultCode == Activity.RESULT_OK){
			// The returned intent is not read here, because the file path was fixed in takePhoto
			// before launch.
			if(requestCode == requestCamera){
				imagePaths.add(capturePath);
				imageNames.add(imageFileName);
				imageCount = imagePaths.size();
				PictureItem bean = new PictureItem();
				bean.setUrl(capturePath);
				bean.setThumbnailPath(imageFileName);
				imageList.add(bean);
				imageAdapter.setPhotos(imageList);
				imageAdapter.notifyDataSetChanged();
			}else if(requestCode == requestGallery){
			    Uri uri = data.getData();
			    if(uri != null){
			    	try {
						// Reads the file path from the first row of the MediaStore DATA column for
						// the returned URI; any exception is logged and the picture is skipped.
						Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			        	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			        	cursor.moveToFirst();

			        	String photoPath = cursor.getString(column_index);
			        	imagePaths.add(photoPath);
			        	imageNames.add(imageFileName);
			        	imageCount = imagePaths.size();
			    		PictureItem bean = new PictureItem();
			    		bean.setUrl(photoPath);
			    		bean.setThumbnailPath(imageFileName);
			    		imageList.add(bean);
			    		imageAdapter.setPhotos(imageList);
			    		imageAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Logger.error("OnlineActivityModifyActivity", e.getMessage(), e);
					}
			    }
			}else if(requestCode == requestDocument){
				Uri uri = data.getData();
			    if(uri != null){
			    	try {
			        	// Media documents are looked up in the MediaStore; other providers are copied
			        	// under ImageUtils.picturePath. When neither works, nothing is added.
			        	String photoPath = ImageUtils.getPathFromUri(this, uri);
			        	if (StringUtils.isEmpty(photoPath)) {
			        		return;
			        	}
			        	imagePaths.add(photoPath);
			        	imageNames.add(imageFileName);
			        	imageCount = imagePaths.size();
			    		PictureItem bean = new PictureItem();
			    		bean.setUrl(photoPath);
			    		bean.setThumbnailPath(imageFileName);
			    		imageList.add(bean);
			    		imageAdapter.setPhotos(imageList);
			    		imageAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Logger.error("OnlineActivityModifyActivity", e.getMessage(), e);
					}
			    }
			}else if(requestCode == requestPreviewImage){
				// Mode defaults to 1 when the extra is absent. imagePaths and imageNames hold only
				// images added on this screen, while imageList also holds parsed server
				// attachments, which come first. So the entry at position less the number of
				// attachments is removed when its path matches, else the first matching path, and
				// the path must be present in imagePaths.
				int pictureMode = data.getIntExtra(".picture_mode", 1);
				int position = data.getIntExtra("picture_position", 0);
				int tempIdx;
				if (pictureMode == 1) {
					String path = data.getStringExtra(".picture_path");
					// For example, with 2 attachments and 3 local pictures, position 3 gives index
					// 1 in imagePaths.
					tempIdx = position - (imageList.size() - imagePaths.size());
					if (tempIdx < 0 || tempIdx >= imagePaths.size() || path == null || !path.equals(imagePaths.get(tempIdx))) {
						tempIdx = imagePaths.indexOf(path);
					}
					imagePaths.remove(tempIdx);
					imageNames.remove(tempIdx);
					imageCount--;
				}
				// imageList loses the entry in every mode, while the path and name lists shrink
				// only in mode 1.
				imageList.remove(position);
				imageAdapter.setPhotos(imageList);
				imageAdapter.notifyDataSetChanged();
			//研讨会名称编辑
			}else if(requestCode == requestActivityName){
				// The edited name updates both the label and the activityName field.
				String onlineActivityName = data.getStringExtra(".online_activity_name");
				activityNameText.setText(onlineActivityName);
				activityName = onlineActivityName;
			//研讨会详情编辑
			}else if(requestCode == requestActivityDetail){
				String onlineActivityDetailStr = data.getStringExtra(".online_activity_detail_str");
				detailText.setText(onlineActivityDetailStr);
				activityDetail = onlineActivityDetailStr;
			}
		}
	}
	@Override
	public void onDestroy() {
		// Clears the preference keys that takePhoto writes.
		PreferenceUtils.put(this, "img_path", null);
		PreferenceUtils.put(this, "img_number", 0);
		super.onDestroy();
	}
}
