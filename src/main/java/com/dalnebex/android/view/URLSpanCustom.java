/*
 * A link span that opens its URL in WebBrowserActivity, passing the URL and a title as extras, and
 * draws the link text in a fixed color with no underline.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.dalnebex.android.ui.WebBrowserActivity;

public class URLSpanCustom extends URLSpan {

    private String activityTitle;

    public URLSpanCustom(String url, String activityTitle) {
        super(url);
        this.activityTitle = activityTitle;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, WebBrowserActivity.class);
        // The extra keys are plain strings, and the receiving activity must read them under
        // exactly these names.
        intent.putExtra(".web_url", getURL());
        intent.putExtra(".activity_title", activityTitle);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(0xff2e5f93);
    }
}
