/*
 * Shows one paged list of topics, choosing its source from the category argument. "Release" loads
 * through TopicsLoadCallback, "favorite" through FavoritesLoadCallback, and any other value loads
 * discussions through DiscussionLoadCallback. loadData sets the page counter and request token and
 * starts the service call. The callback then writes back into the package-visible fields topics,
 * adapter, maximalId, minimalId and tagTime, and adjusts the pull mode. lazyLoad must run before
 * any load, because it creates the adapter that every callback uses.
 */
package com.dalnebex.android.ui.discussion;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.topic.BeanTopics;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.home.topic.TopicListAdapter;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

public class DiscussionListFragment extends PullListFragment {

    /**
     * Replaced by a page-1 or refresh result and appended to on later pages.
     * DiscussionItemClickListener also reads it to resolve taps.
     */
    List<Topics> topics;
    TopicListAdapter adapter;
    /**
     * Token sent with a discussion request: maximalId on refresh, minimalId when loading more.
     */
    private String requestId = "-1";
    private final int PAGE_SIZE = 10;
    private String category;
    /**
     * One-based page number of the current request. It is reset to 1 on refresh, incremented on
     * load-more, and stepped back by onLoadFailed.
     */
    private int page2;
    private static String argKey = "Fragment_Home_Discussion";
    /**
     * A successful discussion refresh writes maximalId and tagTime; any non-empty discussion
     * result writes minimalId. maximalId starts at "-1".
     */
    String maximalId = "-1", minimalId, tagTime = null;
    private String title;
    AdapterView.OnItemClickListener itemClickListener = new DiscussionItemClickListener(this);


    public DiscussionListFragment() {
    }

    /**
     * flag becomes the callback's refresh switch, which decides between replacing and appending
     * the list.
     */
    private void loadDiscussions(final String lastToken, String type, final boolean flag,
                                 String tagTime) {
        ServiceManager.fetchTopicsByDiscussion(getActivity(), lastToken, PAGE_SIZE, type, page2,
                tagTime, new DiscussionLoadCallback(this, lastToken, flag));
    }

    /**
     * The category travels in the arguments bundle and is read back in onCreate.
     */
    public static DiscussionListFragment newInstance(String type) {
        DiscussionListFragment f = new DiscussionListFragment();
        Bundle b = new Bundle();
        b.putString(argKey, type);
        f.setArguments(b);
        return f;
    }

    // 加载发布
    private void loadTopics(int page, String keyword) {
        String bizTypeCd = "014006";
        ServiceManager.fetchMyPublishments(getActivity(), bizTypeCd, page,
                PAGE_SIZE, new TopicsLoadCallback(this, page, keyword));
    }


    // 加载收藏夹
    private void loadFavorites(int page, String keyword) {
        String bizTypeCd = "014006";
        ServiceManager.fetchMyFavoriteTopics(getActivity(), bizTypeCd, page,
                PAGE_SIZE, new FavoritesLoadCallback(this, page, keyword));
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    protected void lazyLoad() {
        adapter = new TopicListAdapter(getActivity());
        // Attaches the click listener here; the result handlers later re-attach or clear it
        // depending on whether any topics are shown.
        getListView().setOnItemClickListener(itemClickListener);
        getListView().setAdapter(adapter);
        loadData(true);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        // Requires the arguments set by newInstance; with the bare constructor getArguments()
        // returns null.
        category = getArguments().getString(argKey);
    }

    @Override
    protected void loadData(boolean paramBoolean) {
        // Example: a refresh sends maximalId with page 1. After two load-mores, page2 is 3 and the
        // token is the minimalId of the last non-empty discussion result.
        if (paramBoolean) {
            requestId = maximalId;
            page2 = 1;
        } else {
            requestId = minimalId;
            page2++;
        }

        // For "Release" and "favorite", the localized title is passed as the keyword, which
        // handleTopicsResult shows as the empty-state message.
        if ("Release".equals(category)) {
            title = getString(R.string.text_my_topic);
            loadTopics(page2, title);
        } else if ("favorite".equals(category)) {
            title = getString(R.string.text_my_fovorites);
            loadFavorites(page2, title);
        } else {
            // tagTime is sent only on refresh; load-more sends null.
            if (paramBoolean)
                loadDiscussions(requestId, category, paramBoolean, tagTime);
            else
                loadDiscussions(requestId, category, paramBoolean, null);
        }
    }

    /**
     * A page 1 failure leaves the empty content view with pulling disabled; later pages keep what
     * is shown, step page2 back so the page is requested again, and toast.
     */
    void onLoadFailed(int page) {
        this.getListView().onRefreshComplete();
        if (1 == page) {
            this.showContent();
            this.getListView().setMode(Mode.DISABLED);
        } else {
            page2 = page - 1;
            ToastUtil.showToast(getActivity(), R.string.network_error);
        }
    }

    /**
     * Page 1 replaces the list, and an empty page 1 shows the keyword as an error and disables
     * pulling and clicks. Later pages append. Any page shorter than PAGE_SIZE adds the empty-view
     * footer and allows only pull-from-start. For example, 7 rows out of 10 end load-more.
     */
    void handleTopicsResult(int page, BeanTopics result, String keyword) {
        this.getListView().onRefreshComplete();
        if (page == 1) {
            topics = result.getTopics();
            if (topics == null || topics.size() == 0) {
                this.showErrorMessage(keyword);
                this.getListView().setMode(Mode.DISABLED);
                this.getListView().setOnItemClickListener(null);
            } else {
                this.hideStateContainer();
                this.getListView().setMode(Mode.BOTH);
                // The footer is removed before it may be re-added, so a full refresh clears the
                // end marker left by an earlier short page.
                adapter.setTopics(topics);
                ((ListView) getListView().getRefreshableView())
                        .removeFooterView(this.getEmptyView());
                if (result.getTopics().size() < PAGE_SIZE) {
                    ((ListView) getListView().getRefreshableView()).addFooterView(this
                            .getEmptyView());
                    this.getListView().setMode(Mode.PULL_FROM_START);
                }
                this.getListView().setOnItemClickListener(itemClickListener);
            }
        } else {
            this.hideStateContainer();
            this.getListView().setMode(Mode.BOTH);

            // An empty later page still ends paging. Appending relies on topics having been set by
            // an earlier page-1 result.
            if (result.getTopics() == null || result.getTopics().size() <= 0) {
                ((ListView) getListView().getRefreshableView()).addFooterView(this.getEmptyView());
                this.getListView().setMode(Mode.PULL_FROM_START);
            } else {
                topics.addAll(result.getTopics());
                if (result.getTopics().size() < PAGE_SIZE) {
                    ((ListView) getListView().getRefreshableView()).addFooterView(this
                            .getEmptyView());
                    this.getListView().setMode(Mode.PULL_FROM_START);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
