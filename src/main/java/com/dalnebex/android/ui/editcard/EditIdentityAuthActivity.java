/*
 * Lets the user attach a photo and check the card details that identity verification relies on,
 * starting from the business card cached for the signed-in account. initViews binds the views,
 * reads the cached card and hands the activity to the click and check listeners. onActivityResult
 * updates imagePath and the preview image, or re-reads the cached card, depending on the request
 * code. onCreate may restore an image path saved under the "img_path" preference, and onDestroy
 * clears that preference and "img_number", so the next screen opened starts without an image.
 */
package com.dalnebex.android.ui.editcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.UserAttributeList.Attribute;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.ImageUtils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class EditIdentityAuthActivity extends BaseTitleActivity
{
    /**
     * Path of the image shown in the preview; reset to "" whenever an image fails to decode or is
     * cleared.
     */
    String imagePath = "";    
    /**
     * File name that is joined to ImageUtils.picturePath when request 111 returns; onCreate gives
     * it a fresh random UUID-based ".jpg" name when a saved path is restored.
     */
    String imageFileName = "";    
    int imageNumber = 0;
    
    /**
     * Result code that makes onActivityResult re-read the cached card and refresh the two prompt
     * texts.
     */
    private final int bizCardRequestCode = 101;
    BizCardInfo bizCardInfo;
    
    /**
     * Package-private, unlike the other request code, so other classes in this package can reach
     * it; a matching result resets the image to the default drawable.
     */
    int clearImageRequestCode = 102;
    
    CheckBox agreeCheckBox;
    private LinearLayout expFieldLayout;
    private LinearLayout specialtyLayout;
    private TextView expFieldText;
    private TextView specialtyText;
    
    private ImageView expFieldIcon;
    private ImageView specialtyIcon;
    
    private LinearLayout attrLayout;
    private TextView attrText;
    
    private ImageView avatarImage;
    private TextView zhiwuText;
    private Button submitButton;
    
    /**
     * Requires bizCardInfo and its attribute list to be non-null when b is true, since both are
     * dereferenced without a check. With b true and one of the two lists empty, the section stays
     * open: the filled list's icon and layout are hidden and its text is made INVISIBLE, which
     * keeps its space, while the empty list's text is shown. With both lists filled, or with b
     * false, the whole section collapses back to attrText.
     */
    void updateLayoutVisibility(boolean b)
    {
        if (b) {
            attrText.setVisibility(View.GONE);
            attrLayout.setVisibility(View.VISIBLE);
            
            List<Attribute> shanChangList = bizCardInfo.getUserAttributeList().getExpFieldList();
            List<Attribute> specialtyList = bizCardInfo.getUserAttributeList().getSpecialtyList();
            // A list counts as empty when it is null or has size 0; only when both lists have
            // entries does control fall through to the else branch.
            if (shanChangList == null || shanChangList.size() == 0 || specialtyList == null || specialtyList.size() == 0) {
                if (shanChangList != null && shanChangList.size() != 0) {
                    expFieldIcon.setVisibility(View.GONE);
                    expFieldLayout.setVisibility(View.GONE);
                    expFieldText.setVisibility(View.INVISIBLE);
                } else {
                    expFieldText.setVisibility(View.VISIBLE);
                }
                
                if (specialtyList != null && specialtyList.size() != 0) {
                    specialtyIcon.setVisibility(View.GONE);
                    specialtyLayout.setVisibility(View.GONE);
                    specialtyText.setVisibility(View.INVISIBLE);
                } else {
                    specialtyText.setVisibility(View.VISIBLE);
                }
                
            } else {
                attrText.setVisibility(View.VISIBLE);
                attrLayout.setVisibility(View.GONE);
            }
        } else {
            attrText.setVisibility(View.VISIBLE);
            attrLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Must run after setContentView, because every findViewById here would return null without the
     * layout and the setOnClickListener calls would then fail.
     */
    private void initViews()
    {
        expFieldIcon = (ImageView) this.findViewById(R.id.shanchang_img);
        specialtyIcon = (ImageView) this.findViewById(R.id.jineng_img);
        
        attrLayout = (LinearLayout) this.findViewById(R.id.attr_layout);
        attrText= (TextView) this.findViewById(R.id.attr_txt);
        
        expFieldLayout = (LinearLayout) this.findViewById(R.id.shanchang_layout);
        specialtyLayout = (LinearLayout) this.findViewById(R.id.jineng_layout);
        
        expFieldText = (TextView) this.findViewById(R.id.shanchang_tv);
        specialtyText = (TextView) this.findViewById(R.id.jineng_tv);
        
        zhiwuText = (TextView) this.findViewById(R.id.current_position_tv);
        avatarImage = (ImageView) this.findViewById(R.id.photo_ic); 
        
        submitButton = (Button) this.findViewById(R.id.submit);
        agreeCheckBox = (CheckBox) this.findViewById(R.id.id_auth_agree);
                
        // Each listener receives this activity, so it can act on the activity's package-private
        // fields and views.
        avatarImage.setOnClickListener(new IdentityPhotoClickListener(this));     
        submitButton.setOnClickListener(new IdentitySubmitListener(this));  
        
        expFieldLayout.setOnClickListener(new ShanchangClickListener(this));  
        specialtyLayout.setOnClickListener(new JinengClickListener(this));  
        
        // A missing cached card counts as a null base info, which leaves the text as the layout
        // defines it.
        bizCardInfo = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));
        BaseUserInfo baseInfo = bizCardInfo != null ? bizCardInfo.getBaseUserInfo() : null;
        if (baseInfo != null) {
            // The verification flag is compared as a string: only "2" shows the success text, and
            // any other value, including null, shows the failure text.
            if ("2".equals(baseInfo.getIsZhiwuVerified()) ) {
                zhiwuText.setText(R.string.member_verify_success);
            } else {
                zhiwuText.setText(R.string.member_verify_fail);
            }
        }
        
        agreeCheckBox.setOnCheckedChangeListener(new IdentityCheckedListener(this));
        
    }  
    
    private final int cameraRequestCode = 200;
    private final int galleryRequestCode = 300;
    private final int cropRequestCode = 400;
    
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        Logger.debug(TAG, requestCode + "--------------onActivityResult--------------" + resultCode);
        
        // Results other than RESULT_OK, such as a cancelled screen, leave the current image and
        // texts untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                try {
                    // For request 111 the image is read from picturePath plus imageFileName rather
                    // than from the returned intent, so imageFileName must be set before this
                    // result arrives.
                    imagePath = ImageUtils.picturePath + imageFileName;                    
                    Bitmap bmap = ImageUtil.decodeSampledFile(ImageUtils.picturePath + imageFileName);                    
                    // A null bitmap still reaches setImageBitmap, which empties the preview, but
                    // the path is cleared so no undecodable file is kept.
                    if (bmap == null) {
                        imagePath = "";
                    }
                    avatarImage.setImageBitmap(bmap);
                } catch (IOException e) {
                    imagePath = "";
                    e.printStackTrace();
                }
            } else if (requestCode == 112) {
                // For requests 112 and 113 the result intent must carry a URI; it is turned into a
                // file path before decoding, and errors are only logged.
                Uri uri = data.getData();
                
                try {                
                    imagePath = ImageUtils.getPathFromUri(this, uri);
                    Bitmap bmap = ImageUtil.decodeSampledFile(imagePath);                            
                    avatarImage.setImageBitmap(bmap);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
            } else if (requestCode == 113) {
                try {
                    Uri uri = data.getData();
                    
                    imagePath = ImageUtils.getPathFromUri(this, uri);
                    Bitmap bmap = ImageUtil.decodeSampledFile(imagePath);                            
                    avatarImage.setImageBitmap(bmap);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }                
            } else if (requestCode == clearImageRequestCode) {
                imagePath = "";
                imageFileName = "";
                avatarImage.setImageResource(R.drawable.photo);
            } else if (requestCode == bizCardRequestCode) {
                bizCardInfo = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));
                List<Attribute> shanChangList = bizCardInfo != null ? bizCardInfo.getUserAttributeList().getExpFieldList() : null;
                List<Attribute> specialtyList = bizCardInfo != null ? bizCardInfo.getUserAttributeList().getSpecialtyList() : null;
                // INVISIBLE rather than GONE keeps the prompt's space when the list has entries,
                // so the row does not shift; an empty or missing list shows the prompt again.
                if ( shanChangList != null && shanChangList.size() != 0 ) {
                    expFieldText.setVisibility(View.INVISIBLE);
                } else {
                    expFieldText.setVisibility(View.VISIBLE);
                }
                if ( specialtyList != null && specialtyList.size() != 0 ) {
                    specialtyText.setVisibility(View.INVISIBLE);
                } else {
                    specialtyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_idauth);
        
        this.setTitle(R.string.id_auth);

        initViews();
        
        // A non-empty "img_path" value restores the previously chosen image; an empty or missing
        // value leaves the default preview.
        String imgPath = PreferenceUtils.getString(this, "img_path");
        if (StringUtils.isNotEmpty(imgPath)) {
            this.imageFileName = UUID.randomUUID().toString() + ".jpg";
            imagePath = imgPath;
            Bitmap bm = null;
            try {
                bm = ImageUtil.decodeSampledFile(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the saved file can no longer be decoded, whether bm is null or an IOException
            // occurred, the path is dropped so it is not used later.
            if (bm == null) {
                imagePath = "";
            }
            avatarImage.setImageBitmap(bm);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // Clearing both preferences before super.onDestroy means a later instance will not restore
        // this image in onCreate.
        PreferenceUtils.put(this, "img_path", null);
        PreferenceUtils.put(this, "img_number", 0);
        
        super.onDestroy();
    }
}
