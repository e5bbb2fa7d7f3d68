/*
 * Shows the user's company and title and lets them attach a proof photo taken by the camera,
 * chosen from the gallery or picked with the document picker. Two verification status codes decide
 * whether the photo can be tapped and submission is enabled. onCreate binds the views, restores a
 * pending camera photo from preferences and starts LoadBizCardTask. Each image source is launched
 * with its own request code. onActivityResult decodes the chosen file into photoView and keeps its
 * path in imagePath, which is empty whenever no photo is chosen.
 */
package com.dalnebex.android.ui.editcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.TipDialog;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Company and profession screen with a proof photo, either taken by the camera or picked from
 * storage. A photo path pending while the camera is in front survives recreation through the
 * "img_path" preference, which is cleared when the camera returns or the activity finishes.
 */
public class EditCompanyProfessionProActivity extends BaseTitleActivity {


    Button 		submitButton;

    private  TextView 	shenfenStatusView,companyNameView,professionView;

    private ImageView photoView;

    /**
     * Request codes for the pre-KitKat gallery, the camera, clearing the photo and the document
     * picker; onActivityResult tells the results apart by them, and a RESULT_OK for the clear code
     * puts the placeholder image back.
     */
    private int galleryRequestCode = 100;
    private int cameraRequestCode = 101;
    int clearRequestCode = 102;
    private int documentRequestCode = 104;

    // spare request codes, not used in this class
    private final int firstSpareCode = 200;
    private final int secondSpareCode = 300;
    private final int thirdSpareCode = 400;

    /**
     * imagePath is the file of the photo on screen and is empty when there is none; imageFileName
     * gets a fresh random .jpg name each time a source is launched or a photo is restored.
     */
    String 	imagePath  ="",imageFileName="";	// image data

    /**
     * A null card or null user info leaves every view as it is. With shenfen status "1", a zhiwu
     * status of "2" or "3" makes the photo tappable and enables submit, while any other zhiwu
     * value, null included, disables both. Any shenfen status other than "1" shows a fixed notice
     * and disables both. Example: shenfen "1" with zhiwu "0" gives a locked photo and a disabled
     * button.
     */
    void showCardInfo(BizCardInfo bizCardInfo) {
        if (bizCardInfo!=null)	{
            BaseUserInfo userInfo=bizCardInfo.getBaseUserInfo();
            if (userInfo!=null)		{
                professionView.setText(userInfo.getProfession());
                companyNameView.setText(userInfo.getCompanyName());

                String shenfenStatus = userInfo.getIsShenfenVerified();
                String zhiwuStatus =   userInfo.getIsZhiwuVerified();
                // Putting the literal first keeps a null status from throwing.
                if ("1".equals(shenfenStatus)) {
                    if("2".equals(zhiwuStatus)) {
                        shenfenStatusView.setText(R.string.bizcard_authentication_status_reject);
                        photoView.setClickable(true);
                        submitButton.setEnabled(true);
                        submitButton.setText("提交审核");
                    }else if("3".equals(zhiwuStatus)) {
                        shenfenStatusView.setText(R.string.bizcard_authentication_status_reject);
                        photoView.setClickable(true);
                        submitButton.setEnabled(true);
                        submitButton.setText("提交审核");
                    }else{
                        shenfenStatusView.setText(R.string.bizcard_authentication_status_reject);
                        photoView.setClickable(false);
                        submitButton.setEnabled(false);
                        submitButton.setText("待审核");
                    }
                }else {
                    String tip = "　　您在初次身份审核通过前，不能修改您的公司和职务信息，但您可以继续完善个人超级名片中的其他内容，提高您的个人声望！";
                    shenfenStatusView.setText(tip);
                    photoView.setClickable(false);
                    submitButton.setEnabled(false);
                    submitButton.setText("待审核");

                }

            }
        }

    }

    /**
     * Must run before any photo is restored or shown, because photoView and the other views are
     * bound only here.
     */
    private void initViews()   {
        shenfenStatusView   = (TextView)findViewById(R.id.profession_pro_tv_status);

        photoView        	= (ImageView)findViewById(R.id.profession_pro_iv_shenfen_photo);

        submitButton 		=(Button)findViewById(R.id.profession_pro_iv_submit);

        companyNameView     =(TextView)findViewById(R.id.profession_pro_iv_company);

        professionView      =(TextView)findViewById(R.id.profession_pro_iv_header);

        photoView.setOnClickListener(new ViewPictureClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));

    }
    /**
     * Builds a cancel-style dialog and gives each of its three buttons a listener bound to this
     * activity.
     */
    final void showImageSourceDialog() {
        DialogBuilder     dlgBulder=TipDialog.createBuilder(this);

        dlgBulder.setPositiveListener(new PositiveDialogListener(this));
        dlgBulder.setNegativeListener(new NeutralDialogListener(this));
        dlgBulder.setNeutralListener(new ImageSourceCancelListener(this));
        dlgBulder.showCancelDialog().show();
    }

    /**
     * Prepares a random .jpg file under ImageUtils.picturePath, creating the folder if it is
     * missing, and asks the camera to write to it. imagePath and the "img_path" preference are set
     * before launch, so the result handler, or a recreated instance, knows which file to decode.
     */
    final void takePhoto() {
        String capture_path = ImageUtils.picturePath;
        try {
            Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
            File capture_dir = new File(capture_path);
            if (!capture_dir.exists()) {
                capture_dir.mkdirs();
            }
            imageFileName = UUID.randomUUID().toString() + ".jpg";
            // The folder and the name are joined without a separator, so the file lands inside
            // capture_dir only when picturePath ends with one.
            File imageFile = new File(capture_path + imageFileName);
            imagePath = imageFile.getPath();
            PreferenceUtils.put(this, "img_path", capture_path + imageFileName);
            it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            startActivityForResult(it, cameraRequestCode);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Below KitKat, the content chooser is used with the gallery code. From KitKat on, the
     * document picker is used with the openable category and the document code, and its URIs go
     * through ImageUtils.getPathFromUri. imagePath is left unchanged until a result arrives.
     */
    final void pickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent it = new Intent();
            it.setType("image/*");
            imageFileName = UUID.randomUUID().toString() + ".jpg";
            it.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(it, galleryRequestCode);
        } else {
            Intent it = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            it.addCategory(Intent.CATEGORY_OPENABLE);
            it.setType("image/*");
            imageFileName = UUID.randomUUID().toString() + ".jpg";
            startActivityForResult(it, documentRequestCode);
        }
    }

    /**
     * Only RESULT_OK results load or clear a photo; any other result resets the selection unless
     * it belongs to the clear request.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d(TAG, requestCode + "--------------onActivityResult--------------" + resultCode);

        if (resultCode == RESULT_OK) {

            if (requestCode == cameraRequestCode) {

                // imagePath was set by takePhoto, or it was restored from the preference in
                // onCreate if this instance was recreated while the camera was open.
                Bitmap pic = null;
                try {
                    // If decoding fails, pic stays null and no image counts as chosen.
                    pic = ImageUtil.decodeSampledFile(imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (pic == null) imagePath = "";
                photoView.setImageBitmap(pic);
                // The camera is back, so nothing is left for onCreate to restore.
                PreferenceUtils.put(this, "img_path", null);
            }
            else if (requestCode == galleryRequestCode) {

                Uri selectedImage = data.getData();
                if (selectedImage != null) {

                    try {
                        // Turns the content URI into a file path through the MediaStore DATA
                        // column of the first row. Any failure, including a missing column or row,
                        // is logged and the photo on screen is kept, though imagePath may already
                        // have changed.
                        Cursor cursor = managedQuery(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        imagePath = cursor.getString(column_index);
                        Bitmap pic = ImageUtil.decodeSampledFile(imagePath);
                        photoView.setImageBitmap(pic);

                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage(), e);
                    }
                }

            }
            else if (requestCode == documentRequestCode) {

                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    try {
                        // Media documents are looked up in the MediaStore; other providers are
                        // copied under ImageUtils.picturePath. Null when neither works.
                        imagePath = ImageUtils.getPathFromUri(this, selectedImage);

                        Bitmap pic = ImageUtil.decodeSampledFile(imagePath);
                        photoView.setImageBitmap(pic);
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage(), e);
                    }
                }

            }
            else if (requestCode == clearRequestCode) {
                // Both fields are reset so that no photo counts as chosen, and the placeholder
                // shows again.
                imagePath = "";
                imageFileName = "";
                photoView.setImageResource(R.drawable.business_shenfen_empty_img3);
            }
        } else if (requestCode != clearRequestCode) {
            // A cancelled camera or picker chose no photo: back to the no-photo state, nothing to
            // restore.
            imagePath = "";
            imageFileName = "";
            PreferenceUtils.put(this, "img_path", null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company_profession_pro);
        setTitle(R.string.label_contact_company_and_profession);

        initViews();

        //restore image

        String photoPath = PreferenceUtils.get(this, "img_path");
        // Only a non-empty saved path is restored; if decoding fails, the view is given a null
        // bitmap and shows no photo.
        if (StringUtils.isNotEmpty(photoPath)) {
            imageFileName = UUID.randomUUID().toString() + ".jpg";
            Bitmap pic = null;
            imagePath = photoPath;

            try {
                pic = ImageUtil.decodeSampledFile(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            photoView.setImageBitmap(pic);
        }

        /** Load BizCardInfo and then initialize the form	*/
        new LoadBizCardTask(this).execute();
    }

    @Override
    protected void onDestroy() {

        // Clears the saved path so a later launch starts without a photo. A recreation (the
        // activity is not finishing) keeps it, for the new instance's onCreate to restore.
        if (isFinishing()) {
            PreferenceUtils.put(EditCompanyProfessionProActivity.this, "img_path", null);
            PreferenceUtils.put(EditCompanyProfessionProActivity.this, "img_number", 0);
        }
        super.onDestroy();
    }

}
