/*
 * Parses an array of contact entries, each with a name, a showType and a phone-to-account map that
 * BeanResponseContactmap.fromJson turns into a list of pairs. Entries are built with the
 * no-argument constructor, so their ServiceCallback part is not filled from any response.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanResponseContact  extends ServiceCallback implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 姓名
     */
    private String name;


    /**
     * 显示类型，显示详细手机号码
     */
    private String showType;

    private ArrayList<BeanResponseContactmap> beanResponseContactmaps;

    public BeanResponseContact() {}

    public BeanResponseContact(JSONObject result) {
        super(result);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public ArrayList<BeanResponseContactmap> getBeanResponseContactmaps() {
        return beanResponseContactmaps;
    }

    public void setBeanResponseContactmaps(ArrayList<BeanResponseContactmap> beanResponseContactmaps) {
        this.beanResponseContactmaps = beanResponseContactmaps;
    }

    /**
     * Uses the throwing getters, so a missing or wrongly typed key in any entry jumps to the
     * catch. That ends the whole loop, and the list then holds only the entries parsed before the
     * failure. A null array also lands in the catch and yields an empty list.
     */
    public static ArrayList<BeanResponseContact> fromJson(JSONArray objArray){
        ArrayList<BeanResponseContact> st=new ArrayList<BeanResponseContact>();  //联系人列表
        try {
            for (int i = 0; i < objArray.length(); i++) {
                JSONObject jsonObject = objArray.getJSONObject(i);
                BeanResponseContact beanResponseContact = new BeanResponseContact();
                beanResponseContact.setName(jsonObject.getString("name"));
                beanResponseContact.setShowType(jsonObject.getString("showType"));
                beanResponseContact.setBeanResponseContactmaps(BeanResponseContactmap.fromJson(jsonObject.getJSONObject("phoneAccountIdMap")));
                st.add(beanResponseContact);
            }
        } catch (Exception e){
            e.printStackTrace();
        }


        return st;
    }


}
