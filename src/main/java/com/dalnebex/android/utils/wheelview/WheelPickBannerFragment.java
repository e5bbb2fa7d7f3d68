/*
 * Fragment with two pickers: a city/district picker built from a JSON asset, and a numeric item
 * picker. onCreateView inflates the layout once, then looks up the wheels and panels and loads the
 * animations. It then calls loadCityData and setupItemWheel. The package-private fields are shared
 * with the Banner* listeners and handler, which read wheel positions on confirm. Those helpers
 * call the hide methods and the empty onCitySelected, onItemSelected and onStringSelected hooks
 * that subclasses override. Subclasses can add a view below the header through createExtraView.
 */
package com.dalnebex.android.utils.wheelview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.editcard.AttributeWheelAdapter;
import com.dalnebex.android.ui.editcard.NumericWheelAdapter;
import com.dalnebex.android.ui.editcard.StringTriple;
import com.common.lib.log.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WheelPickBannerFragment extends Fragment {

	public ImageButton closeButton;
	private View headerView;
	public TextView titleView;
	protected TextView subtitleView;

	private Button cityCancelButton;
	private Button cityConfirmButton;
	private LinearLayout cityPanel;
	/**
	 * Static, so each fresh inflation in any instance replaces the animations every instance uses.
	 */
	private static Animation hideAnimation;

	private static Animation showAnimation;
	/**
	 * Holds the first inflated root so later onCreateView calls reuse it; cacheEnabled is private
	 * and never reassigned here, so caching stays on.
	 */
	private View cachedView = null;

	private boolean cacheEnabled = true;

	/**
	 * Top-level cities in JSON order; first holds the code, second the name used as the key into
	 * districtMap.
	 */
	List<StringTriple> cityItems;
	/**
	 * City name to its district list. Each district's third holds its city's code. A repeated name
	 * in the JSON keeps only the last list.
	 */
	TreeMap<String, List<StringTriple>> districtMap;
	WheelView cityWheel;
	WheelView districtWheel;
	
	private Button itemCancelButton;
	private Button itemConfirmButton;
	private LinearLayout itemPanel;
	WheelView itemWheel;
	
	ArrayList<String> itemList;
	String selectedItem;
	String selectedDistrict;
	
	/**
	 * Parses CityCodeMap.json, an array of objects with keyname, code and a nested district list
	 * under city, then binds both wheels and the panel listeners. Any failure is logged, and the
	 * bindings after the failing step are skipped.
	 */
	private void loadCityData(){
		cityItems=new ArrayList<StringTriple>();
		districtMap=new TreeMap<String,List<StringTriple>>();
		
		String citiesJSON=readAssetText("CityCodeMap.json");
		try{
			JSONArray citiyes=new JSONArray(citiesJSON);
			for(int i=0;i<citiyes.length();i++){
				JSONObject cityObj=citiyes.optJSONObject(i);
				String key=cityObj.optString("keyname");
				String code=cityObj.optString("code");
				// Read as a string and parsed again below, so the district list may be a nested
				// array or a JSON string holding one.
				String districts=cityObj.optString("city");
				StringTriple city=new StringTriple();
				city.setSecond(key);
				city.setFirst(code);
				cityItems.add(city);
				
				JSONArray districtObjs=new JSONArray(districts);
				List<StringTriple> dList=new ArrayList<StringTriple>();
				for(int j=0;j<districtObjs.length();j++){
					StringTriple district=new StringTriple();
					JSONObject districtObj=districtObjs.optJSONObject(j);
					district.setSecond(districtObj.optString("keyname"));
					district.setFirst(districtObj.optString("code"));
					district.setThird(code);
					dList.add(district);
				}
				districtMap.put(key, dList);
			}
			cityWheel.setAdapter(new AttributeWheelAdapter(getActivity(), cityItems, 5));
			cityWheel.textSize=40;
			// Code 1000 must match the case in BannerCityHandler, which refills the district wheel
			// when cityHandler receives it.
			cityWheel.setMessageCode(1000);
			cityWheel.setCurrentItem(0);
			cityWheel.setmHandler(cityHandler);
			
			// Seeds the districts for city row 0. An empty city array throws here, and the
			// exception is logged.
			districtWheel.setAdapter(new AttributeWheelAdapter(getActivity(), districtMap.get(cityItems.get(0).getSecond()), 8));
			districtWheel.textSize=40;
			
			cityPanel.setOnClickListener(cityPanelListener);
			cityCancelButton.setOnClickListener(cityPanelListener);
			cityConfirmButton.setOnClickListener(cityPanelListener);
		}catch(Exception e){
			Logger.error("WheelPickBannerFragment", e.toString(), e);
		}
	}
	
	/**
	 * Field initialisers run at construction, before onCreateView, so these exist when
	 * loadCityData and setupItemWheel attach them.
	 */
	View.OnClickListener cityPanelListener=new BannerCityClickListener(this);
	
	public Handler cityHandler=new BannerCityHandler(this);
	
	View.OnClickListener itemPanelListener=new BannerItemClickListener(this);

	View.OnClickListener stringPanelListener=new BannerStringClickListener(this);
	
	/**
	 * The hide animation starts before visibility becomes GONE. Both panels share the one static
	 * hideAnimation.
	 */
	void hideCityPanel() {
		cityPanel.startAnimation(hideAnimation);
		cityPanel.setVisibility(View.GONE);
	}


	void hideItemPanel() {
		itemPanel.startAnimation(hideAnimation);
		itemPanel.setVisibility(View.GONE);
	}
	
	/**
	 * Shows minNum..maxNum and centres defaultNum when it is in range; row equals value minus
	 * minNum. With min 0, max 10 and default 4 the wheel lands on row 4, while default 12 stays at
	 * row 0.
	 */
	private void setupItemWheel(int minNum, int maxNum,int defaultNum,String format) {
		itemWheel
		.setAdapter(new NumericWheelAdapter(minNum,maxNum, format)); //设置数字范围
		itemWheel.textSize=50;
		itemWheel.setCurrentItem(0);//设置居中项
		if(defaultNum<=maxNum&&defaultNum>=minNum){
			itemWheel.setCurrentItem(defaultNum-minNum);
		}

		itemPanel.setOnClickListener(itemPanelListener);
		itemCancelButton.setOnClickListener(itemPanelListener);
		itemConfirmButton.setOnClickListener(itemPanelListener);
	}
	
	/**
	 * An overriding layout must still contain every id looked up in onCreateView.
	 */
	protected View inflateContentView(LayoutInflater layoutInflater,
			ViewGroup container) {
		return layoutInflater.inflate(R.layout.template_banner_fragment,
				container, false);
	}

	public void onCitySelected(StringTriple city){
	}

	public void onItemSelected(String item){
	}
	
	public void onStringSelected(String item){}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle bundle) {

		View contentView;
		// A cached root may still sit in an earlier container and must be detached, since a view
		// can have only one parent.
		if (cacheEnabled && (cachedView != null)) {
			ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null) {
				parent.removeView(cachedView);
			}
			contentView = cachedView;
		} else {
			contentView = inflateContentView(layoutInflater, container);
			titleView = (TextView) contentView
					.findViewById(R.id.wheelFragment_title);
			closeButton = (ImageButton) contentView
					.findViewById(R.id.wheelFragment_close);
			subtitleView = ((TextView) contentView
					.findViewById(R.id.wheelFragment_subtitle));
			headerView=contentView.findViewById(R.id.wheelFragment_header);
			
			cityWheel=(WheelView)contentView.findViewById(R.id.wheel_province);
			districtWheel=(WheelView)contentView.findViewById(R.id.wheel_city);
			cityCancelButton = (Button) contentView
					.findViewById(R.id.wheel_cityCancel);
			cityConfirmButton = (Button) contentView
					.findViewById(R.id.wheel_cityConfirm);
			cityPanel = (LinearLayout) contentView
					.findViewById(R.id.wheel_cityPanel);
			
			itemWheel=(WheelView)contentView.findViewById(R.id.wheel_item);
			itemCancelButton = (Button) contentView
					.findViewById(R.id.wheel_itemCancel);
			itemConfirmButton = (Button) contentView
					.findViewById(R.id.wheel_itemConfirm);
			itemPanel=(LinearLayout)contentView.findViewById(R.id.wheel_itemPanel);
			
			showAnimation = AnimationUtils.loadAnimation(this.getActivity(),
					R.anim.wheelpicker_show_anim);
			hideAnimation = AnimationUtils.loadAnimation(this.getActivity(),
					R.anim.wheelpicker_hide_anim);
			RelativeLayout baseLayout = (RelativeLayout) contentView
					.findViewById(R.id.fragment_layout_content_view);
			View contentLayout = createExtraView(layoutInflater, baseLayout,
					bundle);
			if (null != contentLayout) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
				layoutParams.addRule(RelativeLayout.BELOW,
						R.id.wheelFragment_header);
				// The top margin reuses the tab strip height dimension.
				layoutParams.topMargin = getResources()
						.getDimensionPixelSize(R.dimen.pager_sliding_tab_strip_height);
				// Index 0 draws the extra view first, beneath the header and panels added by the
				// layout.
				baseLayout.addView(contentLayout, 0, layoutParams);
			}

			if (cacheEnabled) {
				cachedView = contentView;
			}
			// Data loads only on first inflation; the cached path returns wheels that are already
			// bound.
			loadCityData(); //加载城市数据
			setupItemWheel( 0,10, 0,""); //加载文本框选择
		}
		return contentView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * position is used as a string resource id.
	 */
	public void setTitleByIndex(int position) {
		setTitleText(getString(position));
	}

	protected View createExtraView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle bundle) {
		return null;
	}
	
    /** 
     * 读取asset目录下文件。 
     * 
     * @return content 
     */   
    public String readAssetText(String fileName) {   
        String result = "";   
        try {   
            InputStream is = getResources().getAssets().open(fileName);   
  
            // Read the entire asset into a local byte buffer.   
            byte[] buffer = new byte[is.available()];   
            is.read(buffer);   
            result = org.apache.http.util.EncodingUtils.getString(buffer, "UTF-8");   
            is.close();   
        } catch (Exception e) {   
            e.printStackTrace();   
        }   
  
        return result;   
    }  

	public void setTitleText(String title) {
		// Before onCreateView has run, titleView is null and the title is dropped.
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
