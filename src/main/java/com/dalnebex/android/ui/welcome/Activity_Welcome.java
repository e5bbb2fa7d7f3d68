/*
 * Shows a five-page image tour in a ViewPager with an IndexerView of dots. Page changes go through
 * GuidePageChangeListener, which moves the dot, shows the finish buttons on the last page and
 * attaches GuideTouchListener there. These listeners share downX, swiping, fromAbout and the views
 * through package-private fields. The enter and skip buttons lead to MainActivity or to
 * registration, or only close the tour when it was opened from the about screen. onStart records
 * that the tour was shown.
 */
package com.dalnebex.android.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.ViewPagerAdapter2;
import com.dalnebex.android.ui.Activity_RegisterCustomNew;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.IndexerView;

import java.util.ArrayList;

/**
 * description :
 *              this class has bean uesd for welcome page
 *
 */
public class Activity_Welcome extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private Context context;
    ViewPager viewPager;
    private Button skipButton;
    private Button enterButton;
    int[] guideImages;
    private ArrayList<View> pageViews;
    private PagerAdapter adapter;
    IndexerView indexer;
    LinearLayout finishLayout;
    boolean fromAbout;

    /**
     * This listener is registered on the pager in initViews.
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);
    /**
     * downX holds the X of the last ACTION_DOWN, and swiping is a one-shot flag; both are written
     * by GuideTouchListener.
     */
    float downX;
    boolean swiping;
    View.OnTouchListener touchListener = new GuideTouchListener(this);

    /**
     * guideImages must already be set, since one ImageView page is built per entry; onCreate
     * assigns it first.
     */
    private void initViews() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        enterButton = (Button) findViewById(R.id.enterButton);
        enterButton.setOnClickListener(this);
        skipButton = (Button) findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);
        finishLayout = (LinearLayout) findViewById(R.id.finishLayout);
        indexer = (IndexerView) findViewById(R.id.indexer);
        indexer.setMargins(10);
        // Each dot is 10 dp wide and high, converted to pixels.
        indexer.setWidth(CommonUtils.dip2px(context, 10.0F));
        indexer.setHeight(CommonUtils.dip2px(context, 10.0F));
        // The dot count is fixed at 5 to match the five guideImages, with dot 0 selected.
        indexer.setIndicatorCount(5, 0);
        indexer.setIconResources(R.drawable.vp_indicator_bg_disable,
                R.drawable.vp_indicator_bg_pressed);

        pageViews = new ArrayList<View>();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(guideImages[i]);
            pageViews.add(imageView);
        }
        adapter = new ViewPagerAdapter2(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        indexer.setCurrentPosition(0);
    }

    /**
     * finishLayout is visible only on the last page, and only when the tour was not opened from
     * the about screen.
     */
    @Override
    public void onPageSelected(int position) {
        indexer.setCurrentPosition(position);
        if (fromAbout) {
            finishLayout.setVisibility(View.INVISIBLE);
        } else {
            if (position == guideImages.length - 1) {
                finishLayout.setVisibility(View.VISIBLE);
            } else {
                finishLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Enter goes to MainActivity, or only closes when opened from the about screen. Both paths
        // apply the guide_in/guide_out transition and finish.
        if (v.getId() == R.id.enterButton) {
            if (!fromAbout) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                finish();
            }
            overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
            finish();
        } else if (v.getId() == R.id.skipButton) {
            if (!fromAbout) {
                Intent intent = new Intent(this, Activity_RegisterCustomNew.class);
                intent.putExtra("cus_welcome", "1");
                intent.putExtra("registerFrom", 1);
                startActivity(intent);
            } else {
                finish();
            }
            overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide);
        context = this;

        guideImages = new int[] {
                R.drawable.guide_1 , R.drawable.guide_2 , R.drawable.guide_3 , R.drawable.guide_4 ,
                R.drawable.guide_5
        };

        initViews();

        // fromAbout is read after initViews; it is only used later, on a page change, swipe or
        // click.
        fromAbout = getIntent().getBooleanExtra("is_from_about_app", false);
        // From the about screen the button only closes the tour, so it says so.
        if (fromAbout) {
            skipButton.setText(R.string.guide_close);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the flag and the current version code are stored even if
        // the user leaves before the last page.
        PreferenceUtils.save(this, "welcome_shown120",true);
        PreferenceUtils.save(Activity_Welcome.this, "app_versioncode", CommonUtils.getVersionCode(context));
    }

}
