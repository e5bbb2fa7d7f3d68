/*
 * On click, jumps the pull-to-refresh view's inner ScrollView straight back to its top.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;
import android.widget.ScrollView;

class ScrollToTopClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	ScrollToTopClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		( (ScrollView)activity.scrollView.getRefreshableView() ).scrollTo( 0, 0 );
	}
}
