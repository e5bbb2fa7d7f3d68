/*
 * Hosts a two-page pager under a triangular tab strip, with products on page 0 and seminars on
 * page 1, and drives a popup action menu that opens from the base class's empty-view area.
 * setupViews builds the pages and starts in the product state. After that, InvestmentPageListener
 * and onHiddenChanged call showProductTab or showSeminarTab. Each of these sets the empty-view
 * icon, rebuilds the shared menuItems and productMenuAdapter, and installs the matching click
 * listener. That listener checks the login and then calls showProductPopup or showSeminarPopup,
 * whose item listener starts an activity and then dismisses and clears popupWindow.
 */
package com.dalnebex.android.ui.investment;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.base.TriangularTabFragment;
import com.dalnebex.android.ui.product.OptionAdapter;
import com.dalnebex.android.ui.product.OptionItem;
import com.dalnebex.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestmentFragment extends TriangularTabFragment {

    private InvestmentPagerAdapter pagerAdapter;
    private ArrayList<Nav> navList;
    private String title = "Investment";
    private LinearLayout popupContentView;
    private ListView popupListView;
    /**
     * Package-visible so the item listeners can dismiss it and set it back to null after a choice;
     * each show*Popup call replaces it with a new window.
     */
    PopupWindow popupWindow;
    /**
     * 静态的PopupWindow子项的数据
     */
    private String[] seminarMenuItems = {"发布新研讨会", "管理已有研讨会"};
    /**
     * Label order must match the positions ProductMenuItemListener switches on: 0
     * Activity_ProductManage, 1 ProductReleaseXinActivity, 2 Activity_ProductExisting.
     */
    private String[] productMenuItems = {"管理我的产品",  "全新发布产品", "发布已有产品"};
    /**
     * PopupWindow子项数据项的容器
     */
    
    private List<OptionItem> menuItems;
    /**
     * Holds whichever menu was set up last, product or seminar, despite its name. It is null until
     * the first show*Tab call, so setupViews must run before any popup is shown.
     */
    private OptionAdapter productMenuAdapter;

    /**
     * The ids "all" and "tj" must match InvestmentPagerAdapter.getItem. The order fixes page 0 as
     * products and page 1 as seminars, which InvestmentPageListener and onHiddenChanged rely on.
     */
    private ArrayList<Nav> buildNavList() {
        ArrayList<Nav> list = new ArrayList<Nav>();
        list.add(new Nav("all", getString(R.string.term_release)));
        list.add(new Nav("tj", getString(R.string.term_mgr)));
        return list;
    }

	/**
	 * A valid user whose role code is "0000000003" gets the add icon on the empty view, and every
	 * other user has the empty view hidden; the seminar menu is rebuilt in every case.
	 */
	void showSeminarTab() {
    	UserInfo userInfo = UserSession.getUserInfo(getActivity());
    	if (null != userInfo && userInfo.isValid() && "0000000003".equals(userInfo.getRoleCode())) {
    		showEmptyView().setImageResource(R.drawable.icon_add);
    	} else if ("004002".equals("004002")) {
    		hideEmptyView();
    	} else {
    		showEmptyView().setImageResource(R.drawable.icon_add);
    	}
        setupSeminarMenu();
    }
    /**
     * Hides the empty view, then rebuilds the menu with the three product entries.
     */
    void showProductTab() {
    	if ("004002".equals("004002")) {
    		showEmptyView().setVisibility(View.GONE);
    		hideEmptyView();
    	} else {
    		showEmptyView().setImageResource(R.drawable.icon_add);
    	}
        setupProductMenu();
    }

    private void setupProductMenu() {
    	menuItems = new ArrayList<OptionItem>();
    	for(int i = 0; i < productMenuItems.length; i ++){
			OptionItem item = new OptionItem();
			item.setLabel(productMenuItems[i]);
			// Ids "0", "1" and "2" equal the list positions; the item listener reads only the
			// position.
			item.setId(String.valueOf(i));
			menuItems.add(item);
		} 
    	productMenuAdapter = new OptionAdapter(getActivity(), menuItems, "-1");
        // The click listener is replaced on each call, so only the most recently set up menu opens
        // from the empty layout.
        getEmptyLayout().setOnClickListener(new ProductMenuClickListener(this));
    }

    private void setupSeminarMenu() {
    	menuItems = new ArrayList<OptionItem>();
    	for(int i = 0; i < seminarMenuItems.length; i ++){
			OptionItem item = new OptionItem();
			item.setLabel(seminarMenuItems[i]);
			item.setId(String.valueOf(i));
			menuItems.add(item);
		} 
    	// Overwrites the product adapter, so the next popup lists the two seminar entries.
    	productMenuAdapter = new OptionAdapter(getActivity(), menuItems, "-1");
        getEmptyLayout().setOnClickListener(new SeminarMenuClickListener(this));
    }

    void showProductPopup(int x, int y) {
    	popupContentView = (LinearLayout) LayoutInflater.from(
                getActivity()).inflate(
                R.layout.common_menu_popup, null);
        popupListView = (ListView) popupContentView.findViewById(R.id.lv_data);
        // Resets the shared adapter's selected id to "-1", the value it was created with, before
        // each showing.
        productMenuAdapter.setSelectedId("-1");
    	popupListView.setAdapter(productMenuAdapter);
        popupWindow = new PopupWindow(getActivity());
        // A background drawable together with setOutsideTouchable and setFocusable lets a touch
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Half the display width: on a 1080 px wide screen the popup is 540 px wide.
        popupWindow.setWidth(getActivity().getWindowManager()
                .getDefaultDisplay().getWidth() / 2);
        // 120 dp fits the three product entries; the seminar popup uses 90 dp for its two.
        popupWindow.setHeight(CommonUtils.dip2px(
                getActivity(), 120));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupContentView);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        // With TOP|RIGHT gravity, x is measured in from the right edge and y down from the top of
        // the window.
        popupWindow.showAtLocation(getEmptyLayout(), Gravity.TOP
                | Gravity.RIGHT, x, y);
        // The item listener is attached after showing; it dismisses and clears popupWindow once a
        // choice is made.
        popupListView.setOnItemClickListener(new ProductMenuItemListener(this));
    }

    void showSeminarPopup(int x, int y) {
    	popupContentView = (LinearLayout) LayoutInflater.from(
                getActivity()).inflate(
                R.layout.common_menu_popup, null);
        popupListView = (ListView) popupContentView.findViewById(R.id.lv_data);
        productMenuAdapter.setSelectedId("-1");
    	popupListView.setAdapter(productMenuAdapter);
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(getActivity().getWindowManager()
                .getDefaultDisplay().getWidth() / 2);
        popupWindow.setHeight(CommonUtils.dip2px(
                getActivity(), 90));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupContentView);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.showAtLocation(getEmptyLayout(), Gravity.TOP
                | Gravity.RIGHT, x, y);
        popupListView.setOnItemClickListener(new SeminarMenuItemListener(this));
    }

    @Override
    protected void setupViews() {
        navList = buildNavList();
        pagerAdapter = new InvestmentPagerAdapter(this, getChildFragmentManager(), navList);
        getViewPager().setAdapter(pagerAdapter);
        getTabStrip().setViewPager(getViewPager());
        // A limit equal to the page count (2) keeps both child fragments alive while switching
        // tabs.
        getViewPager().setOffscreenPageLimit(navList.size());
        // Starts in the product state to match page 0, before the tab listener is registered.
        showProductTab();
        getTabStrip().setGetVPPositionLintener(new InvestmentPageListener(this));
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        if (!isVisibleToUser) {
            if (1 == getTabStrip().getVpPosition()) {
                showSeminarTab();
            } else {
                showProductTab();
            }
        }
    }

}
