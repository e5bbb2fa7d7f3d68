/*
 * Runs lazyLoad once the fragment is both shown and past onActivityCreated, then marks it started
 * so later visibility does nothing.
 */
package com.dalnebex.android.ui.base;

import android.os.Bundle;

public abstract class LazyLoadFragment extends LazyLoadFragment2 {
	
	/**
	 * 用户可见时执行的操作
	 */
	protected abstract void lazyLoad();

	@Override
	protected void onVisible() {
		if (isLoaded && isShownToUser && !isStarted) {
			lazyLoad();
			isStarted = true;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isLoaded = true;
		onVisible();
	}

}
