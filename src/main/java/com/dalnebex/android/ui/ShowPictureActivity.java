/*
 * Full-screen pager that shows pictures in one of two modes chosen from the intent. onCreate
 * inflates the layout, binds views in initViews, then calls loadPictures. Mode 0 splits a
 * %%-separated list into pages, opens at the requested position and offers a save action. Any
 * other mode shows the single given path and offers delete. onDestroy clears the static pager and
 * bitmap only while they still belong to this instance.
 */
package com.dalnebex.android.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: ShowPictureActivity
 * @Description: 展示图片
 */
public class ShowPictureActivity extends Activity {

	private final String tag = getClass().getSimpleName();

	/**
	 * Static fields are shared by every instance, so opening a second viewer overwrites the mode,
	 * pager and bitmap of the first.
	 */
	static int pictureMode = 0;
	
	/**
	 * Filled only in the single-picture mode, from the .picture_path extra.
	 */
	String picturePath;

	/**
	 * Read from the picture_position extra, which defaults to 0; it is applied to the pager only
	 * in list mode.
	 */
	int position;

	/**
	 * The adapter's backing list; it stays null in list mode when the intent carries no list.
	 */
	List<String> pictures = null;

	private PicturePagerAdapter adapter = null;

	private ProgressBar loadingBar;

	private TextView titleView;
	
	TextView pageIndicator;

	private TextView pageCounter;

	private Button backButton;

	private Button actionButton;

	private RelativeLayout rootLayout;

	static ViewPager pager;

	static Bitmap currentBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_picture);
		initViews();
		loadPictures();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// The statics are cleared only if this activity created the pager, so a newer viewer's
		// pager and bitmap are left in place.
		if (pager != null && pager.getContext() == this) {
			pager = null;
			currentBitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * 方法描述：初始化控件
	 */
	private void initViews() {
		pager = (ViewPager) findViewById(R.id.view_pager_picture);
		pager.setOnPageChangeListener(new PagePositionListener(this));
		loadingBar = (ProgressBar) findViewById(R.id.pb_show_picture);
		titleView = (TextView) findViewById(R.id.bar_title);
		pageIndicator = (TextView) findViewById(R.id.count_line);
		pageCounter = (TextView) findViewById(R.id.tv_index);
		backButton = (Button) findViewById(R.id.bt_return);
		actionButton = (Button) findViewById(R.id.bt_right);
		rootLayout = (RelativeLayout) findViewById(R.id.title_bar);
		pager.setBackgroundColor(getResources().getColor(R.color.black));
		rootLayout.setBackgroundColor(getResources().getColor(R.color.black));
		// Only the back button is wired here; the action button's listener is set in loadPictures,
		// once the mode is known.
		backButton.setOnClickListener(clickListener);
	}

	/**
	 * 类描述：点击事件监听器
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_return:
				finish();
				break;
			}

		}
	};

	/**
	 * 方法描述：加载图片
	 */
	private void loadPictures() {
		// A missing extra gives mode 0, the list mode.
		pictureMode = getIntent().getIntExtra(".picture_mode", 0);
		if (pictureMode == 0) {
			pictures = parsePictureList(getIntent().getStringExtra("picture_list"));
			adapter = new PicturePagerAdapter(this, pictures);
			pager.setAdapter(adapter);
			// The indicator is set to page 1 even when position points elsewhere, and it is left
			// unset when pictures is null.
			if (pictures != null) {
				pageIndicator.setText("1 / " + pictures.size());
			}
			// getExtras() is used without a null check, so the intent must carry extras in both
			// modes.
			position = getIntent().getExtras().getInt("picture_position");
			pager.setCurrentItem(position);
			loadingBar.setVisibility(View.GONE);
			actionButton.setText("保存");
			actionButton.setOnClickListener(new SavePictureClickListener(this));
		} else {
			picturePath = getIntent().getStringExtra(".picture_path");
			position = getIntent().getExtras().getInt("picture_position");
			pictures = new ArrayList<String>();
			pictures.add(picturePath);
			adapter = new PicturePagerAdapter(this,
					pictures);
			pager.setAdapter(adapter);
			pageIndicator.setText("1 / " + pictures.size());
			loadingBar.setVisibility(View.GONE);
			actionButton.setText("删除");
			actionButton.setOnClickListener(new DeletePictureClickListener(this));
		}
	}

	/**
	 * Returns null for null or empty input, a one-element ArrayList when no %% is present, and
	 * otherwise the split pieces; for example, a%%b%%c gives [a, b, c]. The split result comes
	 * from Arrays.asList and has a fixed size.
	 */
	public List<String> parsePictureList(String pictureList) {
		List<String> pictures = null;
		if (StringUtils.isNotEmpty(pictureList)) {
			pictures = new ArrayList<String>();
			if (pictureList.contains("%%")) {
				pictures = Arrays.asList(pictureList.split("%%"));
			} else {
				pictures.add(pictureList);
			}
		}

		return pictures;
	}

}
