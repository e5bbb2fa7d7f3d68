/*
 * A base dialog activity that wraps each content view in a shared title layout. That layout holds
 * a title bar, a province/city picker panel and a general picker panel. setContentView finds these
 * widgets, loads the slide animations, inserts the caller's content, fills the province and city
 * wheels from a JSON asset and prepares a 1–30 range picker, so the show methods rely on
 * setContentView having run. The province wheel posts a message to wheelHandler when its item
 * changes, and that handler swaps the city wheel's list. The range, string, common and nav pickers
 * share one wheel and one pair of buttons; each show call installs its own adapter and click
 * listener, so the latest call decides which empty hook method, which subclasses can override,
 * receives the confirmed choice.
 */
package com.dalnebex.android.utils.wheelview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.NavWheelAdapter;
import com.dalnebex.android.adapter.StringWheelAdapter;
import com.dalnebex.android.adapter.WheelCommonAdapter;
import com.dalnebex.android.bean.BeanWheelCommon;
import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.DialogSwipeActivity;
import com.dalnebex.android.ui.editcard.AttributeWheelAdapter;
import com.dalnebex.android.ui.editcard.NumericWheelAdapter;
import com.dalnebex.android.ui.editcard.StringTriple;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class WheelPickerActivity extends DialogSwipeActivity {
	public static final String TAG = WheelPickerActivity.class
			.getSimpleName(); 
	//标题栏
	protected Button titleLeftButton;
	protected Button titleCenterButton;
	protected Button titleRightButton;
	public TextView titleText; //标题栏
	
	// 城市选择
	private int provinceIndex = 0;
	/**
	 * Wheel positions that loadCityData finds for the requested city; with no requested city both
	 * are set to 0.
	 */
	int cityIndex = 0;
	/**
	 * Static, so every instance shares the slide animations last loaded by setContentView.
	 */
	private static Animation showAnimation;
	private static Animation hideAnimation;
	//城市选择
	private LinearLayout cityPanel;
	private Button cityCancelButton;
	private Button cityConfirmButton;
	WheelView provinceWheel;
	WheelView cityWheel;
	String selectedProvince;
	/**
	 * Keyname of the city passed to showCityPicker; loadCityData compares it with each city
	 * keyname to preselect both wheels.
	 */
	private String selectedCity; // 用于记录选择的城市
	/**
	 * Code (first field) of the last confirmed city, while selectedText receives its keyname.
	 */
	String selectedKey;
	// 结束城市选择
	//选择器
	private LinearLayout pickerPanel;
	private Button pickerCancelButton;
	private Button pickerConfirmButton;
	WheelView pickerWheel;
	// 条目选择
	String selectedText;
	/**
	 * stringItems, wheelItems and navBean keep the data of the last string, common and nav picker,
	 * so their confirm listeners can index it by the wheel's current position.
	 */
	ArrayList<String> stringItems;
	ArrayList<BeanWheelCommon> wheelItems;
	BeanNav navBean;
	private ProgressBar progressBar;
	
	// 省列表及各省对应的市列表
	List<StringTriple> provinces;
	/**
	 * Maps a province keyname to its cities; each city triple holds code, keyname and province
	 * code in its first, second and third fields, while provinces holds code first and keyname
	 * second.
	 */
	TreeMap<String, List<StringTriple>> citiesByProvince;

	protected ImageView backIcon;
	
	/**
	 * 从assets加载省市数据并初始化省市选择器
	 */
	private void loadCityData() {
		// Both collections are rebuilt on each call, so a later load does not add duplicate
		// entries.
		provinces = new ArrayList<StringTriple>();
		citiesByProvince = new TreeMap<String, List<StringTriple>>();

		String jsonFilePath = "CityCodeMap.json";
		// readAssetText returns an empty string on failure, which makes the JSONArray parse throw;
		// the catch below logs it and the wheel setup is skipped.
		String jsonData = readAssetText(jsonFilePath);
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(jsonData);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonProvince = jsonArray.optJSONObject(i);
				String provinceCode = jsonProvince.optString("keyname");
				String column_id = jsonProvince.optString("code");
				String cities = jsonProvince.optString("city");
				StringTriple triple = new StringTriple();
				triple.setSecond(provinceCode);
				triple.setFirst(column_id);
				provinces.add(triple);
				
				JSONArray citiesJsonArray = new JSONArray(cities);
				List<StringTriple> tripleTemp = new ArrayList<StringTriple>();
				for (int j = 0; j < citiesJsonArray.length(); j++) {
					StringTriple temp = new StringTriple();
					JSONObject jsonCity = citiesJsonArray.optJSONObject(j);
					temp.setSecond(jsonCity.optString("keyname"));
					temp.setFirst(jsonCity.optString("code"));
					temp.setThird(column_id);
					tripleTemp.add(temp);
					// The inner loop has no break, so if several cities share the keyname, the
					// last one found sets the province and both indices.
					if (StringUtils.isNotEmpty(selectedCity)) {
						if (selectedCity.equals(temp.getSecond())) {
							selectedProvince = provinceCode;
							provinceIndex = i;
							cityIndex = j;
						}
					}
				}
				citiesByProvince.put(provinceCode, tripleTemp);
			}
			if (StringUtils.isEmpty(selectedCity)) {
				selectedProvince = provinces.get(0).getSecond();
				provinceIndex = 0;
				cityIndex = 0;
			}
			provinceWheel.setAdapter(new AttributeWheelAdapter(this, provinces,
					5));
			// WheelView reads textSize only when it first creates its paints during measuring, so
			// it has to be set before the first layout pass.
			provinceWheel.textSize = 40;
			// Gives the province wheel its own message code, so wheelHandler can recognise its
			// change messages by msg.what.
			provinceWheel.setMessageCode(1000);
			provinceWheel.setCurrentItem(provinceIndex);
			// The handler is attached after setCurrentItem, so positioning the province wheel on
			// the first load posts no change message; WheelView sends one only when a handler is
			// set.
			final Handler handler = wheelHandler;
			provinceWheel.setmHandler(handler);

			// Shows the cities of the preselected province; cityWheel gets no handler, so moving
			// it posts nothing.
			cityWheel.setAdapter(new AttributeWheelAdapter(this,
					citiesByProvince.get(selectedProvince), 8));
			cityWheel.setCurrentItem(cityIndex);
			cityWheel.textSize = 40;
			cityPanel.setOnClickListener(cityClickListener);
			cityCancelButton.setOnClickListener(cityClickListener);
			cityConfirmButton.setOnClickListener(cityClickListener);
		} catch (Exception e) {
			Logger.error(TAG, e.toString(), e);
		}
	}

	/**
	 * 隐藏地域选择器
	 */
	void hideCityPanel() {
		// The slide-out animation starts before GONE is applied.
		cityPanel.startAnimation(hideAnimation);
		cityPanel.setVisibility(View.GONE);
	}
	
	/**
	 * 展示地域选择器
	 */
	public void showCityPanel() {
		cityPanel.setVisibility(View.VISIBLE);
		cityPanel.startAnimation(showAnimation);
	}
	
	/**
	 * 显示城市选择框
	 * @param city 
	 */
	public void showCityPicker(String city) {
		// Indices are reset before loading, so only a match found in loadCityData moves them off
		// 0.
		provinceIndex = 0;
		cityIndex = 0;
		selectedCity = city;
		loadCityData();
		cityPanel.setVisibility(View.VISIBLE);
		cityPanel.startAnimation(showAnimation);
	}

	/**
	 * 城市选择的点击事件
	 */
	View.OnClickListener cityClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			// Clicks on the panel's own background are caught here, so they neither close the
			// panel nor reach views behind it.
			if (view.getId() == R.id.city_panel) {
				return;
			} else if (view.getId() == R.id.city_cancel_btn) {
				hideCityPanel();
			} else if (view.getId() == R.id.city_confirm_btn) {
				// All three reads take the same city: the one at the city wheel's position in the
				// list for selectedProvince, which wheelHandler updates whenever the province
				// wheel moves.
				selectedKey = citiesByProvince.get(selectedProvince).get(
						cityWheel.getCurrentItem()).getFirst();
				selectedText = citiesByProvince.get(selectedProvince).get(
						cityWheel.getCurrentItem()).getSecond();
				onCitySelected(citiesByProvince.get(selectedProvince).get(
						cityWheel.getCurrentItem()));
				hideCityPanel();
			}
		}
	};

	/**
	 * 城市选择回调
	 * @param stringTriple
	 */
	public void onCitySelected(StringTriple stringTriple) {
	}
	/**
	 * wheel 省市滚动回调
	 */
	// 省滚轮选中项变化时回调
	public Handler wheelHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int mMessageCode = msg.what;

			// Acts only on the province wheel's code, which loadCityData sets to 1000; other
			// messages are ignored.
			if (mMessageCode == provinceWheel.getMessageCode()) {
				// The province index is read from the code (first field) of the province under the
				// wheel and parsed as an int. It must be a valid index into provinces, or parseInt
				// or get throws.
				String stQ = provinces.get(provinceWheel.getCurrentItem()).getFirst();
				cityIndex = 0;
				int pw = Integer.parseInt(stQ);
				selectedProvince = provinces.get(pw).getSecond();
				// setAdapter keeps the wheel's current index, so updateCurrentItem(0, false) moves
				// it back to the first city; if the index is already 0 that call does nothing.
				cityWheel.setAdapter(new AttributeWheelAdapter(
						WheelPickerActivity.this, citiesByProvince
								.get(selectedProvince), 8));
				cityWheel.updateCurrentItem(0, false);
			}
		}
	};
	/** -----------------数字式滚动选择
	 * 显示范围选择器
	 * @param begin 起始
	 * @param end 结束
	 * @param selected 选中的位置
	 * @param unit 单位
	 */
	public void showRangePicker(int begin, int end, int selected, String unit) {
		setupRangePicker(begin, end, selected, unit);
		pickerPanel.setVisibility(View.VISIBLE);
		pickerPanel.startAnimation(showAnimation);
	}

	private void setupRangePicker(int begin, int end, int selected, String unit) {
		pickerWheel.setAdapter(new NumericWheelAdapter(begin, end, unit));
		pickerWheel.textSize = 50;
		// Index 0 is set first so no position from a previous adapter remains, then the wheel
		// moves to the selected value if it lies in begin..end: begin 1, end 30, selected 7 gives
		// index 6, while selected 40 leaves the wheel showing 1.
		pickerWheel.setCurrentItem(0);
		if (selected <= end && selected >= begin) {
			pickerWheel.setCurrentItem(selected - begin);
		}
		// With these listeners bound, the confirm button reports through onSelectedText until
		// another show method rebinds the buttons.
		pickerPanel.setOnClickListener(rangeClickListener);
		pickerCancelButton.setOnClickListener(rangeClickListener);
		pickerConfirmButton.setOnClickListener(rangeClickListener);
	}

	View.OnClickListener rangeClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.picker_panel) {

			} else if (view.getId() == R.id.picker_cancel_btn) {
				hidePicker();
			} else if (view.getId() == R.id.picker_confirm_btn) {
				// Reports the value shown, with its unit: begin 0 and index 5 give "5年".
				onSelectedText(pickerWheel.getAdapter().getItemText(pickerWheel.getCurrentItem()));
				hidePicker();
			}
		}
	};

	public void onSelectedText(String text){}//确认按钮点击的回调方法
	
	/** -----------------字符串选择
	 * 名称选择
	 * @param items 显示名单列表
	 */
	public void showStringPicker(final ArrayList<String> items) {
		stringItems = items;
		// The keyboard is hidden only when the window already has a decor view, whose token
		// identifies the window to the input method manager.
		View dialogView = getWindow().peekDecorView();
		if (dialogView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
		}
		Log.e(TAG, items.size() + "");
		pickerWheel.setAdapter(new StringWheelAdapter(items));
		pickerWheel.textSize = 50;
		pickerWheel.setCurrentItem(0);
		pickerPanel.setVisibility(View.VISIBLE);
		pickerPanel.startAnimation(showAnimation);
		pickerPanel.setOnClickListener(stringClickListener);
		pickerCancelButton.setOnClickListener(stringClickListener);
		pickerConfirmButton.setOnClickListener(stringClickListener);
		pickerPanel.setVisibility(View.VISIBLE);
		pickerPanel.startAnimation(showAnimation);
	}
	
	View.OnClickListener stringClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.picker_panel) {

			} else if (view.getId() == R.id.picker_cancel_btn) {
				hidePicker();
			} else if (view.getId() == R.id.picker_confirm_btn) {
				// The wheel position is used directly as an index into the list given to
				// showStringPicker.
				onStringSelected(stringItems.get(pickerWheel.getCurrentItem()));
				hidePicker();
			}
		}
	};
	
	
	public void onStringSelected(String item) {
	}
	
	/**--------------
	 * 显示条目选择器
	 * @param items 选项列表
	 * @param currentItem 当前条目
	 */
	public void showCommonPicker(ArrayList<BeanWheelCommon> items,
			String currentItem) {
		View dialogView = getWindow().peekDecorView();
		if (dialogView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
		}
		setupCommonPicker(items, currentItem);
		pickerPanel.setVisibility(View.VISIBLE);
		pickerPanel.startAnimation(showAnimation);
	}

	/**
	 * 显示导航条目选择器
	 * @param navBean 导航数据
	 */
	public void showNavPicker(BeanNav navBean) {
		View dialogView = getWindow().peekDecorView();
		if (dialogView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
		}
		setupNavPicker(navBean);
		pickerPanel.setVisibility(View.VISIBLE);
		pickerPanel.startAnimation(showAnimation);
	}
	
	private void setupCommonPicker(ArrayList<BeanWheelCommon> items,
			String currentItem) {

		wheelItems = items;
		// Follows setupRangePicker, except that the starting position comes from comparing
		// currentItem with each item's key.
		pickerWheel.setAdapter(new WheelCommonAdapter(items));
		pickerWheel.textSize = 50;
		pickerWheel.setCurrentItem(0);
		if (StringUtils.isNotEmpty(currentItem)) {
			// There is no break, so the last matching key wins. With no match, the wheel stays
			// at the first item.
			for (int i = 0; i < wheelItems.size(); i++) {
				if (wheelItems.get(i).getKey().equals(currentItem)) {
					pickerWheel.setCurrentItem(i);
				}
			}
		}
		pickerPanel.setVisibility(View.VISIBLE);
		pickerPanel.startAnimation(showAnimation);
		pickerPanel.setOnClickListener(commonClickListener);
		pickerCancelButton.setOnClickListener(commonClickListener);
		pickerConfirmButton.setOnClickListener(commonClickListener);
	}
	
	private void setupNavPicker(BeanNav navBean) {

		this.navBean = navBean;
		pickerWheel.setAdapter(new NavWheelAdapter(navBean));
		pickerWheel.textSize = 50;
		pickerWheel.setCurrentItem(0);
		pickerPanel.setVisibility(View.VISIBLE);
		pickerPanel.startAnimation(showAnimation);
		pickerPanel.setOnClickListener(navClickListener);
		pickerCancelButton.setOnClickListener(navClickListener);
		pickerConfirmButton.setOnClickListener(navClickListener);
	}
	
	View.OnClickListener commonClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.picker_panel) {

			} else if (view.getId() == R.id.picker_cancel_btn) {
				hidePicker();
			} else if (view.getId() == R.id.picker_confirm_btn) {
				onCommonSelected(wheelItems.get(pickerWheel.getCurrentItem()));

				hidePicker();
			}
		}
	};
	View.OnClickListener navClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.picker_panel) {

			} else if (view.getId() == R.id.picker_cancel_btn) {
				hidePicker();
			} else if (view.getId() == R.id.picker_confirm_btn) {
				// The wheel position is used directly as an index into navBean.getNavs().
				onNavSelected(navBean.getNavs().get(pickerWheel.getCurrentItem()));

				hidePicker();
			}
		}
	};
	public void onNavSelected(Nav item){}
	public void onCommonSelected(BeanWheelCommon item) {
	}
	
	/**
	 * 获取assets文件的信息
	 * @param filePath
	 * @return
	 */
	public String readAssetText(String filePath) {
		String res = "";
		try {
			// The whole asset is read with one read call into a buffer sized by available(); on
			// any exception res stays the empty string.
			InputStream in = getResources().getAssets().open(filePath);
			int length = in.available();
			byte[] b = new byte[length];
			in.read(b);
			res = EncodingUtils.getString(b, "UTF-8");
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	void hidePicker() {
		pickerPanel.startAnimation(hideAnimation);
		pickerPanel.setVisibility(View.GONE);
	}
	
	// 修改Android物理按键后退，使后退不会退出整个应用，只是隐藏弹出的选择器
	@Override
	public void onBackPressed() {
		// The city panel is checked first, so when both panels are open one back press closes only
		// the city panel.
		if (cityPanel.getVisibility() == View.VISIBLE) {
			hideCityPanel();
		} else if (pickerPanel.getVisibility() == View.VISIBLE) {
			hidePicker();
		} else {
			super.onBackPressed();
		}
	}
	/**
	 * 设置标题栏text部分文字
	 * 
	 * @param title
	 */
	public void setTitleText(String title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	/**
	 * Returning 0 means nothing is inflated when setContentView receives a null view; subclasses
	 * can override it to supply a layout.
	 */
	protected int getContentLayoutId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setTitle(int titleId) {
		setTitleText(getString(titleId));
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with no parent and passing the view on routes each setContentView variant
		// through the three-argument version, which builds the title layout.
		setContentView(View.inflate(this, layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {

		// Every widget, including both picker panels, comes from base_title_layout, so these
		// fields stay null until this method runs.
		View titleLayout = View.inflate(this, R.layout.base_title_layout,
				null);
		backIcon = (ImageView) titleLayout.findViewById(R.id.back_icon);
		progressBar = (ProgressBar) titleLayout
				.findViewById(R.id.title_progress_bar);
		titleLeftButton = (Button) titleLayout
				.findViewById(R.id.title_left_button);
		titleCenterButton = (Button) titleLayout
				.findViewById(R.id.title_center_button);
		titleRightButton = (Button) titleLayout
				.findViewById(R.id.title_right_button);
		titleText = (TextView) titleLayout.findViewById(R.id.title_text);

		provinceWheel = (WheelView) titleLayout.findViewById(R.id.province);
		cityWheel = (WheelView) titleLayout.findViewById(R.id.city);
		cityCancelButton = (Button) titleLayout
				.findViewById(R.id.city_cancel_btn);
		cityConfirmButton = (Button) titleLayout
				.findViewById(R.id.city_confirm_btn);
		cityPanel = (LinearLayout) titleLayout.findViewById(R.id.city_panel);

		pickerWheel = (WheelView) titleLayout.findViewById(R.id.wheelview);
		pickerCancelButton = (Button) titleLayout
				.findViewById(R.id.picker_cancel_btn);
		pickerConfirmButton = (Button) titleLayout
				.findViewById(R.id.picker_confirm_btn);
		pickerPanel = (LinearLayout) titleLayout.findViewById(R.id.picker_panel);
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
		FrameLayout contentParent = (FrameLayout) titleLayout.findViewById(R.id.contentLayout);
		// A given view fills contentLayout; otherwise the layout from getContentLayoutId is
		// inflated straight into it.
		if (view != null) {
			contentParent.addView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (getContentLayoutId() != 0) {
			LayoutInflater.from(this).inflate(getContentLayoutId(),
					contentParent, true);
		}
		super.setContentView(titleLayout, params);

		// Picker data is loaded only after super.setContentView, once all wheels and panels have
		// been found; the range picker starts at 1 to 30 with no unit.
		loadCityData();
		setupRangePicker(1, 30, 1, "");
	}

	/**
	 * Closes panels in the same order as onBackPressed, but when neither panel is visible it
	 * finishes the activity directly.
	 */
	public void onBackClick(View v) {
		if (cityPanel.getVisibility() == View.VISIBLE) {
			hideCityPanel();
		} else if (pickerPanel.getVisibility() == View.VISIBLE) {
			hidePicker();
		} else {
			finish();
		}
	}

	/**
	 * 设置进度条Progressbar显示
	 */
	public void showProgress() {
		// progressBar is assigned only in setContentView, so it is null before that runs.
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏进度条Progressbar显示
	 */
	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
