/*
 * Reads typed values from a JSONObject by key, returning 0, 0.0, false or null when the object or
 * key is null. One static flag, shared by every caller, chooses between lenient opt* lookups and
 * strict get* lookups whose JSONException is swallowed so the default is kept.
 */
package com.dalnebex.android.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {


    public static final String TAG = "JsonParser";

    /**
     * Starts in lenient mode; being static, it applies to all callers at once.
     */
    private static boolean optMode = true;

    /**
     * @param json
     *            JSONObject.
     * @param key
     *            String.
     * @return int.
     */
    public static int parseInt(JSONObject json, String key) {
        int current = 0;
        if (json != null && key != null) {
            if (optMode) {
                // optInt yields 0 for a missing or non-numeric value, matching the default.
                current = json.optInt(key);
            } else {
                try {
                    current = json.getInt(key);
                } catch (JSONException e) {
                    // ignored
                }
            }
        }
        return current;
    }

    public static double parseDouble(JSONObject json, String key) {
        double id = 0.0;
        if (json != null && key != null) {
            if (optMode) {
                // optDouble yields NaN, not 0.0, for a missing key, so 0.0 is only returned when
                // json or key is null.
                id = json.optDouble(key);
            } else {
                try {
                    id = json.getDouble(key);
                } catch (JSONException e) {
                    // ignored
                }
            }
        }
        return id;
    }

    /**
     * @param json
     *            JSONObject.
     * @param key
     *            String.
     * @return boolean.
     */
    public static boolean parseBoolean(JSONObject json, String key) {
        boolean flag = false;
        if (json != null && key != null) {
            if (optMode) {
                flag = json.optBoolean(key);
            } else {
                try {
                    flag = json.getBoolean(key);
                } catch (JSONException e) {
                    // ignored
                }
            }
        }
        return flag;
    }

    /**
     * In opt mode a literal "null" value is returned as an empty string.
     * 
     * @param json
     *            JSONObject
     * @param key
     *            String
     * @return String.
     */
    public static String parseString(JSONObject json, String key) {
        String id = null;
        if (json != null && key != null) {
            if (optMode) {
                // optString yields "" for a missing key, so with non-null arguments this branch
                // never returns null.
                id = json.optString(key);
                if ("null".equals(id)) {
                    id = "";
                }
            } else {
                try {
                    // In strict mode a missing key leaves the result null.
                    id = json.getString(key);
                } catch (JSONException e) {
                    // ignored
                }
            }
        }
        return id;
    }

    /**
     * Method: setOptMode.
     * 
     * @param optMode
     *            the optMode to set
     */
    public static void setOptMode(boolean optMode) {
        // Changes the mode for every later call of every parse method.
        JsonParser.optMode = optMode;
    }
}
