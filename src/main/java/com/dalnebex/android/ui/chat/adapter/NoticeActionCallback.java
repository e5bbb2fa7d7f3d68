/*
 * Callback a screen implements to act on button taps in NoticeListAdapter rows; each method also
 * gets the row position.
 */
package com.dalnebex.android.ui.chat.adapter;

import com.dalnebex.android.bean.NoticeList;

public interface NoticeActionCallback {
    /**
     * The action is 0 for accept and 1 for reject.
     */
    void onNoticeAction(NoticeList.Notice notice, int position, int action);

    void onProductAction(String productId, String noticeId, int position);

    void onGroupAction(String noticeId, String showTypeCode, int position);
}
