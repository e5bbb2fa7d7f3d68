/*
 * Turns a version-check response into a list of keyed version entries and pulls three of them out
 * for direct use. fromJson builds the object through the inherited JSON constructor. Only when
 * isSuccess reports success does it parse the "versions" array with AppVersion.fromJsonArray and
 * pass the result to setVersionList. That setter scans the entries by key: "APP" fills the app
 * version string and the whole app entry, "MENU" fills the menu version string, and "TIMEOUT"
 * changes the static HttpClient.timeout.
 */
package com.dalnebex.android.bean;

import com.common.lib.http.HttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppVersionList extends ServiceCallback implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String TAG = "AppVersionList";
    /** 版本列表 */
    private List<AppVersion> versionList;
    /**
     * The entry whose key is "APP", kept whole so its download URL and must-update flag stay
     * reachable; null until such an entry has been set.
     */
    private AppVersion yingyongVersion;

    /**
     * Both strings start empty rather than null, so getAppVersion and getMenuVersion return ""
     * when no entry with that key has been seen.
     */
    private String appVersionStr = "";
    private String menuVersionStr = "";

    public AppVersionList() {
        super();
    }

    /**
     * Private, so JSON input reaches this class only through fromJson, which also applies the
     * success check.
     */
    private AppVersionList(JSONObject json) {
        super(json);
    }

    public static AppVersionList fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppVersionList versions = new AppVersionList(json);
        // On a failed response the array is not read, so versionList and yingyongVersion stay null
        // and the two version strings stay empty.
        if (versions.isSuccess()) {
            versions.setVersionList(AppVersion.fromJsonArray(json.optJSONArray("versions")));
        }
        return versions;
    }

    public String getAppVersion() {
        return appVersionStr;
    }

    public String getMenuVersion() {
        return menuVersionStr;
    }

    public List<AppVersion> getVersionList() {
        return versionList;
    }

    public AppVersion getYingyongVersion() {
        return yingyongVersion;
    }

    public void setVersionList(List<AppVersion> versionList) {
        this.versionList = versionList;
        // A null or empty list returns early without clearing earlier values, so strings set by a
        // previous call survive.
        if (versionList == null || versionList.size() == 0) {
            return;
        }
        // Entries are matched in list order, so a later duplicate key overwrites an earlier one;
        // unknown keys are ignored.
        for (int i = 0; i < versionList.size(); i++) {
            if ("APP".equals(versionList.get(i).getKey())) {
                appVersionStr = versionList.get(i).getVersion();
                yingyongVersion = versionList.get(i);
            } else if ("MENU".equals(versionList.get(i).getKey())) {
                menuVersionStr = versionList.get(i).getVersion();
            } else if ("TIMEOUT".equals(versionList.get(i).getKey())) {
                // 服务端下发的超时为秒，换算成毫秒
                int timeout = Integer.parseInt(versionList.get(i).getVersion());
                // The field is assigned through the class name, so the value is shared by the
                // whole process rather than held per instance.
                HttpClient.timeout = timeout * 1000;
            }
        }
    }

    /** 版本信息 */
    public static class AppVersion implements Serializable {
        private static final long serialVersionUID = 2468937502535598807L;
        public static final String TAG = "AppVersion";
        /** 版本号 */
        private String version;
        /** 下载地址 */
        private String downloadUrl;
        /** 是否强制更新 */
        private boolean isMustUpdate;
        /** 类型 */
        private String key;
        /** 升级内容 */
        private String upgradeContent;

        public static AppVersion fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            AppVersion version = new AppVersion();
            version.setVersion(JsonParser.parseString(json, "version"));
            version.setKey(JsonParser.parseString(json, "key"));
            version.setDownloadUrl(JsonParser.parseString(json, "downloadUrl"));
            // The flag is true only when the parsed string equals "1"; any other result leaves it
            // false.
            version.setMustUpdate("1".equals(JsonParser.parseString(json, "isMustUpdate")));
            version.setUpgradeContent(JsonParser.parseString(json, "upgradeContent"));
            return version;
        }

        /**
         * A null array yields null, not an empty list. Elements that are not JSON objects make
         * optJSONObject return null, fromJson then returns null and the element is skipped, so the
         * list can be shorter than the array.
         */
        public static List<AppVersion> fromJsonArray(JSONArray jsonArray) {
            if (jsonArray == null) {
                return null;
            }
            int length = jsonArray.length();
            List<AppVersion> list = new ArrayList<AppVersion>(length);
            for (int i = 0; i < length; i++) {
                AppVersion oVersion = fromJson(jsonArray.optJSONObject(i));
                if (oVersion != null) {
                    list.add(oVersion);
                }
            }
            return list;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getKey() {
            return key;
        }

        public String getUpgradeContent() {
            return upgradeContent;
        }

        public String getVersion() {
            return version;
        }

        public boolean isMustUpdate() {
            return isMustUpdate;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMustUpdate(boolean isMustUpdate) {
            this.isMustUpdate = isMustUpdate;
        }

        public void setUpgradeContent(String upgradeContent) {
            this.upgradeContent = upgradeContent;
        }

        public void setVersion(String version) {
            this.version = version;
        }

    }

}
