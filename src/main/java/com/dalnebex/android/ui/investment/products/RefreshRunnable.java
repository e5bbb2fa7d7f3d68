package com.dalnebex.android.ui.investment.products;

/**
 * Lets the detail screen's refresh be passed wherever a Runnable is expected.
 */
class RefreshRunnable implements Runnable {
    final Activity_ProductDetail activity;

    RefreshRunnable(Activity_ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
