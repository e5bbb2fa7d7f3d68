/*
 * Shows a local HTML handbook in a WebView. It picks welcome2.html when the preference
 * is_from_about_app_160 is true and welcome.html otherwise. Links in the page are handled by
 * Welcome160WebViewClient. onStart marks the welcome as shown and stores the current version code.
 */
package com.dalnebex.android.ui.welcome;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.utils.CommonUtils;

/******************************************************************************
 * <p/>
 * Description: 手册
 *
 */
public class Activity_Welcome160 extends Activity {

    private WebView webView;


    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (PreferenceUtils.getBoolean(this, "is_from_about_app_160")) {
            webView.loadUrl("file:///android_asset/welcome2.html");
        } else {
            webView.loadUrl("file:///android_asset/welcome.html");
        }
        // The webViewClient field is built at construction, before onCreate runs, so it is
        // non-null here.
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        // 1.这个属性是为了扩大网页浏览的区域，但还是要包含在WebView里面的，且不是一次性全部显示出来的。
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this makes pages start zoomed out to the screen width.
        webSettings.setLoadWithOverviewMode(true);

        // 以下这段代码让webview可以放大缩小，但是双击不行，用上面的属性就可以支持双击。
        // 意思是：这样就可以做到如果网页比屏幕大就双击放大、缩小就显示全部网页。
        webSettings.setSupportZoom(true);

        webSettings.setJavaScriptEnabled(true);

        // 能够进行缩放
        webSettings.setBuiltInZoomControls(true);

        // 提升 Rendering 优先级至为 HIGH
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // SINGLE_COLUMN is applied only from FROYO on; older devices keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }

    /**
     *
     * Description: webview 加载完成后执行回调方法
     */

    public WebViewClient webViewClient = new Welcome160WebViewClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_handbooks);

        initWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
      //更新
        PreferenceUtils.save(this, "welcome_shown120",true);
        // Both keys are written on every start, the same ones Activity_Welcome writes.
        PreferenceUtils.save(Activity_Welcome160.this, "app_versioncode", CommonUtils.getVersionCode(Activity_Welcome160.this));
    }

}
