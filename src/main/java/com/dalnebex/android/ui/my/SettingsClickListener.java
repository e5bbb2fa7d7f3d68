/*
 * Handles clicks on the settings screen by view id. The clear-cache, clear-chat and logout cases
 * each show an OK/Cancel dialog; their button listeners receive this object and reach the activity
 * through its activity field. The version case starts VersionCheckTask. Ids not listed in the
 * switch do nothing.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.AboutAppActivity;
import com.dalnebex.android.ui.WelcomeActivity;
import com.dalnebex.android.ui.welcome.Activity_Welcome;
import com.dalnebex.android.ui.welcome.Activity_Welcome160;
import com.dalnebex.android.view.AlertDialogBuilder;

/**
 * Routes the settings buttons. Cases that set intent start an activity at the end; the feedback
 * case starts the store page itself inside its try, and the dialog and task cases start nothing.
 */
public class SettingsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            // The account, password, privacy and about rows only choose a target Activity class,
            // with no extras; password_item opens NewsSettingsActivity.
            case R.id.account_item:
                intent = new Intent(activity, AccountSettingsActivity.class);
                break;
            case R.id.password_item:
                intent = new Intent(activity, NewsSettingsActivity.class);
                break;
            case R.id.privacy_item:
                intent = new Intent(activity, PrivacySettingsActivity.class);
                break;
            case R.id.cache_item:
                // 清空缓存
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setMessage("\u662f\u5426\u6e05\u7a7a\u7f13\u5b58\uff1f");
                // Only OK does any work, through ClearCacheConfirmListener and its ClearCacheTask;
                // Cancel just dismisses.
                builder.setPositiveButton(android.R.string.ok, new ClearCacheConfirmListener(this));
                builder.setNegativeButton(android.R.string.cancel, new ClearCacheCancelListener(this));
                builder.create().show();
                break;
            case R.id.phone_item:
                // 清空聊天记录
                AlertDialogBuilder builder2 = new AlertDialogBuilder(activity);
                builder2.setMessage("\u662f\u5426\u6e05\u7a7a\u804a\u5929\u8bb0\u5f55\uff1f");
                // The phone_item row drives the chat dialog: OK runs ChatLogoutTask through
                // ClearChatConfirmListener, and Cancel just dismisses.
                builder2.setPositiveButton(android.R.string.ok, new ClearChatConfirmListener(this));
                builder2.setNegativeButton(android.R.string.cancel, new ClearChatCancelListener(this));
                builder2.create().show();

                break;
            case R.id.feedback_item:
                // 有问题,到应用商店评分
                try{
                    String marketUrl = "market://details?id=" + activity.getApplication().getPackageName();
                    Logger.debug(activity.tag, "Feedback URL: " + marketUrl);
                    Uri uri = Uri.parse(marketUrl);
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // market scheme; the catch logs it so the settings screen does not crash.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }catch(Exception e){
                    Logger.error(activity.tag, e.getMessage(), e);
                }
                break;
            case R.id.container:
                // 版本信息
                new VersionCheckTask(activity).execute();
                break;
            case R.id.about_item:
                intent = new Intent(activity, AboutAppActivity.class);
                break;
            case R.id.email_item:
                String Version = "004002";
                if ("004002".equals(Version)) {                	
                	// The welcome_show_clientversion preference picks the screen: when true,
                	// Activity_Welcome160 opens and is_from_about_app_160 is saved to preferences;
                	// otherwise Activity_Welcome opens with an is_from_about_app intent extra.
                	if (PreferenceUtils.getBoolean(activity, "welcome_show_clientversion")) {
                		intent = new Intent(activity, Activity_Welcome160.class);
                		PreferenceUtils.putBoolean(activity, "is_from_about_app_160", true);
                	} else {
                		intent = new Intent(activity, Activity_Welcome.class);
                    	intent.putExtra("is_from_about_app", true);
                	}
                } else {
                	intent = new Intent(activity, WelcomeActivity.class);
                	intent.putExtra("is_from_about_app", true);
                }
                break;
            case R.id.btn_logout:
                AlertDialogBuilder builder3 = new AlertDialogBuilder(activity);
                builder3.setMessage("\u662f\u5426\u9000\u51fa\u767b\u5f55\uff1f");
                // OK hands off to UserLogoutConfirmListener; Cancel only dismisses.
                builder3.setPositiveButton(android.R.string.ok, new UserLogoutConfirmListener(this));
                builder3.setNegativeButton(android.R.string.cancel, new LogoutCancelListener(this));
                builder3.create().show();

                break;
        }

        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
