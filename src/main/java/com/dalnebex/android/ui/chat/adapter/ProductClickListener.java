/*
 * Handler for the product-detail button on show type 055002 rows: a click passes the notice's
 * product id, its notice id and the row position to the adapter's callback.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.view.View;

import com.dalnebex.android.bean.NoticeList;

class ProductClickListener implements View.OnClickListener {
    final NoticeListAdapter adapter;
    private final NoticeList.Notice notice;

    private final int position;

    ProductClickListener(NoticeListAdapter a, NoticeList.Notice notice, int position) {
        adapter = a;
        this.notice = notice;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onProductAction(notice.getProductId(), notice.getNoticeId(), position);
    }
}
