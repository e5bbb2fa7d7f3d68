/*
 * In-app browser screen. onCreate inflates the layout, attaches WebBrowserViewClient and
 * WebBrowserChromeClient, enables JavaScript, zoom and single-column layout, and sets the title
 * from the .activity_title extra or a default string. It then loads the .web_url extra if present.
 * Back presses and the back link go back in WebView history and reload the page. The bottom
 * buttons go forward, reload, or send webUrl to another app through ACTION_VIEW.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnebex.android.R;

/**
 * 显示网页浏览器的Activity
 *
 */
public class WebBrowserActivity extends DialogSwipeActivity {

    /**
     * 浏览器控件
     */
    private WebView webView;

    /**
     * 进度条
     */
    ProgressBar progressBar;
    /**
     * 标题
     */
    TextView titleText;

    /**
     * 网页URL
     */
    private String webUrl;

    // 浏览器客户简单实现
    WebViewClient webViewClient = new WebBrowserViewClient(this);

    // 处理进度条
    WebChromeClient webChromeClient = new WebBrowserChromeClient(this);

    /**
     * 初始化控件
     */
    private void initViews() {
        // 进度条
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // 浏览器控件
        webView = (WebView) findViewById(R.id.webView);

        // 标题
        titleText = (TextView) findViewById(R.id.titleText);

        // Both clients are made in field initializers with this activity, so they already exist
        // when initViews runs.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        WebSettings settings = webView.getSettings();

        // 支持缩放
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= 8) {
            // SINGLE_COLUMN lays the page out to the screen width; the call is made only when
            // SDK_INT is 8 or more.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        // 关闭按钮
        View closeButton = findViewById(R.id.closeButton);
        // 设置关闭按钮的点击事件
        closeButton.setOnClickListener(new WebBrowserCloseClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // With no history left, the default back handling closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
            // Reload runs right after goBack so that the earlier page is fetched again.
            webView.reload();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 按钮点击事件，在浏览器下边适合显示后退，前进，刷新，使用浏览器打开按钮
     *
     * @param v View
     */
    public void onButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.backLink) { // 回退网页
            // Unlike onBackPressed, this does not check canGoBack first.
            webView.goBack();
            webView.reload();
        } else if (id == R.id.forwardLink) { // 下一页
            webView.goForward();
        } else if (id == R.id.reloadLink) { // 刷新
            webView.reload();
        } else if (id == R.id.openLink) { // 浏览器打开
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Uses the URL the activity was opened with, not the page currently shown.
            Uri uri = Uri.parse(webUrl);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalnebex.android.ui.DialogSwipeActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        initViews();

        // 获取传入的标题，如果没有，取默认值
        String title = getIntent().getStringExtra(".activity_title");
        // Falls back to the default title string when no title extra was passed.
        if (title == null) {
            title = getString(R.string.activity_web_browser_title);
        }
        titleText.setText(title); //标题

        this.webUrl = getIntent().getStringExtra(".web_url");
        // Without a .web_url extra nothing loads, and the WebView stays empty.
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }
    }
}
