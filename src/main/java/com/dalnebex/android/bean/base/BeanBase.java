/*
 * Holds the captcha, code and message shared by the response beans and classifies a response by
 * comparing code with three fixed constants; a null code matches none of them, so all three checks
 * return false.
 */
package com.dalnebex.android.bean.base;

import java.io.Serializable;

public class BeanBase implements Serializable {

    protected String captcha;
    protected String code;
    protected String message;

    /**
     * Each check calls equals on the constant rather than on code, so a null code gives false
     * rather than an exception.
     */
    public final static String RESULT_SUCCESS = "M000001I";
    public final static String RESULT_OUT_OF_DATE = "M000027E";
    public final static String RESULT_Failure = "M000309E";

    public  BeanBase() {
    }

    public BeanBase(String message, String code, String captcha) {
        this.message = message;
        this.code = code;
        this.captcha = captcha;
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

    public boolean isFailure() {
        // Unlike the other two checks, this comparison is case-sensitive, so only the exact
        // constant text counts as a failure.
        return RESULT_Failure.equals(code);
    }

    public boolean isOutOfDate() {
        return RESULT_OUT_OF_DATE.equalsIgnoreCase(code);
    }

    /**
     * 查询结果是否成功
     */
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
