/*
 * Network callback that parses a successful response into a BeanNav with the shared Gson instance
 * and caches it for the main activity under the key "forum". Failed requests are ignored, so the
 * cache receives nothing from this class in that case.
 */
package com.dalnebex.android.ui;

import com.android.volley.VolleyError;
import com.common.lib.util.CacheUtils;
import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.utils.GsonProvider;

import org.json.JSONObject;

/**
 * 获取论坛的导航
 */
class ForumNavListener implements NetworkCallback {
    final MainActivity mainActivity;

    ForumNavListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // 导航
        BeanNav nav = GsonProvider.getGson().fromJson(response.toString(), BeanNav.class);
        // 缓存导航
        CacheUtils.cacheNav(mainActivity, nav, "forum");
    }

    @Override
    public void onError(VolleyError error) {
    }
}
