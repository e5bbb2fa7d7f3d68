package com.dalnebex.android.ui.investment.products;

/**
 * Hides the detail screen's loading overlay once the product is bound; posted as a Runnable.
 */
class RefreshRunnable implements Runnable {
    final Activity_ProductDetail activity;

    RefreshRunnable(Activity_ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideStateContainer();
    }
}
