/*
 * Turns a JSON object that maps phone numbers to account ids into a list of phone/account pairs,
 * one pair per key.
 */
package com.dalnebex.android.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanResponseContactmap {
    private String phone;
    private String acountid;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAcountid() {
        return acountid;
    }

    public void setAcountid(String acountid) {
        this.acountid = acountid;
    }

    /**
     * Each key becomes the phone, and its value, read with optString and an empty default, becomes
     * the account id; for example, {"p1":"a1","p2":"a2"} gives two pairs. BeanResponseContact gets
     * this object with getJSONObject, which throws rather than returning null, so on that path the
     * argument is never null.
     */
    public static ArrayList<BeanResponseContactmap> fromJson(JSONObject jsonObject){
        ArrayList<BeanResponseContactmap> beanResponseContactmaps=new ArrayList<BeanResponseContactmap>();

        JSONArray jsonArray = jsonObject.names();
        // names() returns null for an empty object
        if (jsonArray == null) {
            return beanResponseContactmaps;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String fieldName = (String) jsonArray.get(i);
                String fieldValue = jsonObject.optString(fieldName, "");
                BeanResponseContactmap beanResponseContactmap=new BeanResponseContactmap();
                beanResponseContactmap.setPhone(fieldName);
                beanResponseContactmap.setAcountid(fieldValue);
                beanResponseContactmaps.add(beanResponseContactmap);
            } catch (Exception e) {
                // skip entries that cannot be read
            }
        }

        return beanResponseContactmaps;
    }
}
