/*
 * Holds the widgets of one contact row so the adapter can rebind a recycled row without looking
 * them up again.
 */
package com.dalnebex.android.ui.my;

import android.widget.Button;
import android.widget.TextView;

/**
 * 保存客户项对象引用
 */
class ContactViewHolder {
    TextView nameText;
    Button actionButton;
    TextView statusText;

    final ContactAddrFriendAdapter adapter;
    ContactViewHolder(ContactAddrFriendAdapter adapter) {
        this.adapter = adapter;
    }
}
