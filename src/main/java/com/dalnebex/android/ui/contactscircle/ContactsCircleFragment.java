package com.dalnebex.android.ui.contactscircle;

import android.view.Gravity;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.base.TriangularTabFragment;
import com.dalnebex.android.view.BadgeView;

import java.util.ArrayList;

/**
 * 人脉广场
 */
public class ContactsCircleFragment extends TriangularTabFragment {

    private ContactsPagerAdapter pagerAdapter;
    private String tag = "ContactsCircle";
    private ArrayList<Nav> navs;
    private final String circleNavId = "circle";
    private final String dynamicNavId = "dynamic";

    private View badgeTarget;
    private BadgeView badgeView;

    /**
     * Sets both top buttons back to invite-friend and my-friend. ContactsPageListener calls this
     * again whenever tab 0 is selected, so it must rebind the icons and the listeners.
     */
    final void initTopButtons() {

        getPrimaryTopIcon().setImageResource(R.drawable.top_contact_addfriend_selector);
        getPrimaryTopButton().setOnClickListener(new InviteFriendsClickListener(this));

        getSecondaryTopIcon().setImageResource(R.drawable.top_contact_myfriend_selector);
        getSecondaryTopButton().setOnClickListener(new MyFriendCircleClickListener(this));

    }

    /**
     * Insertion order fixes tab positions. The badge, the tab-0 buttons and ContactsPageListener
     * all assume the dynamic tab is at index 0.
     */
    private ArrayList<Nav> buildNavs() {
        ArrayList<Nav> navs = new ArrayList<Nav>();
        navs.add(new Nav(dynamicNavId, getString(R.string.contactscircle_main_nav_square)));
        navs.add(new Nav(circleNavId, getString(R.string.contactscircle_main_nav_mylabel)));
        return navs;
    }

    @Override
    protected void setupViews() {

        navs = buildNavs();
        pagerAdapter = new ContactsPagerAdapter(this, getChildFragmentManager(), navs);
        getViewPager().setAdapter(pagerAdapter);
        getTabStrip().setViewPager(getViewPager());
        // A limit equal to the tab count keeps every page alive while switching tabs.
        getViewPager().setOffscreenPageLimit(navs.size());
        // 设置顶部按钮
        initTopButtons();
        getTabStrip().setGetVPPositionLintener(new ContactsPageListener(this));

        // The badge is anchored to tab 0, the dynamic tab.
        badgeTarget = getTabStrip().getTabView(0);
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(badgeTarget);
        badgeView.setBadgeMargin(40, 0, 0, 10);
        badgeView.setBadgeGravity(Gravity.CENTER);
        badgeView.setTextColor(getResources().getColor(R.color.hhlc_major_white));

    }

    /**
     * Sums getCnt over every menuCounts entry whose id is "0000000001". A null or empty list, or a
     * sum of 0 or less, hides the badge. Each branch checks badgeView because this can run before
     * setupViews has created it.
     */
    public void updateBadge() {

        if (MainActivity.menuCounts == null || MainActivity.menuCounts.size() == 0) {
            if (badgeView != null) {
                badgeView.setHideOnNull(true);
                badgeView.setVisibility(View.GONE);
            }
        } else {
            int cnt = 0;
            for (int i = 0; i < MainActivity.menuCounts.size(); i++) {
                if ("0000000001".equals(MainActivity.menuCounts.get(i).getMenuId())) {
                    cnt += MainActivity.menuCounts.get(i).getCnt();
                }
            }

            if (cnt > 0) {
                if (badgeView != null) {
                    badgeView.setBadgeCount(cnt);
                    badgeView.setVisibility(View.VISIBLE);
                }
            } else {
                if (badgeView != null) {
                    badgeView.setHideOnNull(true);
                    badgeView.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // When the page becomes hidden, the badge is recounted through onResume().
        if (!isVisibleToUser) {
            pagerAdapter.getItem(0).onResume();
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBadge();

    }

}
