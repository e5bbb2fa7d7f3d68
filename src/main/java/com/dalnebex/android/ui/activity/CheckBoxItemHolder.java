/*
 * Caches a row's name text and check box so recycled rows skip findViewById.
 */
package com.dalnebex.android.ui.activity;

import android.widget.CheckBox;
import android.widget.TextView;

class CheckBoxItemHolder {

    TextView nameText;
    CheckBox checkBox;

}
