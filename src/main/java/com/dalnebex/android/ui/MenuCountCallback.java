/*
 * Result callback for the main menu counts. It adds the chat notice unread count as one extra
 * entry, publishes the list through the static MainActivity.menuCounts, and asks the activity to
 * redraw its badges.
 */
package com.dalnebex.android.ui;

import com.dalnebex.android.bean.main.BeanMenuCnt;
import com.dalnebex.android.bean.main.MenuCnt;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.service.ResultCallback;

/**
 * 获取主页菜单的未读数量
 *
 */
class MenuCountCallback implements ResultCallback<BeanMenuCnt> {
    final MainActivity mainActivity;

    MenuCountCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(BeanMenuCnt result) {
        int unreadCount = NoticeManager.getInstance(mainActivity).countUnread();
        // A negative count skips the extra entry, while zero is still added.
        if (unreadCount >= 0) {
            // The entry id is passed exactly as written.
            MenuCnt unreadCnt = new MenuCnt("0000000007", unreadCount);
            result.getMenuCnts().add(unreadCnt);
        }
        // The old list is emptied before the reference is replaced, so anything else still holding
        // that list sees it empty.
        if (MainActivity.menuCounts != null) {
            MainActivity.menuCounts.clear();
        }
        MainActivity.menuCounts = result.getMenuCnts();
        // Refreshes only after the static list has been swapped, so the badges read the new
        // counts.
        mainActivity.refreshBadges();
    }

    /**
     * On failure, the previous counts and badges stay as they are.
     */
    @Override
    public void onFailure() {
    }
}
