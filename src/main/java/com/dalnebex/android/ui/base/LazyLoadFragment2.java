package com.dalnebex.android.ui.base;

import android.support.v4.app.Fragment;

public abstract class LazyLoadFragment2 extends Fragment
{
    protected boolean isLoaded = false;

    protected boolean isStarted = false;

    protected boolean isShownToUser;

    /**
     * isShownToUser follows i(), not the visible argument. Exactly one of onVisible or onInvisible
     * runs on every call.
     */
    @Override
    public void c(boolean visible)
    {
        super.c(visible);
        if(i()) {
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
