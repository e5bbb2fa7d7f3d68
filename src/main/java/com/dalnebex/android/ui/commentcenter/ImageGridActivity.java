/*
 * Shows one album's images as a selectable grid, taken from the "imagelist" intent extra. The
 * selection cap comes from the "picture_num" preference, defaulting to 3. refreshGrid wires the
 * adapter, which receives toastHandler, to SelectionCountListener for the button label and
 * ImageItemClickListener for redraws. ConfirmClickListener stores the picks.
 */
package com.dalnebex.android.ui.commentcenter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.image.AlbumManager;
import com.dalnebex.android.image.ImageGridAdapter;
import com.dalnebex.android.image.ImageItem;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class ImageGridActivity extends BaseTitleActivity{
	AlbumManager albumManager;

	GridView gridView;

	/**
	 * Holds the selection; ConfirmClickListener reads its selectedItems.
	 */
	ImageGridAdapter adapter;
	
	/**
	 * List taken from the launching intent; set before refreshGrid builds the adapter.
	 */
	List<ImageItem> images;
	
	/**
	 * Its text is rewritten by SelectionCountListener as the selection changes.
	 */
	Button confirmButton;
	
	
	/**
	 * 可选择的最大相片数
	 */
	int maxCount = 3;
	
	/**
	 * 接收视图更新消息的Handler
	 */
	Handler toastHandler = new ImageGridToastHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagegrid);
		setTitleText("相册");
		// Overrides the default of 3 with the saved "picture_num" value; ImageGridToastHandler and
		// ConfirmClickListener read it.
		maxCount = PreferenceUtils.getInt(this, "picture_num", 3);
		gridView = (GridView) findViewById(R.id.grid);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        albumManager = AlbumManager.getInstance();
        albumManager.init(getApplicationContext());
        // Unchecked cast of the extra placed by AlbumItemClickListener.
        images = (List<ImageItem>)getIntent().getSerializableExtra("imagelist");
        // Called after gridView and images are set, because refreshGrid uses both.
        refreshGrid();
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	/**
	 * 更新视图
	 */
	private void refreshGrid(){

		// A transparent selector suppresses the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(0));
		// The handler is passed to the adapter so it can post messages that ImageGridToastHandler
		// turns into toasts.
		adapter = new ImageGridAdapter(this, images, toastHandler);
		gridView.setAdapter(adapter);
		adapter.setSelectionListener(new SelectionCountListener(this));
        gridView.setOnItemClickListener(new ImageItemClickListener(this));
	

	}
	
}
