/*
 * Caches a drag-sort row's icon and name views, kept as the row's tag.
 */
package com.dalnebex.android.ui.my;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder {

    ImageView iconView;

    TextView nameView;

}
