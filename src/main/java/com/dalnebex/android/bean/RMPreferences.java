/*
 * Holds one account's preference codes, parsed from a JSON object by fromJson. Every field except
 * investmentYear is read as a string through JsonParser.parseString, from the key with the field's
 * own name. investmentYear goes through JsonParser.parseInt and is kept as an int. The codes form
 * two parallel groups: the pt fields with timingCode1 to timingCode5, and their rm-prefixed
 * counterparts, each held as separate fields rather than collections. Nothing is validated or
 * cross-checked, and the instance is a plain serializable holder.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class RMPreferences implements Serializable {
    /**
     * With a fixed version id, serialized instances stay readable after compatible field changes.
     * Changing the number makes instances written earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -412985730808261695L;

    private String id;
    private String accountId;
    /**
     * Kept as the raw string and never converted to a boolean here, so callers must compare the
     * text themselves.
     */
    private String isQualifiedInvestor;
    private String investableAssetCode;
    /**
     * The only primitive field, so it can never be null. It holds 0 in an instance built with the
     * default constructor until fromJson or the setter assigns it.
     */
    private int investmentYear;
    private String annualIncomeCode;
    private String ptGenderPrefCode;
    private String ptAgePrefCode;
    private String ptRiskPrefCode;
    /**
     * The five numbered slots are separate fields, each with its own key, getter and setter. A
     * sixth slot would need a new field, getter, setter and line in fromJson.
     */
    private String timingCode1;
    private String timingCode2;
    private String timingCode3;
    private String timingCode4;
    private String timingCode5;

    /**
     * The rm-prefixed fields mirror the pt and timing fields one for one but are read from their
     * own keys. fromJson never copies values from one group into the other.
     */
    private String rmPtGenderPrefCode;
    private String rmPtAgePrefCode;
    private String rmTimingCode1;
    private String rmTimingCode2;
    private String rmTimingCode3;
    private String rmTimingCode4;
    private String rmTimingCode5;

    /**
     * Returns null only for a null argument. Otherwise it builds a new instance and sets each
     * field from its own key, in an order unrelated to declaration order; no call depends on
     * another.
     */
    public static RMPreferences fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        RMPreferences rmp = new RMPreferences();

        rmp.setAnnualIncomeCode(JsonParser.parseString(json,
                "annualIncomeCode"));
        // investmentYear is the only field read with JsonParser.parseInt; the int it yields is
        // stored as is, with no range check.
        rmp.setInvestmentYear(JsonParser.parseInt(json, "investmentYear"));
        rmp.setPtGenderPrefCode(JsonParser.parseString(json,
                "ptGenderPrefCode"));
        rmp.setPtAgePrefCode(JsonParser.parseString(json, "ptAgePrefCode"));
        rmp.setPtRiskPrefCode(JsonParser.parseString(json, "ptRiskPrefCode"));

        rmp.setTimingCode1(JsonParser.parseString(json, "timingCode1"));
        rmp.setTimingCode2(JsonParser.parseString(json, "timingCode2"));
        rmp.setTimingCode3(JsonParser.parseString(json, "timingCode3"));
        rmp.setTimingCode4(JsonParser.parseString(json, "timingCode4"));
        rmp.setTimingCode5(JsonParser.parseString(json, "timingCode5"));

        rmp.setRmPtGenderPrefCode(JsonParser.parseString(json, "rmPtGenderPrefCode"));
        rmp.setRmPtAgePrefCode(JsonParser.parseString(json, "rmPtAgePrefCode"));
        rmp.setRmTimingCode1(JsonParser.parseString(json, "rmTimingCode1"));
        rmp.setRmTimingCode2(JsonParser.parseString(json, "rmTimingCode2"));
        rmp.setRmTimingCode3(JsonParser.parseString(json, "rmTimingCode3"));
        rmp.setRmTimingCode4(JsonParser.parseString(json, "rmTimingCode4"));
        rmp.setRmTimingCode5(JsonParser.parseString(json, "rmTimingCode5"));
        // The identifiers are read last; this order has no effect, because each setter only stores
        // its value.
        rmp.setAccountId(JsonParser.parseString(json, "accountId"));
        rmp.setInvestableAssetCode(JsonParser.parseString(json, "investableAssetCode"));
        rmp.setIsQualifiedInvestor(JsonParser.parseString(json, "isQualifiedInvestor"));
        rmp.setId(JsonParser.parseString(json, "id"));
        return rmp;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAnnualIncomeCode() {
        return annualIncomeCode;
    }

    public String getId() {
        return id;
    }

    public String getInvestableAssetCode() {
        return investableAssetCode;
    }

    /**
     * Returns the stored int directly; a caller cannot tell from this value alone whether the key
     * was present.
     */
    public int getInvestmentYear() {
        return investmentYear;
    }

    /**
     * Returns the raw text read from "isQualifiedInvestor"; no interpretation is applied.
     */
    public String getIsQualifiedInvestor() {
        return isQualifiedInvestor;
    }

    public String getPtAgePrefCode() {
        return ptAgePrefCode;
    }

    public String getPtGenderPrefCode() {
        return ptGenderPrefCode;
    }

    public String getPtRiskPrefCode() {
        return ptRiskPrefCode;
    }

    public String getRmPtAgePrefCode() {
        return rmPtAgePrefCode;
    }

    public String getRmPtGenderPrefCode() {
        return rmPtGenderPrefCode;
    }

    public String getRmTimingCode1() {
        return rmTimingCode1;
    }

    public String getRmTimingCode2() {
        return rmTimingCode2;
    }

    public String getRmTimingCode3() {
        return rmTimingCode3;
    }

    public String getRmTimingCode4() {
        return rmTimingCode4;
    }

    public String getRmTimingCode5() {
        return rmTimingCode5;
    }

    public String getTimingCode1() {
        return timingCode1;
    }

    public String getTimingCode2() {
        return timingCode2;
    }

    public String getTimingCode3() {
        return timingCode3;
    }

    public String getTimingCode4() {
        return timingCode4;
    }

    public String getTimingCode5() {
        return timingCode5;
    }

    /**
     * Setters store their argument unchanged, with no validation, and fromJson fills the instance
     * only through them.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAnnualIncomeCode(String annualIncomeCode) {
        this.annualIncomeCode = annualIncomeCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvestableAssetCode(String investableAssetCode) {
        this.investableAssetCode = investableAssetCode;
    }

    public void setInvestmentYear(int investmentYear) {
        this.investmentYear = investmentYear;
    }

    public void setIsQualifiedInvestor(String isQualifiedInvestor) {
        this.isQualifiedInvestor = isQualifiedInvestor;
    }

    public void setPtAgePrefCode(String ptAgePrefCode) {
        this.ptAgePrefCode = ptAgePrefCode;
    }

    public void setPtGenderPrefCode(String ptGenderPrefCode) {
        this.ptGenderPrefCode = ptGenderPrefCode;
    }

    public void setPtRiskPrefCode(String ptRiskPrefCode) {
        this.ptRiskPrefCode = ptRiskPrefCode;
    }

    public void setRmPtAgePrefCode(String rmPtAgePrefCode) {
        this.rmPtAgePrefCode = rmPtAgePrefCode;
    }

    public void setRmPtGenderPrefCode(String rmPtGenderPrefCode) {
        this.rmPtGenderPrefCode = rmPtGenderPrefCode;
    }

    public void setRmTimingCode1(String rmTimingCode1) {
        this.rmTimingCode1 = rmTimingCode1;
    }

    public void setRmTimingCode2(String rmTimingCode2) {
        this.rmTimingCode2 = rmTimingCode2;
    }

    public void setRmTimingCode3(String rmTimingCode3) {
        this.rmTimingCode3 = rmTimingCode3;
    }

    public void setRmTimingCode4(String rmTimingCode4) {
        this.rmTimingCode4 = rmTimingCode4;
    }

    public void setRmTimingCode5(String rmTimingCode5) {
        this.rmTimingCode5 = rmTimingCode5;
    }

    public void setTimingCode1(String timingCode1) {
        this.timingCode1 = timingCode1;
    }

    public void setTimingCode2(String timingCode2) {
        this.timingCode2 = timingCode2;
    }

    public void setTimingCode3(String timingCode3) {
        this.timingCode3 = timingCode3;
    }

    public void setTimingCode4(String timingCode4) {
        this.timingCode4 = timingCode4;
    }

    public void setTimingCode5(String timingCode5) {
        this.timingCode5 = timingCode5;
    }
}
