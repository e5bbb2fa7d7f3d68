/*
 * Second step of pro user registration, also used for re-audit: it collects three pictures, front,
 * back and hand, each shown in its own ImageView and held as a path plus an extra path. A tap on a
 * slot reaches a click listener, which sets currentSlot and either previews the picture or opens a
 * chooser dialog with camera, gallery and cancel buttons. Camera, gallery and document results all
 * return to onActivityResult, which uses currentSlot to pick the path to store and the view to
 * fill. currentSlot must therefore be set before any of those activities starts.
 */
package com.dalnebex.android.ui.proreg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.TipDialog;

import java.io.File;
import java.io.IOException;

/**
 * 专业用户注册。
 */
@SuppressLint("InlinedApi")
public class ProUserRegisterPicActivity extends BaseTitleActivity {

	ImageView frontImageView;
	ImageView backImageView;
	ImageView handImageView;
	private Button submitButton;

	String phoneNum;
	String countryCode;
	String areaText;

	/**
	 * Request codes must stay distinct, because onActivityResult tells the camera, gallery,
	 * document, preview and submit results apart only by them.
	 */
	private int requestPickGallery = 100;
	private int requestCamera = 101;
	int requestPreview = 102;
	private int requestDocument = 104;
	int requestSubmit = 111;

	/**
	 * File paths are built as saveDir plus a file name with no separator added, so saveDir must
	 * end with one.
	 */
	private String saveDir = ImageUtils.picturePath;

	/**
	 * Each slot has one fixed camera file, so a new photo for a slot overwrites the previous one.
	 */
	String fileName1 = "userImage1.jpg";
	String fileName2 = "userImage2.jpg";
	String fileName3 = "userImage3.jpg";
	String tempPath1;
	String tempPath2;
	String tempPath3;
	/**
	 * An empty string means no picture. The front and back click listeners test both the path and
	 * the extra path of a slot before choosing between preview and chooser.
	 */
	String frontPath = "";
	String frontExtraPath = "";
	String backPath = "";
	String backExtraPath = "";
	String handPath = "";
	String handExtraPath = "";

	int unusedCount1 = 0;
	int unusedCount2 = 0;
	int unusedCount3 = 0;

	/**
	 * 0 means registration and any other value means re-audit; it picks the title and submit
	 * label, and 1 also starts VerifyImgInfoTask in onCreate.
	 */
	int picType = 0;
	int registerFrom;

	final private int modeFront = 200;
	final private int modeBack = 300;
	final private int modeHand = 400;

	/**
	 * 0 is the front slot, 1 the back slot, and any other value the hand slot in every branch that
	 * reads it.
	 */
	int currentSlot = 0;

	private void initViews() {
		frontImageView = (ImageView) findViewById(R.id.pro_register_image1);
		backImageView = (ImageView) findViewById(R.id.pro_register_image2);
		handImageView = (ImageView) findViewById(R.id.pro_register_image3);
		submitButton = (Button) findViewById(R.id.pro_register_image_submit);
		if (picType == 0) {
			submitButton.setText(R.string.register);
		} else {
			submitButton.setText(R.string.audit);
		}
		frontImageView.setOnClickListener(new FrontPicClickListener(this));
		backImageView.setOnClickListener(new BackPicClickListener(this));
		handImageView.setOnClickListener(new PicturePreviewClickListener(this));
		submitButton.setOnClickListener(new SubmitImageClickListener(this));
	}

	final void takePhoto() {
		try {
			Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The directory is created first so the camera app has somewhere to write the output
			// file.
			File f = new File(saveDir);
			if (!f.exists()) {
				f.mkdirs();
			}
			File out;
			// The path is stored now, before any result, and the camera is told to write to the
			// same file that onActivityResult later decodes.
			if (currentSlot == 0) {
				out = new File(saveDir + fileName1);
				frontPath = out.getPath();
			} else if (currentSlot == 1) {
				out = new File(saveDir + fileName2);
				backPath = out.getPath();
			} else {
				out = new File(saveDir + fileName3);
				handPath = out.getPath();
			}
			it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
			startActivityForResult(it, requestCamera);
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}

	final void showPicChooser() {
		DialogBuilder builder = new DialogBuilder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_pic, null);
		Button camera = (Button) view.findViewById(R.id.dialog_choose_pic_camera);
		Button gallery = (Button) view.findViewById(R.id.dialog_choose_pic_gallery);
		Button cancel = (Button) view.findViewById(R.id.dialog_choose_pic_cancel);
		builder.setCustomView(view);
		TipDialog dialog = builder.build();
		camera.setOnClickListener(new DialogConfirmClickListener(this, dialog));
		gallery.setOnClickListener(new DialogSecondaryClickListener(this, dialog));
		cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	final void pickFromGallery() {
		// Before API level 19 the picker uses ACTION_GET_CONTENT and returns under
		// requestPickGallery. From 19 on it uses ACTION_OPEN_DOCUMENT under requestDocument, and
		// each code resolves the returned URI differently in onActivityResult.
		if (Build.VERSION.SDK_INT < 19) {
			Intent it = new Intent();
			it.setType("image/*");
			it.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(it, requestPickGallery);
		} else {
			Intent it = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			it.addCategory(Intent.CATEGORY_OPENABLE);
			it.setType("image/*");
			startActivityForResult(it, requestDocument);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The result intent is not read here; the photo is decoded from the slot's fixed file,
			// the same path takePhoto passed as EXTRA_OUTPUT.
			if (requestCode == requestCamera) {
				if (currentSlot == 0) {
					try {
						frontPath = saveDir + fileName1;
						// A decode IOException is only printed: the path stays set while the view
						// keeps its previous image.
						Bitmap bm = ImageUtil.decodeSampledFile(frontPath);
						frontImageView.setImageBitmap(bm);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					if (currentSlot == 1) {
						try {
							backPath = saveDir + fileName2;
							Bitmap bm = ImageUtil.decodeSampledFile(backPath);
							backImageView.setImageBitmap(bm);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						try {
							handPath = saveDir + fileName3;
							Bitmap bm = ImageUtil.decodeSampledFile(handPath);
							handImageView.setImageBitmap(bm);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (requestCode == requestPickGallery) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						// The content URI becomes a file path by reading the MediaStore DATA
						// column of the first row. If the query or the column lookup throws, the
						// error is logged and the slot keeps its previous path.
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = cursor.getString(column_index);
						if (currentSlot == 0) {
							frontPath = path;
							Bitmap bm = ImageUtil.decodeSampledFile(frontPath);
							frontImageView.setImageBitmap(bm);
						} else if (currentSlot == 1) {
							backPath = path;
							Bitmap bm = ImageUtil.decodeSampledFile(backPath);
							backImageView.setImageBitmap(bm);
						} else {
							handPath = path;
							Bitmap bm = ImageUtil.decodeSampledFile(handPath);
							handImageView.setImageBitmap(bm);
						}
					} catch (Exception e) {
						Logger.error(TAG, e.getMessage(), e);
					}
				}
			} else if (requestCode == requestDocument) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						// Media documents are looked up in the MediaStore; other providers are copied
						// under ImageUtils.picturePath. When neither works, the slot's path is null.
						String path = ImageUtils.getPathFromUri(this, uri);
						if (currentSlot == 0) {
							frontPath = path;
							Bitmap bm = ImageUtil.decodeSampledFile(frontPath);
							frontImageView.setImageBitmap(bm);
						} else if (currentSlot == 1) {
							backPath = path;
							Bitmap bm = ImageUtil.decodeSampledFile(backPath);
							backImageView.setImageBitmap(bm);
						} else {
							handPath = path;
							Bitmap bm = ImageUtil.decodeSampledFile(handPath);
							handImageView.setImageBitmap(bm);
						}
					} catch (Exception e) {
						Logger.error(TAG, e.getMessage(), e);
					}
				}
			} else if (requestCode == requestPreview) {
				// A preview that returns RESULT_OK empties both paths of the current slot and
				// restores the placeholder, so the next tap on that slot opens the chooser.
				if (currentSlot == 0) {
					frontPath = "";
					frontExtraPath = "";
					frontImageView.setImageResource(R.drawable.pro_add_big);
				} else if (currentSlot == 1) {
					backPath = "";
					backExtraPath = "";
					backImageView.setImageResource(R.drawable.pro_add_big);
				} else {
					handPath = "";
					handExtraPath = "";
					handImageView.setImageResource(R.drawable.pro_add_big);
				}
			} else if (requestCode == requestSubmit && resultCode == RESULT_OK) {
				// The submit step finished, so this screen passes RESULT_OK on to
				// ProUserRegisterActivity, which started it with request code 1 and then finishes
				// in turn.
				ProUserRegisterPicActivity.this.setResult(RESULT_OK);
				finish();
			}
		} else if (requestCode == requestCamera) {
			// A cancelled camera took no photo, so the path takePhoto stored for the slot is
			// emptied again and the slot's next tap opens the chooser.
			if (currentSlot == 0) {
				frontPath = "";
			} else if (currentSlot == 1) {
				backPath = "";
			} else {
				handPath = "";
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_register_pic);
		// Missing extras leave picType at 0 and the three strings null.
		picType = this.getIntent().getIntExtra(".pro_reg_pic_type", 0);

		phoneNum = this.getIntent().getStringExtra(".phone_num");
		countryCode = this.getIntent().getStringExtra("userCountryCode");
		areaText = this.getIntent().getStringExtra("userAreaTv");

		if (picType == 0) {
			setTitle(R.string.pro_user_register_pic);
		} else {
			setTitle(R.string.pro_reaudit);
		}
		initViews();

		// 重新上传审核信息
		if (picType == 1) {
			new VerifyImgInfoTask(this).execute();
		}

		// 如果保存了照片的路径，此处显示
		String path = PreferenceUtils.getString(this, "img_path_pro1");
		// Only the main path of each slot is restored. If decoding fails, bm stays null and
		// setImageBitmap(null) leaves the view empty while the path is still set.
		if (StringUtils.isNotEmpty(path)) {
			frontPath = path;
			Bitmap bm = null;
			try {
				bm = ImageUtil.decodeSampledFile(frontPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			frontImageView.setImageBitmap(bm);
		}
		path = PreferenceUtils.getString(this, "img_path_pro2");
		if (StringUtils.isNotEmpty(path)) {
			backPath = path;
			Bitmap bm = null;
			try {
				bm = ImageUtil.decodeSampledFile(backPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			backImageView.setImageBitmap(bm);
		}
		path = PreferenceUtils.getString(this, "img_path_pro3");
		if (StringUtils.isNotEmpty(path)) {
			handPath = path;
			Bitmap bm = null;
			try {
				bm = ImageUtil.decodeSampledFile(handPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			handImageView.setImageBitmap(bm);
		}
		registerFrom = getIntent().getIntExtra("registerFrom", 0);
	}

	@Override
	protected void onDestroy() {
		// The three restore keys are cleared when this screen is destroyed, so a later fresh start
		// shows no restored pictures unless something writes the keys again.
		PreferenceUtils.putString(this, "img_path_pro1", null);
		PreferenceUtils.putString(this, "img_path_pro2", null);
		PreferenceUtils.putString(this, "img_path_pro3", null);
		super.onDestroy();
	}

}
