/*
 * Routes navigation from the handbook page by token in the URL. Action_Regist opens registration,
 * Action_ShowHomePage stores .from_to_main and opens MainActivity, and Action_Close finishes the
 * handbook screen.
 */
package com.dalnebex.android.ui.welcome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.Activity_RegisterCustomNew;
import com.dalnebex.android.ui.MainActivity;

class Welcome160WebViewClient extends WebViewClient {

    final Activity_Welcome160 activity;

    Welcome160WebViewClient(Activity_Welcome160 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (StringUtils.isNotEmpty(url)) {
            // indexOf > 0 requires the token after the first character, so a URL that begins with
            // it does not match. The checks are separate ifs, so a URL with two tokens triggers
            // both.
            if (url.indexOf("Action_Regist") > 0) {
                Intent intent = new Intent(activity, Activity_RegisterCustomNew.class);
                intent.putExtra("cus_welcome", "1");
                intent.putExtra("registerFrom", 1);
                activity.startActivity(intent);
                activity.finish();
            }
            if (url.indexOf("Action_ShowHomePage") > 0) {
                PreferenceUtils.save(activity, ".from_to_main", 1);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
            if (url.indexOf("Action_Close") > 0) {
                activity.finish();
            }
        }
        // This returns true for every URL, so the WebView loads no link itself, matched or not.
        return true;
    }
}
