/*
 * First-run guide. A ViewPager shows the three drawables in welcomePageImages through
 * ImagePagerAdapter, and an IndexerView of three dots follows the pages through
 * WelcomePageChangeListener; WelcomeTouchListener handles touches. onCreate reads the
 * welcome_version_code and is_from_about_app extras before it builds the views. Each onStart sets
 * welcome_shown120 to true and stores the current version code. The launch timers read
 * welcome_shown120 and skip this guide on later starts.
 */
package com.dalnebex.android.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.IndexerView;
import com.common.lib.util.PreferenceUtils;

/**
 * 用户第一次运行程序时，会显示引导页
 */
public class WelcomeActivity extends ForegroundActivity {

    /**
     * 引导页图片
     */
    private static final int[] welcomePageImages = { R.drawable.img_tips_01, R.drawable.img_tips_02,
            R.drawable.img_tips_03 };

    /**
     * 欢迎页的滑动页面
     */
    ViewPager viewPager;

    /**
     * 欢迎页的适配器
     */
    ImagePagerAdapter pagerAdapter;

    /**
     * Taken from the welcome_version_code extra; it is 0 when the extra is absent.
     */
    private int versionCode = 0;

    /**
     * 滑动页面指示器，表示用户已经浏览到第几页
     */
    IndexerView indexer;
    /**
     * 欢迎页点击起始位置
     */
    float touchStartX;
    /**
     * 是否触摸到滑动页
     */
    boolean pageTouched;
    /**
     * 从关于页面进入的
     */
    boolean fromAbout;

    /**
     * 欢迎页面的切换监听
     */
    ViewPager.OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);

    /**
     * 欢迎页得触摸事件监听
     */
    View.OnTouchListener touchListener = new WelcomeTouchListener(this);

    private void initViews() {
        // 初始化欢迎页的滚动页面
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // 初始化滚动页面的页码指示器
        indexer = (IndexerView) findViewById(R.id.indexer);
        indexer.setMargins(10);
        // Converts 10 dp to pixels, so the dots keep the same physical size at any screen density.
        indexer.setWidth(CommonUtils.dip2px(this, 10.0F));
        indexer.setHeight(CommonUtils.dip2px(this, 10.0F));
        // The count 3 matches the three drawables in welcomePageImages; if the two differ, the
        // dots no longer match the pages.
        indexer.setIndicatorCount(3, 0);
        indexer.setIconResources(R.drawable.unselected_pager_icon, R.drawable.currentpagerindex);
        // 监听滚动页面的页面切换
        viewPager.setOnPageChangeListener(pageChangeListener);
        // 设置滚动页面的适配器
        pagerAdapter = new ImagePagerAdapter(this, welcomePageImages);
        viewPager.setAdapter(pagerAdapter);

        // Starts on the first page, matching the ViewPager's initial item.
        indexer.setCurrentPosition(0); // 当前页码
    }

    /*
     * (non-Javadoc)
     * @see com.dalnebex.android.ui.ForegroundActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        versionCode = getIntent().getIntExtra("welcome_version_code", 0);
        setContentView(R.layout.activity_welcome);

        // Defaults to false when the screen is not opened from the about page.
        fromAbout = getIntent().getBooleanExtra("is_from_about_app", false);

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every start, so the guide counts as shown even if the user leaves before
        // the last page.
        PreferenceUtils.setPreference(this, "welcome_shown120", true);
        int code = CommonUtils.getVersionCode(this);
        PreferenceUtils.setPreference(this, "app_versioncode", code);
    }
}
