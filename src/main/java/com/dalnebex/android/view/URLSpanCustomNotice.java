package com.dalnebex.android.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

/**
 * A name in a notice's text: a tap opens that account's name card. Drawn like URLSpanCustom.
 */
public class URLSpanCustomNotice extends URLSpan {

    public URLSpanCustomNotice(String accountId) {
        super(accountId);
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, SuperNameCardActivity.class);
        intent.putExtra(".visited_accountId", getURL());
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(0xff2e5f93);
    }
}
