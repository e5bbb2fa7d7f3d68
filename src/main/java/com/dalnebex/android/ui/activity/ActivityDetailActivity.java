/*
 * Placeholder detail screen: it shows an empty layout with a blank title and the "coming soon"
 * string through showErrorMessage, and onDestroy only defers to the superclass.
 */
package com.dalnebex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * Activity Detail
 */
@SuppressLint("NewApi")
public class ActivityDetailActivity extends BaseTitleActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty_activity);
        setTitleText("");
        showErrorMessage(getString(R.string.coming_soon));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
