/*
 * Turns a tap on a row of the product-manage list into a ProductManageConfirmActivity launch that
 * carries the tapped product's id. It reads the activity's products field at tap time, so it sees
 * whatever list was last stored there.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.ui.product.ProductManageConfirmActivity;

/**
 * Opens the manage-confirm screen for the tapped product.
 */
class ProductManageItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_ProductManage activity;

    ProductManageItemClickListener(Activity_ProductManage activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(activity, ProductManageConfirmActivity.class);
            // Positions are one ahead of products, so position 1 maps to products[0].
            intent.putExtra(".product_id", activity.products.get(position - 1).getProduct().getProductId());
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any exception is only logged and the tap does nothing; for example, a tap at
            // position 0 asks for index -1 and ends here.
            Logger.error("ProductManage", e.getMessage(), e);
        }
    }
}
