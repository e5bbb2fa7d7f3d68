/*
 * Lists the user's notices in a pull-to-refresh list and owns the state that this package's tasks
 * and listeners share: the list, the adapter and the progress dialog. onReload seeds notices from
 * the per-account "notice_list_" cache and then starts NoticeListTask with the last stored notice
 * id. Pull-to-refresh and the retry button start the same load. The clear, delete and action tasks
 * and onActivityResult all write the list back to that cache key, so a reload shows the latest
 * local state.
 */
package com.dalnebex.android.ui.chat.notice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleFragment;
import com.dalnebex.android.ui.chat.adapter.NoticeListAdapter;

import java.util.List;

public class NoticeListFragment extends BaseTitleFragment {

    /**
     * Because this is static, its value is shared by all instances and persists between loads;
     * loadNotices refreshes it from preferences on each call.
     */
    public static String lastNoticeId;
    public static NoticeListFragment newInstance() {
        return new NoticeListFragment();
    }

    PullToRefreshListView listView;

    NoticeListAdapter adapter;

    /**
     * This is null until onReload reads the cache. clearAllNotices checks for that, while
     * onActivityResult and HandleNoticeTask need it loaded before they index it.
     */
    List<NoticeList.Notice> notices;

    /**
     * Row index that a RESULT_OK for request code 102 updates; selectedPosition plays the same
     * role for request code 100.
     */
    int pendingPosition;
    /**
     * Each notice task replaces this dialog in its constructor and then shows and dismisses it.
     */
    ProgressDialog progressDialog;
    int selectedPosition;

    final void loadNotices() {
        // The last id comes from the per-account "notice_last_id_" preference, not from the first
        // cached notice; an empty value becomes "-1".
        lastNoticeId = PreferenceUtils.getString(getActivity(),
                "notice_last_id_"
                        + UserSession.getAccountId(getActivity()));

        if (StringUtils.isEmpty(lastNoticeId))
            lastNoticeId = "-1";
        new NoticeListTask(NoticeListFragment.this, lastNoticeId).execute();
    }

    String getLastNoticeIdOrDefault(List<NoticeList.Notice> notices) {
        // The first notice is taken as the newest. For example, ids [9, 7] give "9", and a null or
        // empty list gives "-1".
        return notices == null || notices.size() == 0 ? "-1"
                : notices.get(0).getNoticeId();
    }

    public void clearAllNotices() {
        // With nothing loaded there is nothing to clear, so no request is sent.
        if (notices == null || notices.size() == 0)
            return;
        String lastNoticeId = getLastNoticeIdOrDefault(notices);
        new ClearNoticesTask(NoticeListFragment.this, lastNoticeId).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request 100 sets the show type of the row at selectedPosition to
        // "055007", refreshes the adapter and rewrites the cache. Any other result code changes
        // nothing.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                notices.get(selectedPosition).setShowTypeCode(
                        "055007");
                adapter.setNotices(notices);
                adapter.notifyDataSetChanged();
                CacheUtils.writeObject(getActivity(), notices,
                        "notice_list_"
                                + UserSession.getAccountId(getActivity()));
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                notices.get(pendingPosition).setShowTypeCode(
                        "055008");
                adapter.setNotices(notices);
                adapter.notifyDataSetChanged();

                CacheUtils.writeObject(getActivity(), notices,
                        "notice_list_"
                                + UserSession.getAccountId(getActivity()));
            }
        }

    }

    @Override
    protected View createBodyView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The fragment starts in the empty state; RetryClickListener shows that state again before
        // reloading.
        hideHeader();
        showEmpty();
        final View v = inflater.inflate(R.layout.fragment_notice_list, container,
                false);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_notice);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new NoticeListAdapter(getActivity());
        adapter.setActionListener(new NoticeActionCallback(this));
        listView.setAdapter(adapter);
        // The long-click listener is set on the inner ListView returned by getRefreshableView,
        // while the refresh listener is set on the wrapper.
        listView.getRefreshableView().setOnItemLongClickListener(
                longClickListener);
        listView.setOnRefreshListener(new RefreshListener(this));
        setRetryListener(new RetryClickListener(this));
        return v;
    }

    /**
     * 长按实现删除
     * 
     */
    AdapterView.OnItemLongClickListener longClickListener = new NoticeLongClickListener(
            this);

    @Override
    public void onReload() {
        // The cast is unchecked. If the cache yields null, notices stays null.
        notices = (List<NoticeList.Notice>) CacheUtils.readObject(
                getActivity(), "notice_list_"
                        + UserSession.getAccountId(getActivity()));
        if (notices != null && notices.size() != 0) {
            for (int i = 0; i < notices.size(); i++) {
                // Each cached notice is marked shown again before the list is displayed.
                notices.get(i).setShow(true);
            }
        }
        // The cache is read before loadNotices starts the server fetch, and super.onReload runs
        // last.
        loadNotices();
        super.onReload();
    }
}
