/*
 * Receives the account id of a tapped commenter from CommenterListAdapter rows.
 */
package com.dalnebex.android.adapter;

public interface OnAccountIdClickListener {
	
	public void onAccountIdClick(String accountId);
}
