/*
 * Holds one named attribute entry with its code, name, ID, parent code and sort sequence. The
 * static fromJSON factory fills these fields from JSON and returns null for null input.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** 用户属性名称 */
public class AttrName implements Serializable {

    private static final long serialVersionUID = -1852645829371793547L;

    public static AttrName fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        AttrName attrName = new AttrName();
        attrName.setDicName(JsonParser.parseString(json, "dicName"));
        attrName.setDicCode(JsonParser.parseString(json, "dicCode"));
        attrName.setParentCode(JsonParser.parseString(json, "parentCode"));
        attrName.setId(JsonParser.parseString(json, "id"));
        // sequence is read as an int through JsonParser.parseInt, while every other field is kept
        // as a string.
        attrName.setSequence(JsonParser.parseInt(json, "sequence"));
        return attrName;
    }

    /** 编码 */
    private String dicCode;
    /** 名称 */
    private String dicName;
    /** ID */
    private String id;
    /**
     * Set from the "parentCode" key; no lookup of a matching entry happens in this class.
     */
    private String parentCode;
    /**
     * Read as an int from "sequence"; it is 0 on an instance that was not filled by fromJSON.
     */
    private int sequence;

    public String getDicCode() {
        return dicCode;
    }

    public String getDicName() {
        return dicName;
    }

    public String getId() {
        return id;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getSequence() {
        return sequence;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

}
