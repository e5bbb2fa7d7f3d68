/*
 * Base fragment for pager screens with a tab strip. onCreateView inflates fragment_pager, looks up
 * the strip and the ViewPager, lets the subclass wire them in setupViews through the getters, then
 * selects page 0. Both getters return null until onCreateView has run.
 */
package com.dalnebex.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnebex.android.R;
import com.dalnebex.android.view.TextImgTabStrip;

public abstract class TabStripFragment extends Fragment
{
    private TextImgTabStrip tabStrip;
    private ViewPager viewPager;

    protected TextImgTabStrip getTabStrip()
    {
        return tabStrip;
    }

    protected ViewPager getViewPager()
    {
        return viewPager;
    }

    protected abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_pager, container, false);
        tabStrip = (TextImgTabStrip) v.findViewById(R.id.tabStrip);
        viewPager = (ViewPager) v.findViewById(R.id.pager);
        // setupViews runs only after both lookups, so the getters are non-null inside it.
        setupViews();
        // Page 0 is selected after setupViews, so the first tab shows whatever page state
        // setupViews left behind.
        viewPager.setCurrentItem(0);

        return v;
    }
}
