/*
 * Parses preference attribute records from JSON, one ProductPreferences per array element. Plain
 * string fields are copied as is, and attrName, which arrives as a string holding JSON text, is
 * decoded into an AttrName object. fromArray runs fromJSON over the array and keeps only the
 * non-null results.
 */
package com.dalnebex.android.bean;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPreferences implements Serializable {

    private static final long serialVersionUID = -5271865760345834002L;
    
    private static final String TAG = "ProductPreferences";

    /**
     * Filled from the "id" key; every field here is a raw string except attrName.
     */
    private String id;
    private AttrName attrName;
    private String attrCode;
    private String endorsements;
    private String attrTypeCode;
    private String accountId;

    /**
     * A null array gives null and an empty one an empty list; elements that are not JSON objects
     * are skipped because fromJSON returns null for them.
     */
    public static ArrayList<ProductPreferences> fromArray(JSONArray array) {
        if (array == null) {
            return null;
        }

        final ArrayList<ProductPreferences> listPreferencesAttr = new ArrayList<ProductPreferences>();
        JSONObject jsonObject = null;
        ProductPreferences productPreferences = null;
        for (int i = 0; i < array.length(); i++) {
            jsonObject = array.optJSONObject(i);
            productPreferences = fromJSON(jsonObject);
            if (productPreferences != null) {
                listPreferencesAttr.add(productPreferences);
            }
        }

        return listPreferencesAttr;
    }

    /**
     * 解析偏好属性json数据
     * 
     * @param jsonObject
     *            json数据
     * @return 偏好属性
     */
    public static ProductPreferences fromJSON(JSONObject jsonObject) {
        // Stays null, and is returned as null, when jsonObject is null.
        ProductPreferences preferencesAttr = null;
        if (jsonObject != null) {
            preferencesAttr = new ProductPreferences();
            preferencesAttr.setEndorsements(JsonParser.parseString(jsonObject,
                    "endorsements"));
            preferencesAttr.setAttrTypeCode(JsonParser.parseString(jsonObject,
                    "attrTypeCode"));
            preferencesAttr.setAccountId(JsonParser.parseString(jsonObject,
                    "accountId"));
            preferencesAttr.setId(JsonParser.parseString(jsonObject,
                    "id"));
            preferencesAttr.setAttrCode(JsonParser.parseString(jsonObject,
                    "attrCode"));
            // attrName is taken as a string and re-parsed with new JSONObject, so its text must
            // itself be a JSON object; the parse is only attempted when StringUtils.isNotEmpty
            // accepts the string.
            final String jsonAttrName = JsonParser.parseString(jsonObject, "attrName");
            if (StringUtils.isNotEmpty(jsonAttrName)) {
                try {
                    // Malformed text makes the JSONObject constructor throw JSONException, which
                    // is logged; attrName then stays null while the fields already set are kept.
                    preferencesAttr.setAttrName(AttrName.fromJSON(new JSONObject(jsonAttrName)));
                } catch (JSONException e) {
                    Logger.error(TAG, e.toString(), e);
                }
            }
        }
        return preferencesAttr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AttrName getAttrName() {
        return attrName;
    }

    public void setAttrName(AttrName attrName) {
        this.attrName = attrName;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getEndorsements() {
        return endorsements;
    }

    public void setEndorsements(String endorsements) {
        this.endorsements = endorsements;
    }

    public String getAttrTypeCode() {
        return attrTypeCode;
    }

    public void setAttrTypeCode(String attrTypeCode) {
        this.attrTypeCode = attrTypeCode;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
