/*
 * Receives the commenter whose action area was tapped in CommenterListAdapter.
 */
package com.dalnebex.android.adapter;

import com.dalnebex.android.bean.commenter.Commenter;

public interface OnCommenterClickListener {

    public void onCommenterClick(Commenter commenter);
}
