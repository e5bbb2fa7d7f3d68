/*
 * Starts the product release screen when the empty-state button is tapped, using the activity held
 * by its parent ProductManageListCallback.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.product.ProductReleaseXinActivity;

class ProductManageReleaseClickListener implements View.OnClickListener {
    final ProductManageListCallback parent;

    ProductManageReleaseClickListener(ProductManageListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras.
        Intent intent = new Intent(parent.activity, ProductReleaseXinActivity.class);
        parent.activity.startActivity(intent);
    }
}
