/*
 * Standalone screen for the friend circle: it reads the type from the ".renmai_type" extra, builds
 * a FriendCircleFragment with it and places it in the Layout_FriendCircleContent container.
 */
package com.dalnebex.android.ui.friendcircle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * 我的人脉圈
 * 
 */
public class MyFriendCircleActivity extends BaseTitleActivity {
	 private FriendCircleFragment listFragment;
	 private FragmentManager fragmentManager;
	    public void switchFragment(Fragment fragment) {
	        showFragment(fragment, true);
	    }

	    private void showFragment(Fragment fragment, boolean addToBackStack) {
	        FragmentTransaction transaction = fragmentManager.beginTransaction();
	        // replace removes whatever fragment the container already holds, so a later
	        // switchFragment swaps the page instead of stacking a second one.
	        transaction.replace(R.id.Layout_FriendCircleContent, fragment);
	        transaction.commit();
	    }
	    @Override 
		protected void onCreate(Bundle savedInstanceState) { 
	    	super.onCreate(savedInstanceState); 
	    	setContentView(R.layout.activity_friendcircle);
	    	//设置标题
			setTitle(R.string.text__title_my_friendcircle);
			final String type = getIntent().getStringExtra(".renmai_type");
	        fragmentManager = getSupportFragmentManager();
	        listFragment = FriendCircleFragment.newInstance(type);
	        switchFragment(listFragment);
		} 
}
