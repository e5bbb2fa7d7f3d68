/*
 * Wraps the status part of a server JSON reply. code, message and captcha are read from top-level
 * keys, and isSuccess, isFailure and isOutOfDate compare the code against three fixed constants.
 * Subclasses such as RelationShip call the JSON constructor before reading their own data.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ServiceCallback implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String RESULT_SUCCESS = "M000001I";

    public static final String RESULT_Failure = "M000309E";

    public static final String RESULT_OUT_OF_DATE = "M000027E";

    /**
     * These three fields are transient, so Java serialization drops them. A deserialized instance
     * has a null code, and all three status checks then return false.
     */
    private transient String code;
    private transient String message;
    private transient String captcha;

    public ServiceCallback() {
    }

    public ServiceCallback(JSONObject json) {
        if (json != null) {
            setCode(json.optString("code", null));
            setMessage(json.optString("message", null));
            setCaptcha(json.optString("captcha", null));
        }
    }

    public static ServiceCallback fromJson(JSONObject json) {
        return json == null ? null : new ServiceCallback(json);
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Compared case-sensitively, unlike isOutOfDate and isSuccess, which ignore case.
     */
    public boolean isFailure() {
        return RESULT_Failure.equals(code);
    }

    public boolean isOutOfDate() {
        return RESULT_OUT_OF_DATE.equalsIgnoreCase(code);
    }

    public boolean isSuccess() {
        return RESULT_SUCCESS.equalsIgnoreCase(code);
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
