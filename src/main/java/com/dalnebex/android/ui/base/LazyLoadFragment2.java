package com.dalnebex.android.ui.base;

import android.support.v4.app.Fragment;

public abstract class LazyLoadFragment2 extends Fragment
{
    protected boolean isLoaded = false;

    protected boolean isStarted = false;

    protected boolean isShownToUser;

    /**
     * isShownToUser follows getUserVisibleHint(), not the visible argument. Exactly one of onVisible or onInvisible
     * runs on every call.
     */
    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        if(getUserVisibleHint()) {
            isShownToUser = true;
            onVisible();
        } else {
            isShownToUser = false;
            onInvisible();
        }
    }

    protected abstract void onVisible();
    protected abstract void onInvisible();
}
