/*
 * Wraps each screen's content in a shared title-bar frame. All three setContentView overloads end
 * in the three-argument one. It inflates the frame, binds the title, button and status views into
 * fields, and puts the caller's view, or the layout from getContentLayoutId, into the content
 * area. Subclasses then switch the status overlay between its retry, empty and error panels. The
 * show and hide methods need setContentView to have run first; only showError and showErrorMessage
 * return quietly when the status layout is not yet bound.
 */
package com.dalnebex.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;

/**
 * 提供标题栏配置
 */
public class BaseTitleActivity extends DialogSwipeActivity {

    public static final String TAG = BaseTitleActivity.class.getSimpleName();

    protected View bodyView;
    /**
     * Inflated from its own layout and not attached to the frame here; callers reach it only
     * through getFooterView, as with bodyView.
     */
    private View footerView;

    protected View shadowView;
    public RelativeLayout backLayout;
    public RelativeLayout rightLayout;
    protected ImageView backIcon;
    protected Button leftButton;
    public Button rightButton;
    public Button bottomLeftButton;
    public Button bottomRightButton;
    public TextView titleText;

    private View statusLayout;
    private RelativeLayout retryLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout errorLayout;
    private TextView errorText;

    public void hideStatus() {
        statusLayout.setVisibility(View.GONE);
    }

    /**
     * 0 means no layout. Subclasses return a layout id, which is used only when setContentView
     * receives a null view.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Each show method makes the overlay visible plus exactly one of its three panels, and hides
     * the other two.
     */
    public void showRetryState() {
        retryLayout.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        statusLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing until setContentView has bound the status layout.
     */
    public void showError(int resId) {
        if (statusLayout != null) {
            statusLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(resId));
            emptyLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
        }
    }

    protected void showErrorMessage(String message) {
        if (statusLayout != null) {
            statusLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            // A null or empty message falls back to the generic network-error string, so the error
            // panel never shows blank text from this path.
            if (message == null || "".equals(message)) {
                message = getString(R.string.err_net);
            }
            errorText.setText(message);
            emptyLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the same panel as showError but leaves whatever text errorText last held.
     */
    public void showLoadFailed() {
        statusLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook for subclasses to override; this class never calls it or onDataLoaded.
     */
    public void onReload() {

    }

    public void onDataLoaded() {

    }

    public void hideTitleShadow() {
        shadowView.setVisibility(View.GONE);
    }

    public View getBodyView() {
        return bodyView;
    }

    public View getFooterView() {
        return footerView;
    }

    public void onBackClick(View view) {
        finish();
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    protected void setRetryListener(View.OnClickListener listener) {
        retryLayout.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflates with no parent and then routes through the View overload, so a layout id also
        // ends up inside the title frame.
        View view = View.inflate(this, layoutResId, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // With no params given, the frame fills its parent both ways.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        // The frame is inflated first because every findViewById below searches it, not the
        // caller's view.
        View layout = View.inflate(this, R.layout.base_title_layout, null);
        bodyView = LayoutInflater.from(this).inflate(R.layout.base_title_top,
                null);
        footerView = LayoutInflater.from(this).inflate(
                R.layout.base_title_bottom, null);

        backIcon = (ImageView) layout.findViewById(R.id.back_icon);
        rightLayout = (RelativeLayout) layout.findViewById(R.id.right_layout);
        backLayout = (RelativeLayout) layout.findViewById(R.id.back_layout);
        shadowView = layout.findViewById(R.id.shadow_layout);
        leftButton = (Button) layout.findViewById(R.id.left_button);
        rightButton = (Button) layout.findViewById(R.id.right_button);

        titleText = (TextView) layout.findViewById(R.id.title_txt);
        bottomLeftButton = (Button) layout.findViewById(R.id.bottom_left_button);
        bottomRightButton = (Button) layout.findViewById(R.id.bottom_right_button);

        statusLayout = layout.findViewById(R.id.status_layout);
        // The three panels and the error text are looked up inside the status layout, not across
        // the whole frame.
        retryLayout = (RelativeLayout) statusLayout.findViewById(R.id.retry_layout);
        emptyLayout = (RelativeLayout) statusLayout.findViewById(R.id.empty_layout);
        errorLayout = (RelativeLayout) statusLayout.findViewById(R.id.error_layout);
        errorText = (TextView) statusLayout.findViewById(R.id.error_txt);

        FrameLayout bodyContentLayout = (FrameLayout) layout
                .findViewById(R.id.content_layout);
        // A given view always fills the content frame. The params passed in apply to the outer
        // frame, not to this view.
        if (view != null) {
            bodyContentLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // With a null view, the subclass layout is inflated straight into the content frame;
            // if getContentLayoutId returns 0, the frame stays empty.
            if (getContentLayoutId() != 0) {
                LayoutInflater.from(this).inflate(getContentLayoutId(),
                        bodyContentLayout, true);
            }
        }

        // Only the outer frame is handed to the Activity, with the caller's params.
        super.setContentView(layout, params);
    }

    @Override
    public void setTitle(int resId) {
        // Sends resource titles to the custom title text rather than calling super, so the window
        // title is left as it was.
        setTitleText(getString(resId));
    }
}
