/*
 * Receives one page of products for the product manage screen. Page 1 replaces the list and
 * chooses between an empty state with a release button and a normal pull-to-refresh list, while
 * later pages are appended. On success the refresh animation and the dialog are always closed
 * first and the adapter notified last. On failure only the dialog is dismissed and onLoadFinished
 * is given the current page.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

class ProductManageListCallback implements ResultCallback<BeanProductList> {
    final Activity_ProductManage activity;

    ProductManageListCallback(Activity_ProductManage activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BeanProductList beanProductList) {
        // Ends the pull-to-refresh animation before the list is changed, whichever page arrived.
        activity.getRefreshListView().onRefreshComplete();
        activity.dismissDialog();

        // Page index 1 means a fresh load, so the list is replaced rather than extended.
        if (activity.pageIndex == 1) {
            activity.products = beanProductList.getProducts();
            activity.adapter.setProducts(activity.products);
            // A null first page counts as empty, the same as a list of size 0.
            if (activity.products == null || activity.products.size() == 0) {
                // 当前没有数据，显示发布按钮
                activity.getRefreshListView().setMode(Mode.DISABLED);
                activity.getRefreshListView().setOnItemClickListener(null);

                Button button4 = new Button(activity);
                button4.setText(activity.getString(R.string.activity_productrelease_releaseproduct));
                button4.setBackground(activity.getResources().getDrawable(R.drawable.xfbt_red));
                button4.setTextColor(activity.getResources().getColor(R.color.white));
                // The button fills the width and is 45dp tall, converted to pixels. It sits at the
                // bottom of the container with 20px side margins and a 50px bottom margin.
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, CommonUtils.dip2px(activity, 45.0F));
                layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams4.setMargins(20, 0, 20, 50);
                activity.getContainer().addView(button4, layoutParams4);
                // The listener gets this callback so it can reach the activity when it starts the
                // release screen.
                button4.setOnClickListener(new ProductManageReleaseClickListener(this));
            } else {
                // A non-empty first page turns pulling in both directions back on and restores the
                // item click listener.
                activity.getRefreshListView().setMode(Mode.BOTH);
                activity.getRefreshListView().setOnItemClickListener(activity.itemClickListener);
            }
        } else {
            activity.products.addAll(beanProductList.getProducts());
            activity.getRefreshListView().setMode(Mode.BOTH);

            // An empty later page leaves the shown rows as they are and shows a no-older-data
            // toast.
            if(beanProductList.getProducts().size() == 0){
                ToastUtil.showToast(activity , R.string.no_old_data);
            }
        }

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        activity.dismissDialog();
        activity.onLoadFinished(activity.pageIndex);
    }
}
