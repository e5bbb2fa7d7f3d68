/*
 * Image picker that combines a grid of one album's images with a popup list for switching albums.
 * onCreate loads the albums, reads the selection cap, shows the first album and builds the popup.
 * Separate listener classes then change its package-private fields: images, currentAlbum, adapter,
 * albumPopup, anchorLayout, albumButton, countText and maxCount. Each album switch goes through
 * refreshGrid, which installs a new adapter and resets the count label.
 */
package com.dalnebex.android.ui.commentcenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CachedListAdapter;
import com.dalnebex.android.image.AlbumManager;
import com.dalnebex.android.image.DataItem;
import com.dalnebex.android.image.ImageGridAdapter;
import com.dalnebex.android.image.ImageItem;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class ImageGridActivityNew extends BaseTitleActivity{
	
	private AlbumManager albumManager;

	/**
	 * 主Grid View
	 */
	private GridView gridView;

	/**
	 * Replaced on every refreshGrid call; ConfirmClickListener2 and AlbumItemClickListener2 read
	 * whichever instance is current.
	 */
	ImageGridAdapter adapter;
	
	/**
	 * The images of the album now shown; CountChangeListener uses its size as the total.
	 */
	List<ImageItem> images;
	
	/**
	 * 完成Button View
	 */
	private Button confirmButton;
	
	
	/**
	 * 可选择的最大相片数
	 */
	int maxCount = 3;
	
	/**
	 * 接收视图更新消息的Handler
	 */
	Handler toastHandler = new ToastHandler(this);
	
	/**
	 * Filled once by loadAlbums and shared by the grid setup and the popup list.
	 */
	List<DataItem> albums;
	
	/**
	 * Static and separate from ChoosePicActivity.placeholder; it is decoded again on each
	 * loadAlbums.
	 */
	public static Bitmap placeholder;
	
	/**
	 *  当前显示的相册对象
	 */
	DataItem currentAlbum;
	
	
	/**
	 * PopupWindow 显示位置的 anchor
	 */
	RelativeLayout anchorLayout;
	
	/**
	 * 相册序列List ListView
	 */
	private ListView albumListView;
	
	/**
	 * 相册序列 ListAdapter
	 */
	private CachedListAdapter albumAdapter;
	
	/**
	 * 相册序列PopupWindow
	 */
	PopupWindow albumPopup;

	
	/**
	 * 底部相册按钮
	 */
	Button albumButton;
	
	/**
	 * 底部显示选中数量
	 */
	TextView countText;
	
	/**
	 * 显示当前相册名称 TextView
	 */
	private TextView albumNameText;
	
	/**
	 * 底部的 相册序列显示条 View
	 */
	private LinearLayout albumBar;
	
	/**
	 * Needs images and currentAlbum set, and gridView, albumNameText and countText found, before
	 * it is called.
	 */
	final void refreshGrid() {

		gridView.setSelector(new ColorDrawable(0));

		// A new adapter starts with no selection, so picks from the previous album are dropped on
		// a switch.
		adapter = new ImageGridAdapter(this, images, toastHandler);

		gridView.setAdapter(adapter);
		albumNameText.setText(currentAlbum.name);
		// Starts the label at zero selected: for a 12-image album the format gets 0 and 12.
		countText.setText(String.format(getString(R.string.selectedcount), 0, images.size()));
		adapter.setSelectionListener(new CountChangeListener(this));
		// The click listener is attached again because setAdapter does not keep it tied to the new
		// adapter's state.
		gridView.setOnItemClickListener(new AlbumItemClickListener2(this));
	}
	
	/**
	 *  加载相册数据
	 */
	private void loadAlbums(){
		// Called with true, unlike ChoosePicActivity, which passes false.
		albums = albumManager.getAlbums(true);
		placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.grid_placehold);
	}
	
	/**
	 * 加载PopupWindow，显示ListView
	 */
	private void initAlbumPopup(){
		//加载PopupWindow容器
		View albumListPopView = LayoutInflater.from(ImageGridActivityNew.this).inflate(R.layout.album_listview, null);
		
		// albumListView exists only after this method runs, so onCreate attaches its item listener
		// afterwards.
		albumListView = (ListView)albumListPopView.findViewById(R.id.album_listview);
		
		albumAdapter = new CachedListAdapter(this, albums);
		
		albumListView.setAdapter(albumAdapter);
		albumPopup = new PopupWindow(ImageGridActivityNew.this);
		// A background drawable is set so touches outside the popup and the back key can dismiss
		// it.
		albumPopup.setBackgroundDrawable(new BitmapDrawable());
		albumPopup.setWidth(LayoutParams.MATCH_PARENT);
		albumPopup.setHeight(LayoutParams.MATCH_PARENT);
		albumPopup.setOutsideTouchable(true);
		// Focusable lets the popup take key events, including back, while shown.
		albumPopup.setFocusable(true);
		albumPopup.setContentView(albumListPopView);
		// On dismiss the album button returns to its collapsed background.
		albumPopup.setOnDismissListener(new PopupDismissListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagegrid_new);
		setTitleText("相册");
		albumManager = AlbumManager.getInstance();
		// The application context is used so the singleton does not keep this activity.
		albumManager.init(getApplicationContext());
		loadAlbums();
		// Read after loadAlbums; ToastHandler and ConfirmClickListener2 use it as the cap.
		maxCount = PreferenceUtils.getInt(this, "picture_num", 3);
		// 查找各控件对象
		gridView = (GridView) findViewById(R.id.grid);
		albumButton = (Button) findViewById(R.id.bbt_sure);
		albumNameText = (TextView) findViewById(R.id.tv_album_name);
		countText = (TextView) findViewById(R.id.tv_confirm_count);
		countText = (TextView) findViewById(R.id.tv_confirm_count);
		// Anchor for showAsDropDown in PopupShowListener.
		anchorLayout = (RelativeLayout) findViewById(R.id.popup_view);
		confirmButton = (Button) findViewById(R.id.less);
		// The bottom bar, not albumButton, receives the click that opens the popup.
		albumBar = (LinearLayout) findViewById(R.id.ll_main_bottom);
		//当前图片list
		images = albums.get(0).images;
		// Starts on the first album, so albums must be non-empty or get(0) throws. refreshGrid
		// runs before initAlbumPopup, and the album list's listener is attached last because
		// albumListView is created inside initAlbumPopup.
		currentAlbum = albums.get(0);
		//刷新
		refreshGrid();
		//初始化
		initAlbumPopup();
		
		// 底部Bar 点击监听事件
		albumBar.setOnClickListener(new PopupShowListener(this));

		// 完成按钮 点击监听
		confirmButton.setOnClickListener(new ConfirmClickListener2(this));

		// 相册列表选择监听
		albumListView.setOnItemClickListener(new AlbumSelectListener(this));
	}
	
}
