/*
 * Base fragment for pager screens that use a triangular tab strip, with loading and empty overlays
 * and two top-bar buttons. onCreateView inflates fragment_custompager, looks up every view into
 * the fields, calls the subclass's setupViews, then selects page 0. The show and hide helpers
 * change visibility and return the image views, so callers can change what they display. Every
 * field stays null until onCreateView has run, so calling a getter or helper earlier yields null
 * or a NullPointerException. The empty layout and the top-bar views are public, so code outside
 * subclasses can reach them too.
 */
package com.dalnebex.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnebex.android.R;
import com.dalnebex.android.view.EnabledViewPager;
import com.dalnebex.android.view.TriangularTabStripView;

public abstract class TriangularTabFragment extends Fragment
{
    private TriangularTabStripView tabStrip;
    private EnabledViewPager viewPager;
    private RelativeLayout loadingLayout;
    private RelativeLayout emptyLayout;
    private ImageView loadingImage;
    private ImageView emptyImage;
    private ImageView primaryTopIcon;
    private View primaryTopButton;
    private ImageView secondaryTopIcon;
    private View secondaryTopButton;

    protected TriangularTabStripView getTabStrip()
    {
        return tabStrip;
    }

    protected EnabledViewPager getViewPager()
    {
        return viewPager;
    }

    protected RelativeLayout getLoadingLayout()
    {
        return loadingLayout;
    }

    public RelativeLayout getEmptyLayout()
    {
        return emptyLayout;
    }

    /**
     * The two buttons of the top bar and their icons, which each screen sets up for its tabs.
     */
    public ImageView getPrimaryTopIcon()
    {
        return primaryTopIcon;
    }

    public View getPrimaryTopButton()
    {
        return primaryTopButton;
    }

    public ImageView getSecondaryTopIcon()
    {
        return secondaryTopIcon;
    }

    public View getSecondaryTopButton()
    {
        return secondaryTopButton;
    }

    /**
     * Hides both the layout and its image, which reverses showEmptyView.
     */
    protected void hideEmptyView()
    {
        emptyLayout.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
    }

    /**
     * Makes the empty layout and its image visible and returns the image, so the caller can change
     * what it shows.
     */
    public ImageView showEmptyView()
    {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.VISIBLE);
        return emptyImage;
    }

    /**
     * Makes the loading layout and its image visible and returns the image. No matching hide
     * helper exists in this class.
     */
    protected ImageView showLoadingView()
    {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        return loadingImage;
    }

    protected abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_custompager, container, false);
        tabStrip = (TriangularTabStripView) v.findViewById(R.id.customTabStrip);
        viewPager = (EnabledViewPager) v.findViewById(R.id.customPager);
        loadingLayout = (RelativeLayout) v.findViewById(R.id.loadingLayout);
        emptyLayout = (RelativeLayout) v.findViewById(R.id.emptyLayout);
        loadingImage = (ImageView) v.findViewById(R.id.loadingImage);
        emptyImage = (ImageView) v.findViewById(R.id.emptyImage);
        primaryTopIcon = (ImageView) v.findViewById(R.id.primaryTopIcon);
        primaryTopButton = v.findViewById(R.id.primaryTopButton);
        secondaryTopIcon = (ImageView) v.findViewById(R.id.secondaryTopIcon);
        secondaryTopButton = v.findViewById(R.id.secondaryTopButton);

        // All the views are looked up first, so setupViews may use the getters and the show/hide
        // helpers.
        setupViews();
        // Page 0 is selected after setupViews, so the first tab shows regardless of what
        // setupViews did to the pager.
        viewPager.setCurrentItem(0);

        return v;
    }
}
