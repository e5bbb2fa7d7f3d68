/*
 * Shows the device albums as a grid. onCreate initialises the AlbumManager singleton with the
 * application context, loads the albums and a placeholder bitmap, then builds the grid. A tap on
 * an album is passed to AlbumItemClickListener, which reads the package-private albums field.
 */
package com.dalnebex.android.ui.commentcenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.dalnebex.android.R;
import com.dalnebex.android.image.AlbumGridAdapter;
import com.dalnebex.android.image.AlbumManager;
import com.dalnebex.android.image.DataItem;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class ChoosePicActivity extends BaseTitleActivity{

	GridView gridView;

	AlbumGridAdapter adapter;

	AlbumManager albumManager;

	/**
	 * Filled by loadAlbums; AlbumItemClickListener indexes it by the tapped position.
	 */
	List<DataItem> albums;
	
	/**
	 * Static, so the decoded placeholder outlives this activity and is replaced each time
	 * loadAlbums runs.
	 */
	public static Bitmap placeholder;
	
	/**
	 *  加载相册数据
	 */
	private void loadAlbums(){
		// Called with false, unlike ImageGridActivityNew, which passes true.
		albums = albumManager.getAlbums(false);
		placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.grid_placehold);
	}
	
	/**
	 * 初始化界面
	 */
	private void initGrid(){
		gridView = (GridView) findViewById(R.id.grid);
		// The adapter needs albums already loaded, which is why onCreate calls loadAlbums before
		// initGrid.
		adapter = new AlbumGridAdapter(this, albums);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosepic);
		setTitleText("选择相册");
		albumManager = AlbumManager.getInstance();
		// The application context is used so the shared manager does not hold this activity.
		albumManager.init(getApplicationContext());
		loadAlbums();
		initGrid();
	}

}
