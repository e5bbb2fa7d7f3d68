/*
 * Applies a square-list reply to its SquareListFragment. onSuccess clears one menu badge count,
 * then replaces the post list or merges the reply into it depending on the increment flag. It also
 * sets pull modes and the loading footer, moves the id cursors, and shows the error layout when
 * the list ends up empty. The loadMore field holds the isRefresh flag from loadData, so true means
 * a refresh, not a next page.
 */
package com.dalnebex.android.ui.contactscircle.dynamic;

import android.widget.ListView;

import com.common.lib.util.PreferenceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.bean.square.BeanSquare;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.ui.MainActivity;

import java.util.ArrayList;

class SquareLoadCallback implements ResultCallback<BeanSquare> {
    final SquareListFragment fragment;
    private final int page;
    private final Boolean loadMore;

    SquareLoadCallback(SquareListFragment contactsDynamicFragment, int i, Boolean bool) {
        fragment = contactsDynamicFragment;
        page = i;
        loadMore = bool;
    }

    @Override
    public void onFailure() {
        fragment.getListView().onRefreshComplete();
        // Only a failed first page changes the view, by showing content and turning pulling off; a
        // failed later page just stops the spinner.
        if (page == 1) {
            fragment.showContent();
            fragment.getListView().setMode(Mode.DISABLED);
        }
    }

    @Override
    public void onSuccess(BeanSquare beanSquare) {
        fragment.getListView().onRefreshComplete();
        if (MainActivity.menuCounts != null && MainActivity.menuCounts.size() > 0) {
            // Entries with this menu id are dropped from the shared count list before the main
            // screen, if present, redraws its badges.
            for (int i = 0; i < MainActivity.menuCounts.size(); i++) {
                if ("0000000001".equals(MainActivity.menuCounts.get(i).getMenuId())) {
                    MainActivity.menuCounts.remove(i);
                }
            }
        }
        MainActivity main = MainActivity.getInstance();
        if (main != null) {
            main.refreshBadges();
        }
        boolean prepended = false;
        // With increment flag "0" a non-empty reply replaces the posts; an empty one changes
        // nothing here and is left to the empty check below.
        if ("0".equals(beanSquare.getIncrementFlg())) {
            if (beanSquare.getDataList() != null && beanSquare.getDataList().size() > 0) {
                fragment.hideStateContainer();
                fragment.posts = (ArrayList) beanSquare.getDataList();
                fragment.adapter.setPosts(fragment.posts);
                fragment.getListView().setMode(Mode.BOTH);
                fragment.getListView().setOnItemClickListener(fragment.itemClickListener);
                // On refresh the footer is removed first and added back only for a short reply;
                // for example 3 posts, fewer than the page size of 5, shows the footer and allows
                // only pull-down.
                if (loadMore.booleanValue()) {
                    ((ListView) fragment.getListView().getRefreshableView()).removeFooterView(fragment.getLoadingView());
                    if (beanSquare.getDataList().size() < SquareListFragment.pageSize) {
                        ((ListView) fragment.getListView().getRefreshableView()).addFooterView(fragment.getLoadingView());
                        fragment.getListView().setMode(Mode.PULL_FROM_START);
                    }
                }
            }
        } else {
            fragment.hideStateContainer();
            if (beanSquare.getDataList() == null || beanSquare.getDataList().size() <= 0) {
                // An empty incremental reply on load-more shows the footer and leaves only
                // pull-down.
                if (!loadMore.booleanValue()) {
                    ((ListView) fragment.getListView().getRefreshableView()).addFooterView(fragment.getLoadingView());
                    fragment.getListView().setMode(Mode.PULL_FROM_START);
                }
            } else {
                // With nothing shown, the reply becomes the list. A refresh puts newer posts above
                // the current ones, so 2 new posts before 5 old gives 7 with the new ones on top.
                // A load-more appends older posts at the bottom.
                if (fragment.posts == null || fragment.posts.size() <= 0) {
                    fragment.posts = (ArrayList) beanSquare.getDataList();
                    fragment.adapter.setPosts(fragment.posts);
                    fragment.getListView().setOnItemClickListener(fragment.itemClickListener);
                } else if (loadMore.booleanValue()) {
                    fragment.posts.addAll(0, beanSquare.getDataList());
                    prepended = true;
                } else {
                    fragment.posts.addAll(beanSquare.getDataList());
                }
                fragment.getListView().setMode(Mode.BOTH);
                // Both cases use the same end-of-list rule: fewer than 5 posts shows the footer
                // and allows only pull-down.
                if (loadMore.booleanValue()) {
                    ((ListView) fragment.getListView().getRefreshableView()).removeFooterView(fragment.getLoadingView());
                    if (beanSquare.getDataList().size() < SquareListFragment.pageSize) {
                        ((ListView) fragment.getListView().getRefreshableView()).addFooterView(fragment.getLoadingView());
                        fragment.getListView().setMode(Mode.PULL_FROM_START);
                    }
                } else if (beanSquare.getDataList().size() < SquareListFragment.pageSize) {
                    ((ListView) fragment.getListView().getRefreshableView()).addFooterView(fragment.getLoadingView());
                    fragment.getListView().setMode(Mode.PULL_FROM_START);
                }
            }
        }
        if (beanSquare.getDataList() != null && beanSquare.getDataList().size() > 0) {
            // The oldest id moves on with every non-empty reply except newer posts put before the
            // list. The newest id moves only on refresh and is also saved as menu_cursor.
            if (!prepended) {
                fragment.minimalId = beanSquare.getMinimalId();
            }
            if (loadMore.booleanValue()) {
                fragment.maximalId = beanSquare.getMaximalId();
                PreferenceUtils.putString(fragment.getActivity(), "menu_cursor", fragment.maximalId);
            }
        }
        // Runs after every branch, so any reply that leaves no posts shows the error layout and
        // turns off pulling and taps.
        if (fragment.posts == null || fragment.posts.size() == 0) {
            fragment.showErrorLayout();
            fragment.getListView().setMode(Mode.DISABLED);
            fragment.getListView().setOnItemClickListener(null);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
