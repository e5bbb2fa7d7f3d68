/*
 * Hosts the notice list. onCreate sets the layout and title, shows the bottom-left clear button
 * and places a new NoticeListFragment in the fragment_content container. The fragment is kept in
 * noticeFragment so ClearClickListener can ask it to clear all notices.
 */
package com.dalnebex.android.ui.chat.notice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

public class Activity_Notice extends BaseTitleActivity {

    private FragmentManager fragmentManager;

    NoticeListFragment noticeFragment;

    /**
     * Each call replaces whatever fragment is in R.id.fragment_content and commits right away.
     */
    private void replaceFragment(Fragment fragment, boolean hasIncoming) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content, fragment);
        transaction.commit();
    }

    public void showFragment(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(R.string.title_notice);

        bottomLeftButton.setVisibility(View.VISIBLE);
        bottomLeftButton.setBackgroundResource(R.drawable.selector_clear);
        bottomLeftButton.setOnClickListener(new ClearClickListener(this));

        // fragmentManager must be assigned before showFragment, which begins its transaction from
        // it.
        fragmentManager = getSupportFragmentManager();
        noticeFragment = NoticeListFragment.newInstance();
        showFragment(noticeFragment);
    }
}
