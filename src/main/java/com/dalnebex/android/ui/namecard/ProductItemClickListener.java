/*
 * Opens the product detail screen for a tapped product row and passes its product ID as
 * ".product_id".
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListActivity activity;

    ProductItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Products pl = (Products) parent.getItemAtPosition(position);
            // Rows without an item, or items without a product, produce no launch.
            if (pl == null
                    || pl.getProduct() == null) {
                return;
            }
            Intent i = new Intent(activity, Activity_ProductDetail.class);
            i.putExtra(".product_id", pl.getProduct().getProductId());
            activity.startActivity(i);
        } catch (Exception e) {
            // Any exception from the cast or the launch is logged with the product list's tag, and
            // the tap is then ignored.
            Logger.error("ProductListActivity", e.getMessage(), e);
        }
    }
}
