/*
 * Shows square posts as a pull-to-refresh list paged by id cursors. lazyLoad creates the adapter
 * and does the first load, and loadData picks the cursor and page. It requests them through
 * ServiceManager with a SquareLoadCallback, which fills posts and moves minimalId and maximalId.
 * onResume first runs onLoadData, which reloads an empty list for a logged-in user and otherwise
 * clears the posts and shows the error layout.
 */
package com.dalnebex.android.ui.contactscircle.dynamic;

import android.os.Bundle;
import android.widget.AdapterView;

import com.dalnebex.android.bean.square.BeanSquarePost;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.contactscircle.adapter.SquarePostAdapter;

import java.util.List;

public class SquareListFragment extends PullListFragment {


    static String logTag = "DynamicList";
    /**
     * Page size sent with each request; the callback treats a reply shorter than this as the last
     * page.
     */
    static int pageSize = 5;
    /**
     * Both cursors start at -1 until the first non-empty reply sets them.
     */
    String maximalId = "-1";
    String minimalId = "-1";
    List<BeanSquarePost> posts = null;
    private String cursor;
    AdapterView.OnItemClickListener itemClickListener = new PostItemClickListener(this);
    SquarePostAdapter adapter;
    private int pageNumber;

    public static SquareListFragment newInstance() {

        return new SquareListFragment();
    }

    /**
     * The page number travels with the callback so it can tell a failed first page from a later
     * one; the value passed as loadMore is the isRefresh flag from loadData.
     */
    private void requestPosts(String cursor, int size, int page, Boolean loadMore) {
        ServiceManager.fetchSquareList(getActivity(), page, size, cursor, new SquareLoadCallback(this, page, loadMore));
    }

    @Override
    protected void lazyLoad() {
        adapter = new SquarePostAdapter(getActivity());
        getListView().setAdapter(adapter);
        getListView().setOnItemClickListener(itemClickListener);
        loadData(true);
    }

    @Override
    protected void onLoadData() {
        if (UserSession.isLoggedIn(getActivity())) {
            // Only reloads when nothing is shown yet, the fragment is still attached to an
            // activity and lazyLoad has already created the adapter.
            if ((this.posts == null || this.posts.size() == 0) && getActivity() != null && this.adapter != null) {
                loadData(true);
            }
        } else {
            if (this.posts != null) {
                this.posts.clear();
            }
            showErrorLayout();
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // A refresh starts from the newest known id, loading more continues from the oldest one
        if (isRefresh) {
            this.cursor = this.maximalId;
            this.pageNumber = 1;
        } else {
            this.cursor = this.minimalId;
            // Example: a first refresh sends cursor -1 and page 1; a load-more after it sends the
            // minimalId from that reply and page 2.
            this.pageNumber++;
        }
        requestPosts(this.cursor, pageSize, this.pageNumber, Boolean.valueOf(isRefresh));
    }

    @Override
    public void onResume() {
        onLoadData();
        super.onResume();
    }

}
