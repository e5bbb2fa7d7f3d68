/*
 * Receives the @-me entry whose action area was tapped in AtMeListAdapter.
 */
package com.dalnebex.android.adapter;

import com.dalnebex.android.bean.BeanAtMeLists;

public interface OnAtMeItemClickListener {
    public void onAtMeItemClick(BeanAtMeLists.AtMeList atMeItem);
}
