/*
 * Screen that collects pictures for upload in a draggable grid. Existing pictures arrive as URL
 * and id strings in the intent. New ones from the camera, gallery or request 113 are all cropped,
 * and the cropped bitmap is saved under tempFileName and added. picturePaths and pictureNames hold
 * local pictures in matching index order, and pictures backs the grid. A pending picture path and
 * cached lists are restored in onCreate and cleared in onDestroy. startUpload runs an
 * UploadPictureTask after cancelling any earlier one.
 */
package com.dalnebex.android.ui.editcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.view.DragGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class UploadPictureActivity extends BaseTitleActivity {
	
	private DragGridView gridView;
	private Button addButton;

	PhotoGridAdapter adapter;
	/**
	 * Grid contents, including pictures parsed from the intent, so its positions do not line up
	 * with picturePaths.
	 */
	List<PictureItem> pictures;

	/**
	 * File names of local pictures, at the same index as picturePaths.
	 */
	List<String> pictureNames;

	/**
	 * One integer per local picture, created as zeros by startUpload and then kept in step with
	 * the paths.
	 */
	List<Integer> pictureFlags;
	List<String> pendingPaths;
	List<String> picturePaths;
	
	UploadPictureTask uploadTask;
	/**
	 * Request code for the picture edit screen; its result is handled in onActivityResult.
	 */
	int editRequestCode = 102;
	private final int albumRequestCode = 200;
	private final int cropRequestCode = 300;
	private final int previewRequestCode = 400;


	private String bigUrls;
	private String smallUrls;
	private String imageIds;
	
	
    private final int maxPictures = 6;

    /**
     * Number of local pictures. It is reset to picturePaths.size() after each add and lowered by
     * one on each removal.
     */
    int pictureCount = 0;
    
	//每次拍摄的图像名称是唯一的，
	String tempFileName = "";

	private void initViews() {
		gridView = (DragGridView) findViewById(R.id.grid);

		adapter = new PhotoGridAdapter(UploadPictureActivity.this);
		gridView.setAdapter(adapter);
		
		this.addButton = (Button) findViewById(R.id.upload_confirm);
		this.addButton.setOnClickListener(new UploadSaveClickListener(this));
		
		// pictures is set in onCreate before initViews, so the grid shows the intent's pictures
		// right away.
		if (null != pictures) {
			adapter.setPhotos(pictures);
			adapter.notifyDataSetChanged();
		}
		
		this.gridView.setOnItemClickListener(new PictureItemClickListener(this));
		this.gridView.setOnChangeListener(new PictureDragListener(this));

	}
	
	final void startUpload() {
		// Flags are created only when missing or empty, one zero per picture; with pictureCount 3
		// the list becomes [0, 0, 0].
		if(null == this.pictureFlags || pictureFlags.size() == 0) {
			pictureFlags = new LinkedList<Integer>();
			
			for (int i = 0; i < pictureCount; i++) {
				pictureFlags.add(0);
			}
		}
		
		// Any earlier task is asked to cancel, with interruption, before a new one starts.
		if (null != uploadTask) {
			uploadTask.cancel(true);
		}
		
		uploadTask = new UploadPictureTask(this);
		uploadTask.execute();
	}
	
	 

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 用来对结果进行处理
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug(TAG, requestCode + "--------------onActivityResult--------------" + resultCode);

		if (resultCode == RESULT_OK) {//如果返回值是ok的话
			if (requestCode == 111) {//判断请求标识CAMERA
				// The camera wrote its output to tempFileName in the picture folder, so cropping
				// reads that file instead of intent data.
				ImageUtils.cropImage(UploadPictureActivity.this, Uri.fromFile(new File(ImageUtils.picturePath + tempFileName)));

			} else if (requestCode == 112) {//判断请求标识Gallery
			
				ImageUtils.cropImage(UploadPictureActivity.this, data.getData());
				
			} else if (requestCode == 113) {
            	
				ImageUtils.cropImage(UploadPictureActivity.this, data.getData());
			} else if (requestCode == editRequestCode) {
            	
				// mode defaults to 1, which also removes the local path, name and flag.
				int mode = data.getIntExtra(".picture_mode", 1);
				int position = data.getIntExtra("picture_position", 0);
				
				// In mode 1, path, name and any upload flag are removed at the same index so the
				// lists stay aligned. Other modes only drop the grid entry.
				if (mode == 1) {
					String currentPath = data.getStringExtra(".picture_path");
					int index = this.picturePaths.indexOf(currentPath);

					// Path, name and flag are removed at the same index so the three lists stay
					// aligned.
					this.picturePaths.remove(index);
					this.pictureNames.remove(index);
					if (null != this.pictureFlags && index < this.pictureFlags.size()) {
						this.pictureFlags.remove(index);
					}
					
					pictureCount--;
				}
				
				// position indexes the grid list, not the path list, because the grid also holds
				// pictures from the intent.
				pictures.remove(position);
				adapter.setPhotos(pictures);
				adapter.notifyDataSetChanged();
			} else if (requestCode == 114) {// 判断是否剪裁好了图片
            	// The crop result carries the bitmap in the "data" extra; a missing intent or
            	// extras adds nothing.
            	if (data != null) {
    				Bundle extras = data.getExtras(); 

    				if(extras != null) {  
    					Bitmap  bitmap = extras.getParcelable("data"); 
    					// The bitmap is saved under the current tempFileName, so a crop that
    					// reuses a name overwrites that file.
    					ImageUtils.saveBitmap(bitmap, tempFileName);
    					picturePaths.add(ImageUtils.picturePath + tempFileName);
    					pictureNames.add(tempFileName);
    					// A flag is added only once flags exist, which keeps them aligned with
    					// paths after an upload has started.
    					if (null != pictureFlags && pictureFlags.size() > 0) {
    						pictureFlags.add(0);
    					}

    					// Count comes from the list size instead of an increment, so it stays
    					// equal to the number of paths.
    					pictureCount = picturePaths.size();
    					
    					PictureItem item = new PictureItem();
    					item.setUrl(ImageUtils.picturePath + tempFileName);
    					item.setThumbnailPath(tempFileName);
    					pictures.add(item);

    					adapter.setPhotos(pictures);
    					adapter.notifyDataSetChanged();
    				}  
    			} 
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_upload);
		setTitle(R.string.title_activity_photo_upload);
		super.hideTitleShadow();
		
		// The three extras carry the big URLs, small URLs and ids of pictures already uploaded.
		this.bigUrls = getIntent().getStringExtra(".image_big_urls");
		this.smallUrls = getIntent().getStringExtra(".image_small_urls");
		this.imageIds = getIntent().getStringExtra(".image_ids");
		
		// Both URL strings are needed to parse the pictures; otherwise the grid starts empty.
		if (StringUtils.isNotEmpty(this.bigUrls) && StringUtils.isNotEmpty(this.smallUrls)) {
			this.pictures = CommonUtils.parseAttachments(this.bigUrls, this.smallUrls, this.imageIds);
		} else {
			this.pictures = new ArrayList<PictureItem>();
		}
		
		initViews();
		
		// pictureCount is still 0 at this point in onCreate, so both lists are always created new.
		if(pictureCount == 0) {
			picturePaths = new LinkedList<String>();
			pictureNames = new LinkedList<String>();
		}
		
		// 恢复之前缓存的图片列表，并加入新保存的图片
		String imgPath = PreferenceUtils.getString(this, "img_path");
		// A stored img_path means a picture taken earlier is waiting. The cached lists from that
		// time are restored and the picture is added to them.
		if (StringUtils.isNotEmpty(imgPath)) {
			// A new random name is made for the waiting picture and becomes the current
			// tempFileName.
			tempFileName = UUID.randomUUID().toString()+".jpg";
			
			// Replaced below by the list size.
			pictureCount = PreferenceUtils.getInt(this, "img_number", 0);
			
			if(null != picturePaths) {
				List<String> cachedPaths = (List<String>) CacheUtils.readObject(UploadPictureActivity.this, "img_path_list");
				List<String> cachedNames = (List<String>) CacheUtils.readObject(UploadPictureActivity.this, "img_name_list");
				List<PictureItem> cachedPictures = (List<PictureItem>) CacheUtils.readObject(UploadPictureActivity.this, "img_img_list");

				// All three cached lists are needed. If any is missing, the waiting picture is not
				// added and pictureCount falls back to the current list size.
				if(null != cachedPaths && null != cachedNames && null != cachedPictures){
					picturePaths = cachedPaths;
					pictureNames = cachedNames;
					pictures = cachedPictures;
					// The cached lists are replaced wholesale, so pictures parsed from the intent
					// are dropped in favour of the cached grid.
					picturePaths.add(imgPath);
					pictureNames.add(tempFileName);
					
					pictureCount = picturePaths.size();
					
					PictureItem item = new PictureItem();
					item.setUrl(imgPath);
					item.setThumbnailPath(tempFileName);
					pictures.add(item);
	
					adapter.setPhotos(pictures);
					adapter.notifyDataSetChanged();
				} else {
					pictureCount = picturePaths.size();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clearing the preferences and cache on destroy stops a later visit from restoring this
		// session's waiting picture.
		PreferenceUtils.putString(UploadPictureActivity.this, "img_path", null);
		PreferenceUtils.putInt(UploadPictureActivity.this, "img_number", 0);

		CacheUtils.removeObject(UploadPictureActivity.this, "img_path_list");
		CacheUtils.removeObject(UploadPictureActivity.this, "img_name_list");
		CacheUtils.removeObject(UploadPictureActivity.this, "img_img_list");
		
		// The parent's onDestroy runs last, after the stored state is cleared.
		super.onDestroy();
	}
}
