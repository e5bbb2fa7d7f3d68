package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One institution entry of the investment preference. Every field holds the string or flag exactly
 * as the response gave it, and instances from the response are built only through fromJSON.
 */
public class InstitutionsPreferences implements Serializable {

    private static final long serialVersionUID = -8892952196801275798L;

    private String createTime;
    private String updateTime;
    private boolean isDelete;
    private String accountId;
    private String fiName;
    private String id;
    
    /** 
     * Parses every object of the array, skipping entries that are not objects.
     * @return ArrayList<InstitutionsPreferences>, or null if the array is null
     */
    public static ArrayList<InstitutionsPreferences> fromArray(JSONArray jsonArray) {
        // Stays null for a null array. An array with no usable objects gives an empty list, so
        // callers must tell these two cases apart.
        ArrayList<InstitutionsPreferences> listInstitutionsPreferences = null;
        if (jsonArray != null) {
            listInstitutionsPreferences = new ArrayList<InstitutionsPreferences>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for an entry that is not an object, and fromJSON maps
                // null to null. Such entries are dropped, so list positions need not match array
                // positions.
                InstitutionsPreferences st = InstitutionsPreferences
                        .fromJSON(jsonArray.optJSONObject(i));
                if (st != null) {
                    listInstitutionsPreferences.add(st);
                }
            }
        }
        return listInstitutionsPreferences;
    }
    
    /** 
     * @return InstitutionsPreferences, or null if the json is null
     */
    public static InstitutionsPreferences fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            InstitutionsPreferences instance = new InstitutionsPreferences();
            // In opt mode an absent key reads as an empty string, not null.
            instance.setCreateTime(JsonParser.parseString(json, "createTime"));
            instance.setUpdateTime(JsonParser.parseString(json, "updateTime"));
            // Only the exact string "1" marks the entry as deleted. "0", "", "true" and a JSON
            // boolean true all give false.
            instance.setDelete("1".equals(JsonParser.parseString(json, "isDelete")));
            // The key is read exactly as spelled here, so it must match the response key character
            // for character.
            instance.setAccountId(JsonParser.parseString(json, "accoutnId"));
            instance.setFiName(JsonParser.parseString(json, "fiName"));
            instance.setId(JsonParser.parseString(json, "id"));
            return instance;
        }
    }

    /**
     * Method: getAccountId.
     * 
     * @return the accountId String
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Method: getCreateTime.
     * 
     * @return the createTime String
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Method: getFiName.
     * 
     * @return the fiName String
     */
    public String getFiName() {
        return fiName;
    }

    /**
     * Method: getId.
     * 
     * @return the id String
     */
    public String getId() {
        return id;
    }

    /**
     * Method: getUpdateTime.
     * 
     * @return the updateTime String
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Method: isDelete.
     * 
     * @return the isDelete boolean
     */
    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Method: setAccountId.
     * 
     * @param accountId the accountId to set
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Method: setCreateTime.
     * 
     * @param createTime the createTime to set
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Method: setDelete.
     * 
     * @param delete the delete to set
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * Method: setFiName.
     * 
     * @param fiName the fiName to set
     */
    public void setFiName(String fiName) {
        this.fiName = fiName;
    }

    /**
     * Method: setId.
     * 
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Method: setUpdateTime.
     * 
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
