/*
 * Builds a home screen with an information tab and a bbs tab, and records which home articles were
 * read. setupViews passes the tab list to HomePagerAdapter, binds the pager to the tab strip, and
 * turns the empty layout into a publish button run by PublishClickListener. TopicCardAdapter and
 * TopicListAdapter read the stored ids through isHomeArticleSaved to grey out titles.
 */
package com.dalnebex.android.ui.home;

import android.content.Context;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.base.TriangularTabFragment;
import com.common.lib.util.CacheUtils;

import java.util.ArrayList;

public class HomeActivity extends TriangularTabFragment {

    /**
     * Both nav ids must equal the literals that HomePagerAdapter.getItem compares against, or that
     * tab gets no fragment.
     */
    private final String informationNavId = "information";
    private final String bbsNavId = "bbs";
    private String title = "Home";
    private ArrayList<Nav> navList;
    private HomePagerAdapter pagerAdapter;

    private ArrayList<Nav> buildNavs() {
        ArrayList<Nav> navsParam = new ArrayList<>();
        navsParam.add(new Nav(informationNavId, getString(R.string.square_information_tab_name)));
        navsParam.add(new Nav(bbsNavId, getString(R.string.square_bbs_tab_name)));
        return navsParam;
    }

    // Read article ids are kept in one cached string, each one prefixed with "ho"
    public static void saveHomeArticleId(Context pContext, String articleId) {
        String sharedArticles = CacheUtils.getString(pContext, ".local_home_article_id");
        if (sharedArticles == null) {
            sharedArticles = "";
        }
        // The id is appended only when it is not already stored as a whole id, so repeated saves do
        // not grow the string.
        if (!containsHomeArticleId(sharedArticles, articleId)) {
            CacheUtils.saveObject(pContext, sharedArticles + "ho" + articleId, ".local_home_article_id");
        }
    }

    public static boolean isHomeArticleSaved(Context pContext, String articleId) {
        String sharedArticles = CacheUtils.getString(pContext, ".local_home_article_id");
        if (sharedArticles != null) {
            return containsHomeArticleId(sharedArticles, articleId);
        }
        return false;
    }

    /**
     * Matches articleId only as a whole stored entry: an occurrence of "ho" plus the id counts
     * only when it reaches the end of the string or the next entry's "ho" follows it. For
     * "ho12ho123", id 12 matches at index 0 because "ho" follows at 4. Id 1 finds "ho1" at 0 and
     * at 4, but "2" follows both times, so it returns false.
     */
    private static boolean containsHomeArticleId(String sharedArticles, String articleId) {
        String token = "ho" + articleId;
        int idx = sharedArticles.indexOf(token);
        while (idx != -1) {
            int end = idx + token.length();
            if (end == sharedArticles.length() || sharedArticles.startsWith("ho", end)) {
                return true;
            }
            idx = sharedArticles.indexOf(token, idx + 1);
        }
        return false;
    }

    @Override
    protected void setupViews() {
        navList = buildNavs();
        pagerAdapter = new HomePagerAdapter(this, getChildFragmentManager(), navList);
        getViewPager().setAdapter(pagerAdapter);
        getViewPager().setCurrentItem(0);
        getTabStrip().setViewPager(getViewPager());
        // A limit equal to the tab count keeps every tab page alive, so switching tabs does not
        // rebuild either page.
        getViewPager().setOffscreenPageLimit(navList.size());

        showEmptyView().setImageResource(R.drawable.dynamic_publish_btn_selector);
        getEmptyLayout().setOnClickListener(new PublishClickListener(this));
    }

}
