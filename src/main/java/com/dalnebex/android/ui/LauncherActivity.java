/*
 * Shows a splash image and, on each create, keeps first-run and upgrade flags in shared
 * preferences. When the stored version code differs from the installed one, it resets the guide,
 * install-log and welcome flags. It starts the install-log task while that log is unsaved, adds a
 * home-screen shortcut once, starts the welcome task and records whether the system is newer than
 * 4.4. On resume it copies a clicked push's BIZ_TYPE_CODE and BIZ_PK into preferences, where
 * MainActivity.openPushTarget later reads and clears them.
 */
package com.dalnebex.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.utils.CommonUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends Activity {

    private ImageView splashImage;
    private int appVersionCode;
    boolean welcomeShown = false;

    /**
     * Sends the launcher's install-shortcut broadcast once, since the shortcut_created flag is set
     * right after and later calls return without broadcasting. The shortcut intent opens this
     * activity as a MAIN/LAUNCHER entry, and duplicate=false asks the launcher not to add a second
     * copy.
     */
    public void createShortcut(Context context) {
        if (!PreferenceUtils.getBoolean(context, "com.dalnebex.android.shortcut_created", false)) {
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, 2130837649);
            shortcut.putExtra("duplicate", false);
            Intent intent = new Intent(context, LauncherActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(2131034112));
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(shortcut);
            PreferenceUtils.putBoolean(context, "com.dalnebex.android.shortcut_created", true);
        }
    }

    @Override
    public void onBackPressed() {
        // Disable the Back button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903189);
        splashImage = (ImageView) findViewById(R.id.splash_image_show);
        //判断app版本
        if ("004002".equals("004002")) {
            splashImage.setImageResource(2130837677);
        }
        else {
            splashImage.setImageResource(2130837752);
        }
        appVersionCode = PreferenceUtils.getInt(this, "app_versioncode", 0);
        // A stored code of 0 (nothing saved yet) counts as a new install, and any other mismatch
        // as an upgrade, so the guide and the install log run again.
        if (appVersionCode != CommonUtils.getVersionCode(this)) {
            PreferenceUtils.putBoolean(this, "is_show_guide", false);
            PreferenceUtils.putBoolean(this, "is_save_android_install_log", false);
        }
        if (!PreferenceUtils.getBoolean(this, "is_save_android_install_log")) {
            new InstallLogTask(this).execute();
        }
        // Read before the flag is reset below, so this launch keeps the value from the previous
        // run.
        welcomeShown = PreferenceUtils.getBoolean(this, "welcome_shown120");
        if (appVersionCode != CommonUtils.getVersionCode(this)) {
            PreferenceUtils.putBoolean(this, "welcome_shown120", false);
        }
        createShortcut(this);
        new AdvertisingWelcomeTask(this).execute();
        // Compares API levels: a system newer than 4.4 (above KITKAT) sets the flag, 4.4 and older
        // clear it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            PreferenceUtils.putBoolean(this, "welcome_show_clientversion", true);
        }
        else {
            PreferenceUtils.putBoolean(this, "welcome_show_clientversion", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            String pushData = click.getCustomContent();
            // A push without custom content carries no target, so nothing is stored.
            if (pushData == null || pushData.length() == 0) {
                return;
            }
            // getString throws JSONException when either key is absent, and the exception is only
            // printed. Both values must be non-empty before either is saved, so a half target is
            // not stored.
            try {
                JSONObject jsonObj = new JSONObject(pushData);
                String bizCode = jsonObj.getString("BIZ_TYPE_CODE");
                String bizPk = jsonObj.getString("BIZ_PK");
                if (StringUtils.isNotEmpty(bizCode) && StringUtils.isNotEmpty(bizPk)) {
                    PreferenceUtils.putString(this, ".biz_type_code", bizCode);
                    PreferenceUtils.putString(this, ".biz_pk", bizPk);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
