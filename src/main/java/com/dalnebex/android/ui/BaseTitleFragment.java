/*
 * A base fragment that builds a header-and-status frame once and then reuses it. On the first
 * onCreateView it inflates the frame from createContentView, binds the header and status views,
 * puts the subclass's createBodyView result below the header, caches the whole view and calls
 * onReload. While caching is on, later calls detach the cached view from its old parent and return
 * it without rebinding or reloading. The status methods switch the overlay between its retry,
 * empty and error panels.
 */
package com.dalnebex.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;

/**
 * 基础fragment
 */
public class BaseTitleFragment extends Fragment {

    public TextView titleText;
    protected ImageButton leftIcon;
    protected ImageButton rightIcon;
    public ImageButton moreIcon;
    protected TextView rightText;
    private View headerView;

    private View statusLayout;
    private RelativeLayout retryLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout errorLayout;
    private TextView errorText;
    private View cachedView = null;
    /**
     * Starts true and nothing in this class changes it, so after the first build every
     * onCreateView returns cachedView.
     */
    private boolean isCache = true;

    /**
     * Subclasses may override to supply their own frame, but it must still contain the header,
     * title, icon, status and content ids looked up in onCreateView.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.base_title_fragment, container, false);
    }

    protected void hideHeader() {
        headerView.setVisibility(View.GONE);
    }

    public void hideStatus() {
        statusLayout.setVisibility(View.GONE);
    }

    public void showRetry() {
        statusLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * showEmpty and showError return quietly before the first onCreateView; showRetry and
     * hideStatus need the views bound first.
     */
    public void showEmpty() {
        if (statusLayout != null) {
            statusLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    public void showError() {
        if (statusLayout != null) {
            statusLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;
        if (isCache && cachedView != null) {
            view = cachedView;
            // A view can have only one parent. The cached view may still sit in the container from
            // the previous creation, and Android throws IllegalStateException when a view with a
            // parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = createContentView(inflater, container);

            headerView = view.findViewById(R.id.header_layout);
            titleText = (TextView) view.findViewById(R.id.fragment_title_txt);
            leftIcon = (ImageButton) view.findViewById(R.id.left_icon);
            rightIcon = (ImageButton) view.findViewById(R.id.right_icon);
            moreIcon = (ImageButton) view.findViewById(R.id.more_icon);
            rightText = (TextView) view.findViewById(R.id.right_txt);

            statusLayout = view.findViewById(R.id.status_layout);
            retryLayout = (RelativeLayout) statusLayout
                    .findViewById(R.id.retry_layout);
            emptyLayout = (RelativeLayout) statusLayout
                    .findViewById(R.id.empty_layout);
            errorLayout = (RelativeLayout) statusLayout
                    .findViewById(R.id.error_layout);
            errorText = (TextView) statusLayout.findViewById(R.id.error_txt);

            RelativeLayout bodyLayout = (RelativeLayout) view.findViewById(R.id.fragment_content_layout);
            View bodyView = createBodyView(inflater, bodyLayout,
                    savedInstanceState);
            if (bodyView != null) {
                RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The body is placed below the header and also pushed down by the header_height
                // dimension.
                bodyParams.addRule(RelativeLayout.BELOW, R.id.header_layout);
                bodyParams.topMargin = getResources().getDimensionPixelSize(
                        R.dimen.header_height);
                // Index 0 puts the body first in the child order, so views later in the order,
                // such as the header or status overlay, draw over it.
                bodyLayout.addView(bodyView, 0, bodyParams);
            }


            if (isCache) {
                cachedView = view;
            }
            // Runs only on a fresh build, so a cached fragment loads its data once rather than on
            // every onCreateView.
            onReload();
        }

        return view;
    }

    protected void setRetryListener(View.OnClickListener listener) {
        retryLayout.setOnClickListener(listener);
    }

    public void onReload() {

    }

    public void setTitleText(String titleTxt) {
        // Needs onCreateView to have bound titleText first.
        titleText.setText(titleTxt);
    }

    public void setTitleRes(int resId) {
        setTitleText(getString(resId));
    }

    /**
     * Returning null leaves the content area holding only the frame's own views.
     */
    protected View createBodyView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
