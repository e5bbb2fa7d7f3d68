/*
 * Supplies the three pages of the existing-product screen: position 0 is a product list, 1 the
 * product detail, and any other position the product info page. Each fragment is created on its
 * first request and cached in a field on the activity, so later calls return the same instance.
 */
package com.dalnebex.android.ui.investment.products;

import android.support.v4.app.Fragment;

public class ProductPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final Activity_ProductExisting activity;

    public ProductPagerAdapter(Activity_ProductExisting activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (0 == position) {
            if (activity.stepThreeFragment == null) {
                activity.stepThreeFragment = ProductListFragment2.newInstance(activity);
            }

            return activity.stepThreeFragment;
        } else if (1 == position) {
            if (activity.stepOneFragment == null) {
                activity.stepOneFragment = ProductDetailFragment.newInstance(activity);
            }

            return activity.stepOneFragment;
        }

        // Every position other than 0 and 1 ends up here, which with a count of 3 means position
        // 2.
        if (activity.stepTwoFragment == null) {
            activity.stepTwoFragment = ProductInfoFragment.newInstance(activity);
        }

        return activity.stepTwoFragment;
    }

    @Override
    public int getCount() {
        // Must match the three cases handled in getItem.
        return 3;
    }
}
