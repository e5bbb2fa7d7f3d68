/*
 * Full-screen WebView that shows the asset page ff.html over a see-through background, with zoom
 * and JavaScript enabled. Its WebViewClient only calls the default behaviour, so links load inside
 * the same WebView. onStart stores is_show_guide as true.
 */
package com.dalnebex.android.ui.welcome;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;

public class GuideActivity extends Activity {

    private WebView webView;


    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        /**
         * 下面一段代码是webviiew透明背景的
        * */
        webView.setBackgroundColor(0);
        // Alpha runs from 0 to 255, so 120 is a little under half opacity for the background
        // drawable.
        webView.getBackground().setAlpha(120);

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("file:///android_asset/ff.html");
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        // 1.这个属性是为了扩大网页浏览的区域，但还是要包含在WebView里面的，且不是一次性全部显示出来的。
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 以下这段代码让webview可以放大缩小，但是双击不行，用上面的属性就可以支持双击。
        // 意思是：这样就可以做到如果网页比屏幕大就双击放大、缩小就显示全部网页。
        webSettings.setSupportZoom(true);

        webSettings.setJavaScriptEnabled(true);

        // 能够进行缩放
        webSettings.setBuiltInZoomControls(true);
    }

    /**
     *
     * Description: webview 加载完成后执行回调方法
     */

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_handbooks);

        initWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set on every start.
        PreferenceUtils.putBoolean(this, "is_show_guide", true);
    }

}
