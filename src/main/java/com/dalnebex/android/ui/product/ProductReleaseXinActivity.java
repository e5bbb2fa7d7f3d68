/*
 * Shows a text view whose links open through UrlClickSpan instead of the default URLSpan handling.
 * It copies the view's text, removes every span from the copy, and places a UrlClickSpan over each
 * URLSpan that overlaps characters 24 to 47 of the original, at the same start and end.
 */
package com.dalnebex.android.ui.product;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

public class ProductReleaseXinActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_release_xieyi);

        setTitle(R.string.product_pro_rule_title);

        TextView tv = (TextView) findViewById(R.id.test);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence cSeq = tv.getText();

        // 获取指定范围内的URLSpan
        Spannable spannable = (Spannable) tv.getText();
        URLSpan[] urlSpans = spannable.getSpans(24, 47, URLSpan.class);

        SpannableStringBuilder ssb = new SpannableStringBuilder(cSeq);
        ssb.clearSpans();

        // 去掉原来的URLSpan,使用新的规则
        for (URLSpan span : urlSpans) {
            ssb.setSpan(
                    new UrlClickSpan(this, span.getURL()),
                    spannable.getSpanStart(span),
                    spannable.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(ssb);

    }
}
