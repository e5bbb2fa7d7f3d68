/*
 * Opens the full-picture screen for one tapped product image. It passes the product's big-image
 * URL data and the tapped image's index in the small-image list. The product data is read at click
 * time, so it reflects the last product loaded.
 */
package com.dalnebex.android.ui.product;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.ShowPictureActivity;

class PictureClickListener implements View.OnClickListener {

    final ProductManageConfirmActivity activity;

    private final int position;

    PictureClickListener(ProductManageConfirmActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowPictureActivity.class);

        intent.putExtra("picture_list", activity.productData.getProductDocuBigImgUrl());
        intent.putExtra("picture_position", position);

        activity.startActivity(intent);
    }
}
