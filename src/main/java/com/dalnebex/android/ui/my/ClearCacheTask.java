/*
 * Wipes the app's cache and data folders and a fixed set of per-account cached objects on a
 * background thread, then reports the outcome by toast. clearCache walks each existing folder with
 * deleteRecursively, removes cache entries whose keys are a prefix plus the current account id,
 * and blanks one preference. The returned Boolean reflects only the folder deletions, and a thrown
 * exception is logged and yields false. onPostExecute forwards to handleClearResult, which
 * dismisses the dialog that onPreExecute showed.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.android.StorageUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;

import java.io.File;

class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {

    final SettingsActivity activity;

    ClearCacheTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return clearCache();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // 处理结果：提示清除成功或失败
        handleClearResult(result);
    }

    protected Boolean clearCache() {
        Boolean response = false;
        try {
            String cachePath = StorageUtils.getCachePath();
            File cacheFolder = new File(cachePath);
            // Starts true, so when neither folder exists the result is true.
            boolean deleted = true;
            if(cacheFolder.exists()){
                // Folders are emptied first, and a folder left in place counts as failure.
                deleted &= deleteRecursively(cacheFolder);
            }
            String dataPath = StorageUtils.getDataPath();
            File dataFolder = new File(dataPath);
            if(dataFolder.exists()){
                deleted &= deleteRecursively(dataFolder);
            }
            // Every key below appends this id, so only the current account's entries are removed.
            // For account 42 the first key is local_bizCardInfo_42, and the last two keys join
            // without an underscore, giving local_at_list42.
            String accountId = UserSession.getAccountId(activity);
            CacheUtils.removeObject(activity, "local_bizCardInfo_" + accountId);
            CacheUtils.removeObject(activity, "local_activity_" + accountId);
            CacheUtils.removeObject(activity, "local_product_" + accountId);
            CacheUtils.removeObject(activity, "local_topic_" + accountId);
            CacheUtils.removeObject(activity, "local_online_activity_" + accountId);
            CacheUtils.removeObject(activity, "local_my_friends_" + accountId);
            CacheUtils.removeObject(activity, "local_huxiangguanzhu_" + accountId);
            CacheUtils.removeObject(activity, "local_fensi_" + accountId);
            CacheUtils.removeObject(activity, "local_renmai_remind_" + accountId);
            // This entry is a preference rather than a cached object, so it is reset by writing
            // null instead of being removed.
            PreferenceUtils.putString(activity, "notice_last_id_" + accountId, null);
            CacheUtils.removeObject(activity, "notice_list_" + accountId);
            CacheUtils.removeObject(activity, "square_list_" + accountId);
            CacheUtils.removeObject(activity, "square_latest_id_" + accountId);
            CacheUtils.removeObject(activity, "opportunity_list_" + accountId);
            CacheUtils.removeObject(activity, "local_at_list" + accountId);
            CacheUtils.removeObject(activity, "local_mysettings" + accountId);

            response = deleted;
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }

        return response;
    }

    /**
     * Works depth-first, deleting children before the folder itself, because File.delete does not
     * remove a non-empty directory. Only the result of deleting file itself is returned.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * result comes from clearCache as false or true and is never null, so the unboxing test cannot
     * throw.
     */
    protected void handleClearResult(Boolean result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result) {
            ToastUtil.showToast(activity, R.string.clear_cache_successfully);
        } else {
            ToastUtil.showToast(activity, R.string.clear_cache_failed);
        }
    }
}
