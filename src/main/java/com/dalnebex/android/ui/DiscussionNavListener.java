/*
 * Network callback that turns a successful response into a BeanNav with the shared Gson instance
 * and caches it for the main activity under the key "discussion". Errors are dropped, so this
 * class makes no change to the cache when a request fails.
 */
package com.dalnebex.android.ui;

import com.android.volley.VolleyError;
import com.common.lib.util.CacheUtils;
import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * 获取讨论区导航
 */
class DiscussionNavListener implements NetworkCallback {
    final MainActivity mainActivity;

    DiscussionNavListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // 讨论区导航
        BeanNav nav = GsonProvider.getGson().fromJson(response.toString(), BeanNav.class);
        // 缓存讨论区导航数据
        CacheUtils.cacheNav(mainActivity, nav, "discussion");
    }

    @Override
    public void onError(VolleyError error) {
    }
}
