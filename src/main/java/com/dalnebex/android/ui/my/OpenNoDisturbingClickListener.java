package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;

/**
 * Opens the do-not-disturb screen only for the setting_nodisturbing_link view; clicks from other
 * views do nothing.
 */
class OpenNoDisturbingClickListener implements View.OnClickListener {
    final NewsSettingsActivity host;

    OpenNoDisturbingClickListener(NewsSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_nodisturbing_link:
                host.startActivity(new Intent(host, NoDisturbingActivity.class));
                break;
            default:
                break;
        }
    }
}
