/*
 * Shows the home feed as a pull-to-refresh list of topic cards, with an ad banner pager as its
 * list header. Refresh calls fetchHomePage, handled by ArticlesLoadCallback, which replaces the
 * rows and the ads. Load-more calls fetchArticlesByForum, handled by ArticleListLoadCallback,
 * which appends. The callbacks, click listeners, BannerHandler and AutoSlideRunnable all read and
 * write this fragment's package-visible fields directly. A background thread advances the banner
 * until onDestroy clears running.
 */
package com.dalnebex.android.ui.finechoose;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnebex.android.MyApplication;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.AdPagerAdapter;
import com.dalnebex.android.adapter.OnAdClickListener;
import com.dalnebex.android.bean.home.AdImg;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.home.topic.TopicCardAdapter;
import com.dalnebex.android.view.IndexerView;
import com.dalnebex.android.view.SuperViewPager;

import java.util.List;

/**
 * 首页-精选
 */
public class FinechooseFragment extends PullListFragment {

    /**
     * One-based page counter: 1 on refresh and incremented on each load-more.
     */
    private int page3;
    private String type;

    /**
     * Ads from the last home-page response; the banner adapter, the click listener and the slide
     * thread all index into it.
     */
    List<AdImg> adImgs;
    AdPagerAdapter bannerAdapter = null;
    TopicCardAdapter adapter;

    private String requestId = "-1";

    private final int SLIDE_INTERVAL = 6000;
    /**
     * Index of the banner being shown. It is written by the page-change listener and the slide
     * thread, and passed to the indicator when ads arrive.
     */
    int currentBanner = 0;
    private final int PAGE_SIZE = 10;

    String maximalId = "-1", minimalId, tagTime = null;

    SuperViewPager bannerPager;
    IndexerView indexer;
    /**
     * AutoSlideRunnable checks this on each loop; clearing it ends the thread.
     */
    boolean running = true;

    /**
     * Created on the thread that constructs the fragment, so banner moves posted from the slide
     * thread run there.
     */
    Handler handler = new BannerHandler(this);

    List<Topics> topics;
    AdapterView.OnItemClickListener itemClickListener = new FinechooseItemClickListener(this);
    OnAdClickListener bannerClickListener = new BannerClickListener(this);

    /**
     * No tagTime is sent, and lastToken becomes the callback's token.
     */
    private void loadArticles(final String lastToken,
                              String paramString2) {
        ServiceManager.fetchArticlesByForum(getActivity(), lastToken, PAGE_SIZE,
                paramString2, page3, null, new ArticleListLoadCallback(this,
                        lastToken));
    }

    public static FinechooseFragment newInstance(String type) {
        FinechooseFragment f = new FinechooseFragment();
        Bundle b = new Bundle();
        b.putString("Fragment_Home_Finechoose", type);
        f.setArguments(b);
        return f;
    }

    /**
     * Sends the tagTime stored by the previous home-page response.
     */
    private void loadFirstPage(final String lastToken) {
        ServiceManager.fetchHomePage(getActivity(), lastToken, PAGE_SIZE, page3, this.tagTime,
                new ArticlesLoadCallback(this, lastToken));
    }

    @Override
    protected void lazyLoad() {
        this.adapter = new TopicCardAdapter(getActivity());
        this.getListView().setOnItemClickListener(itemClickListener);

        // 填充并设置轮播数据
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_home_finechoose, null);

        bannerPager = (SuperViewPager) view.findViewById(R.id.home_article_article_banner);
        android.view.ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        // The banner is full screen width and 100/320 of the screen height. For example, a
        // 1920-pixel-tall screen gives a 600-pixel banner.
        params.height = MyApplication.getDisplayMetrics().heightPixels * 100 / 320;
        params.width = MyApplication.getDisplayMetrics().widthPixels;
        bannerPager.setLayoutParams(params);
        this.bannerAdapter = new AdPagerAdapter(getActivity());
        this.bannerAdapter.setOnAdClickListener(bannerClickListener);
        this.bannerPager.setAdapter(this.bannerAdapter);
        indexer = (IndexerView) view.findViewById(R.id.home_article_article_indexer);

        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        ((ListView) this.getListView().getRefreshableView())
                .addHeaderView(view);
        ((ListView) this.getListView().getRefreshableView())
                .setHeaderDividersEnabled(false);
        // The banner header is added before setAdapter, which older ListView versions require.
        this.getListView().setAdapter(this.adapter);
        this.loadData(true);
        this.startAutoSlide();
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    protected void onInvisible() {

    }

    public void startAutoSlide() {
        new Thread(new AutoSlideRunnable(this)).start();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }


    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        type = this.getArguments().getString("Fragment_Home_Finechoose");
    }


    @Override
    protected void loadData(boolean paramBoolean) {
        // Example: a refresh sends maximalId (initially "-1") with page 1, and load-more sends
        // minimalId with pages 2, 3 and so on. The failure callbacks react only to the "-1" token.
        if (paramBoolean) {
            requestId = maximalId;
            page3 = 1;
            loadFirstPage(requestId);
        } else {
            requestId = minimalId;
            page3++;
            loadArticles(requestId, type);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The slide thread exits at its next check of this flag, which can come after one more
        // sleep and banner message.
        running = false;
    }

}
