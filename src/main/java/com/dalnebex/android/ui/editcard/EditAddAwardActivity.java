/*
 * Form screen for an award: a title, body text, a receive date picked by year and month, and one
 * image from the camera, the gallery or the document picker. bindViews wires the date, image and
 * save clicks. The image-source dialog's listeners call takePhoto or pickImage, and
 * onActivityResult turns the returned picture into imagePath and the preview. The camera's target
 * path is also kept in preferences under "img_path". If the activity is recreated while the camera
 * is open, onCreate restores that path. onActivityResult and a finishing onDestroy clear it.
 */
package com.dalnebex.android.ui.editcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.YearMonthDatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

public class EditAddAwardActivity extends BaseTitleActivity {

  /**
   * These request codes let onActivityResult tell the camera, gallery, document and clear results
   * apart.
   */
  private int requestPickImage = 100;
  private int requestCamera = 101;
  /**
   * The result for this code resets the image and shows the placeholder drawable.
   */
  int requestClear = 102;
  private int requestDocument = 104;

  private final int codeOne = 200;
  private final int codeTwo = 300;
  private final int codeThree = 400;
  /**
   * Path of the chosen image. It is "" when there is none, including after a camera photo that
   * failed to decode.
   */
  String imagePath = "";// 全路径
  private String cameraPath = "";// 全路径
  /**
   * A fresh random ".jpg" name is made on each take, pick or restore.
   */
  String imageName = "";

  YearMonthDatePickerDialog datePickerDialog = null;
  TextView dateText;
  private ImageView imageView;
  private Button uploadButton;
  private LinearLayout dateLayout;
  String pendingDate = "";
  EditText titleEdit;
  EditText contentEdit;

  /**
   * Must run after setContentView, because it looks up views in that layout.
   */
  private void bindViews() {
    titleEdit = (EditText) findViewById(R.id.edit_text_name);
    contentEdit = (EditText) findViewById(R.id.edit_bodyText);
    dateText = (TextView) findViewById(R.id.text_receive_date);
    dateLayout = (LinearLayout) findViewById(R.id.layout_receive_time);
    imageView = (ImageView) findViewById(R.id.image_date);
    uploadButton = (Button) findViewById(R.id.btn_upload);
    dateLayout.setOnClickListener(new ShowDialogClickListener(this));
    imageView.setOnClickListener(new ShowPictureClickListener(this));
    uploadButton.setOnClickListener(new SaveAwardClickListener(this));
  }

  // 月份选择框
  DatePickerDialog.OnDateSetListener dateSetListener = new AwardDateSetListener(this);

  final void showImageSourceDialog() {
    DialogBuilder dialogBuilder = TipDialog.createBuilder(this);
    dialogBuilder.setPositiveListener(new DialogPositiveListener(this));
    dialogBuilder.setNegativeListener(new DialogNegativeListener(this));
    dialogBuilder.setNeutralListener(new DialogDismissListener(this));
    dialogBuilder.showCancelDialog().show();
  }

  final void takePhoto() {// 拍照取得图片
    // imageName is concatenated directly onto this path, so the path has to end with a separator
    // for the file to land inside the folder.
    String path = ImageUtils.picturePath;
    try {
      Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      File picfile = new File(path);
      // Creates the folder so the camera has somewhere to write.
      if (!picfile.exists()) {
        picfile.mkdirs();
      }
      imageName = UUID.randomUUID().toString() + ".jpg";
      File file = new File(path + imageName);
      cameraPath = file.getPath();
      // Saved before the camera starts, so that a recreated instance can still find where the
      // photo goes.
      PreferenceUtils.putString(EditAddAwardActivity.this, "img_path", path + imageName);
      // With EXTRA_OUTPUT the camera writes to this file, so the result is read from cameraPath
      // and not from the returned intent.
      cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
      // 启动拍照,并保存到临时文件
      startActivityForResult(cameraIntent, requestCamera);
    } catch (Exception e) {
      // On any failure the camera is not started and only a log entry remains.
      Logger.error(TAG, e.getMessage(), e);
    }
  }

  final void pickImage() {
    // Before KitKat, the gallery result is resolved through the MediaStore DATA column. From
    // KitKat on, the document picker's result is resolved by ImageUtils.getPathFromUri.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      Intent intent = new Intent();
      intent.setType("image/*");
      imageName = UUID.randomUUID().toString() + ".jpg";
      intent.setAction(Intent.ACTION_GET_CONTENT);
      startActivityForResult(intent, requestPickImage);
    } else {
      Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType("image/*");
      imageName = UUID.randomUUID().toString() + ".jpg";
      startActivityForResult(intent, requestDocument);
    }
  }

  /**
   * Left-pads a single character with "0": "3" becomes "03", while "12" and null come back
   * unchanged.
   */
  public String padTwoDigits(String s) {
    if (s != null && s.length() == 1) {
      return "0" + s;
    }
    return s;
  }

  @Override
  @SuppressLint("NewApi")
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.debug(TAG, requestCode + "--------------onActivityResult--------------" + resultCode);
    Bitmap bmp = null;
    // Apart from the camera, a cancelled or failed result leaves the current image as it is.
    if (resultCode == Activity.RESULT_OK) {
        if (requestCode == requestCamera) {
          try {
            // If decoding fails, bmp stays null and no image counts as chosen.
            bmp = ImageUtil.decodeSampledFile(cameraPath);
          } catch (IOException e) {
            e.printStackTrace();
          }
          imagePath = bmp != null ? cameraPath : "";
          imageView.setImageBitmap(bmp);
          // The camera is back, so nothing is left for onCreate to restore.
          PreferenceUtils.putString(EditAddAwardActivity.this, "img_path", null);
        } else if (requestCode == requestPickImage) {
          // The gallery puts the picked image's content URI into the returned intent.
          Uri uri = data.getData();
          if (uri != null) {
            try {
              String[] filePathColumn = { MediaStore.Images.Media.DATA };
              // Reads the file path from the first row's DATA column. Any failure here is only
              // logged.
              Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
              int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
              cursor.moveToFirst();
              imagePath = cursor.getString(column_index);
              bmp = ImageUtil.decodeSampledFile(imagePath);
              imageView.setImageBitmap(bmp);
            } catch (Exception e) {
              Logger.error(TAG, e.getMessage(), e);
            }
          }
        } else if (requestCode == requestDocument) {
          Uri uri = data.getData();
          if (uri != null) {
            try {
              // Media documents are looked up in the MediaStore; other providers are copied under
              // ImageUtils.picturePath. Null when neither works.
              imagePath = ImageUtils.getPathFromUri(this, uri);
              bmp = ImageUtil.decodeSampledFile(imagePath);
              imageView.setImageBitmap(bmp);
            } catch (Exception e) {
              Logger.error(TAG, e.getMessage(), e);
            }
          }
        } else if (requestCode == requestClear) {
          // Clearing forgets both the path and the name.
          imagePath = "";
          imageName = "";
          imageView.setImageResource(R.drawable.user_rec_2);
        }
    } else if (requestCode == requestCamera) {
      // A cancelled camera took no photo: no image counts as chosen and nothing is left to restore.
      imagePath = "";
      PreferenceUtils.putString(EditAddAwardActivity.this, "img_path", null);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.edit_add_award_activity);
    setTitleText("荣誉、奖项");
    Calendar cal = Calendar.getInstance();
    // Opens the picker at the current year and month. Calendar.MONTH counts from 0.
    datePickerDialog = new YearMonthDatePickerDialog(this, dateSetListener,
      cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    bindViews();
    // A non-empty value means an earlier instance started the camera and the path has not been
    // cleared yet.
    String path = PreferenceUtils.getString(EditAddAwardActivity.this, "img_path");
    if (StringUtils.isNotEmpty(path)) {
      imageName = UUID.randomUUID().toString() + ".jpg";
      imagePath = path;
      // The camera's result, delivered after onCreate, is read from cameraPath.
      cameraPath = path;
      Bitmap bmp = null;
      try {
        bmp = ImageUtil.decodeSampledFile(imagePath);
      } catch (IOException e) {
        e.printStackTrace();
      }
      // If decoding failed, bmp is null and the preview stays empty.
      imageView.setImageBitmap(bmp);
    }
  }

  @Override
  protected void onDestroy() {
    // Cleared so that the next opening does not show this photo again. A recreation (the activity
    // is not finishing) keeps it, for the new instance's onCreate to restore.
    if (isFinishing()) {
      PreferenceUtils.putString(EditAddAwardActivity.this, "img_path", null);
      PreferenceUtils.putInt(EditAddAwardActivity.this, "img_number", 0);
    }
    super.onDestroy();
  }
}
