package com.dalnebex.android.bean;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response for the user's own profile. The payload under "my" is read only when the inherited
 * isSuccess() holds; otherwise every field below stays null.
 */
public class MyInfo extends ServiceCallback implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Leaves every field null, including the nested preference.
     */
    public MyInfo() {
    }



    /**
     * The superclass reads its fields from the top-level object. The payload fields are filled
     * only by fromJson_2.
     */
    public MyInfo(JSONObject json) {
        super(json);
    }

    /**
     * Method: setBizCardCompletionPercentage.
     * 
     * @param bizCardCompletionPercentage
     *            the bizCardCompletionPercentage to set
     */
    public void setBizCardCompletionPercentage(String bizCardCompletionPercentage) {
        this.bizCardCompletionPercentage = bizCardCompletionPercentage;
    }

    /**
     * Method: getBizCardCompletionPercentage.
     * 
     * @return the bizCardCompletionPercentage String
     */
    public String getBizCardCompletionPercentage() {
        return bizCardCompletionPercentage;
    }

    private BaseUserInfo baseUserInfo;

    private MyPreference myPreference;

    /**
     * Kept as the raw string; no percent sign or range is checked here.
     */
    private String bizCardCompletionPercentage; // 完成度

    /**
     * These three counts stay strings as sent. In opt mode an absent key gives "" rather than "0".
     */
    private String myFavorites;
    private String myPublishmentCnt;
    private String myReservationCnt;

    /**
     * Method: getMyFavorites.
     * 
     * @return the myFavorites String
     */
    public String getMyFavorites() {
        return myFavorites;
    }

    /**
     * Method: setMyFavorites.
     * 
     * @param myFavorites
     *            the myFavorites to set
     */
    public void setMyFavorites(String myFavorites) {
        this.myFavorites = myFavorites;
    }

    /**
     * Method: getMyPublishmentCnt.
     * 
     * @return the myPublishmentCnt String
     */
    public String getMyPublishmentCnt() {
        return myPublishmentCnt;
    }

    /**
     * Method: setMyPublishmentCnt.
     * 
     * @param myPublishmentCnt
     *            the myPublishmentCnt to set
     */
    public void setMyPublishmentCnt(String myPublishmentCnt) {
        this.myPublishmentCnt = myPublishmentCnt;
    }

    /**
     * Method: getMyReservationCnt.
     * 
     * @return the myReservationCnt String
     */
    public String getMyReservationCnt() {
        return myReservationCnt;
    }

    /**
     * Method: setMyReservationCnt.
     * 
     * @param myReservationCnt
     *            the myReservationCnt to set
     */
    public void setMyReservationCnt(String myReservationCnt) {
        this.myReservationCnt = myReservationCnt;
    }

    /**
     * Method: getBaseUserInfo.
     * 
     * @return the baseUserInfo BaseUserInfo
     */
    public BaseUserInfo getBaseUserInfo() {
        return baseUserInfo;
    }

    /**
     * Method: getMyPreference.
     * 
     * @return the myPreference MyPreference
     */
    public MyPreference getMyPreference() {
        return myPreference;
    }

    /**
     * Method: fromJson.
     * 
     * @param json
     *            the json to parse
     */
    public static ServiceCallback fromJson(JSONObject json) {
        // Typed as ServiceCallback so it fits where a generic parser is expected. Call fromJson_2
        // to get a MyInfo without a cast.
        return fromJson_2(json);
    }

    /**
     * Method: fromJson_2.
     * 
     * @param j
     *            the json to parse
     * @return MyInfo MyInfo
     */
    public static MyInfo fromJson_2(JSONObject j) {
        // A null response gives null, not a failed MyInfo.
        if (j == null) {
            return null;
        } else {
            MyInfo info = new MyInfo(j);
            if (info.isSuccess()) {
                // A successful response must carry a "my" object. If it is absent or not an
                // object, this is null and the next line dereferences it.
                JSONObject json = j.optJSONObject("my");
                // baseUserInfo
                info.setBaseUserInfo(BaseUserInfo.fromJson(json.optJSONObject("baseUserInfo")));
                // preference
                info.setMyPreference(MyPreference.fromJson(json
                        .optJSONObject("myFinancingPreferenceSetting")));
                // parseString tolerates a null json, but the two lines above do not, so by here
                // json is known to be non-null.
                info.setBizCardCompletionPercentage(JsonParser.parseString(json,
                        "bizCardCompletionPercentage"));
                info.setMyFavorites(JsonParser.parseString(json, "myFavorites"));
                info.setMyPublishmentCnt(JsonParser.parseString(json, "myPublishmentCnt"));
                info.setMyReservationCnt(JsonParser.parseString(json, "myReservationCnt"));
            }
            return info;
        }
    }

    /**
     * Method: setBaseUserInfo.
     * 
     * @param baseUserInfo
     *            the baseUserInfo to set
     */
    public void setBaseUserInfo(BaseUserInfo baseUserInfo) {
        this.baseUserInfo = baseUserInfo;
    }

    /**
     * Method: setMyPreference.
     * 
     * @param myPreference
     *            the myPreference to set
     */
    public void setMyPreference(MyPreference myPreference) {
        this.myPreference = myPreference;
    }

    public static class MyPreference implements Serializable {


        private static final long serialVersionUID = 1L;
        private String investPeriod; // 投资期限
        private boolean hasRMPreference; // 是否有人脉模块偏好的设置
        private boolean hasRmToRm; // 有人脉推荐偏好的设置
        private String cntOfInstitutions; // 期望投资机构数量
        private String cntOfProductsCatalog; // 期望投资品类数量
        private String cntOfProducts; // 期望投资产品数量
        private String cntOfActivities;
        /**
         * Kept as a string, not passed through the "1" rule used for the two has* flags.
         */
        private String isQualifiedPrivateInvestors;
        
        
        private List<ProductPreferences> productPreferencesList;
        /**
         * Filled from the "productCatalogPreferences" key, not from a key of its own name.
         */
        private List<ProductPreferences> investedProducList;
        /**
         * Parsed with the same ProductPreferences reader as the two product lists.
         */
        private List<ProductPreferences> activityPreferencesList;
        
        
        
        private List<InstitutionsPreferences> institutionsPreferencesList;
        
        private RMPreferences rMPreferences;
        
        
        /** 
         * The nested lists and rMPreferences arrive as JSON text inside string fields.
         * @return MyPreference, or null if the json is null
         */
        public static MyPreference fromJson(JSONObject json) {
            if (json == null) {
                return null;
            } else {
                MyPreference pre = new MyPreference();
                pre.setInvestPeriod(JsonParser.parseString(json, "investPeriod"));
                // Only "1" counts as true. Any other value, including an absent key, gives false.
                pre.setHasRMPreference("1".equals(JsonParser.parseString(json, "hasRMPreference")));
                pre.setHasRmToRm("1".equals(JsonParser.parseString(json, "hasRmToRm")));
                pre.setCntOfInstitutions(JsonParser.parseString(json, "cntOfInstitutions"));
                pre.setCntOfProductsCatalog(JsonParser.parseString(json, "cntOfProductsCatalog"));
                pre.setCntOfProducts(JsonParser.parseString(json, "cntOfProducts"));
                pre.setCntOfActivities(JsonParser.parseString(json, "cntOfActivities"));
                
                pre.setQualifiedPrivateInvestors(JsonParser.parseString(json, "isQualifiedPrivateInvestors"));
                
                // Each nested field is parsed in its own try. A malformed value is logged and
                // leaves only its own field null, and the remaining fields are still read.
                try {
                    
                    // An absent key gives "" in opt mode, and an empty string is not valid JSON.
                    // This throws, and the list stays null instead of becoming empty.
                    JSONArray jsonArray =
                            new JSONArray(JsonParser.parseString(json, "institutionsPreferences"));
                    if (jsonArray != null) {
                        pre.setInstitutionsPreferencesList(InstitutionsPreferences.fromArray(jsonArray));
                    }

                } catch (JSONException e) {
                    Logger.error("MyInfo", e.toString(),e);
                }
                
                String rmPreferences = JsonParser.parseString(json, "rMPreferences");
                // Unlike the lists, an absent or "null" value is skipped here before parsing, so
                // it is not logged as an error.
                if (StringUtils.isNotEmpty(rmPreferences)) {

                    try {

                      // Text that is present but not a JSON object is logged and leaves
                      // rMPreferences null.
                      pre.setrMPreferences(RMPreferences.fromJson(new JSONObject(rmPreferences)));

                    } catch (JSONException e) {
                        Logger.error("MyInfo", e.toString(),e);
                    }
                }
                
                
                
                try {
                    JSONArray jsonArray =
                            new JSONArray(JsonParser.parseString(json, "productPreferences"));
                    if (jsonArray != null) {
                        pre.setProductPreferencesList(ProductPreferences
                                .fromArray(jsonArray));
                    }

                } catch (JSONException e) {
                    Logger.error("MyInfo", e.toString(),e);
                }
                // This array goes into investedProducList, not into a list named after the key.
                try {
                    JSONArray jsonArray =
                            new JSONArray(JsonParser.parseString(json, "productCatalogPreferences"));
                    if (jsonArray != null) {
                        pre.setInvestedProducList(ProductPreferences
                                .fromArray(jsonArray));
                    }

                } catch (JSONException e) {
                    Logger.error("MyInfo", e.toString(),e);
                }
                // Activities are parsed into ProductPreferences objects like the products.
                try {
                    JSONArray jsonArray =
                            new JSONArray(JsonParser.parseString(json, "activityPreferences"));
                    if (jsonArray != null) {
                        pre.setActivityPreferencesList(ProductPreferences
                                .fromArray(jsonArray));
                    }

                } catch (JSONException e) {
                    Logger.error("MyInfo", e.toString(),e);
                }
                
                // Returned even if every nested parse failed, so callers must null-check each list
                // and rMPreferences.
                return pre;
            }
        }

        /**
         * Method: getActivityPreferencesList.
         * @return the activityPreferencesList List<ProductPreferences>
         */
        public List<ProductPreferences> getActivityPreferencesList() {
            return activityPreferencesList;
        }

        /**
         * Method: getCntOfActivities.
         * @return the cntOfActivities String
         */
        public String getCntOfActivities() {
            return cntOfActivities;
        }

        /**
         * Method: getCntOfInstitutions.
         * @return the cntOfInstitutions String
         */
        public String getCntOfInstitutions() {
            return cntOfInstitutions;
        }

        /**
         * Method: getCntOfProducts.
         * @return the cntOfProducts String
         */
        public String getCntOfProducts() {
            return cntOfProducts;
        }

        /**
         * Method: getCntOfProductsCatalog.
         * @return the cntOfProductsCatalog String
         */
        public String getCntOfProductsCatalog() {
            return cntOfProductsCatalog;
        }

        /**
         * Method: getInstitutionsPreferencesList.
         * @return the institutionsPreferencesList List<InstitutionsPreferences>
         */
        public List<InstitutionsPreferences> getInstitutionsPreferencesList() {
            return institutionsPreferencesList;
        }

        /**
         * Method: getInvestPeriod.
         * @return the investPeriod String
         */
        public String getInvestPeriod() {
            return investPeriod;
        }

        /**
         * Method: getInvestedProducList.
         * @return the investedProducList List<ProductPreferences>
         */
        public List<ProductPreferences> getInvestedProducList() {
            return investedProducList;
        }

        /**
         * Method: getProductPreferencesList.
         * @return the productPreferencesList List<ProductPreferences>
         */
        public List<ProductPreferences> getProductPreferencesList() {
            return productPreferencesList;
        }

        /**
         * Method: getrMPreferences.
         * @return the rMPreferences RMPreferences
         */
        public RMPreferences getrMPreferences() {
            return rMPreferences;
        }

        /**
         * Method: isHasRMPreference.
         * @return the hasRMPreference boolean
         */
        public boolean isHasRMPreference() {
            return hasRMPreference;
        }

        /**
         * Method: isHasRmToRm.
         * @return the hasRmToRm boolean
         */
        public boolean isHasRmToRm() {
            return hasRmToRm;
        }

        /**
         * Method: isQualifiedPrivateInvestors.
         * @return the isQualifiedPrivateInvestors String
         */
        public String isQualifiedPrivateInvestors() {
            // Returns the raw string as parsed, despite the "is" prefix.
            return isQualifiedPrivateInvestors;
        }

        /**
         * Method: setActivityPreferencesList.
         * @param activityPreferencesList the activityPreferencesList to set
         */
        public void setActivityPreferencesList(
                List<ProductPreferences> activityPreferencesList) {
            this.activityPreferencesList = activityPreferencesList;
        }

        /**
         * Method: setCntOfActivities.
         * @param cntOfActivities the cntOfActivities to set
         */
        public void setCntOfActivities(String cntOfActivities) {
            this.cntOfActivities = cntOfActivities;
        }

        /**
         * Method: setCntOfInstitutions.
         * @param cntOfInstitutions the cntOfInstitutions to set
         */
        public void setCntOfInstitutions(String cntOfInstitutions) {
            this.cntOfInstitutions = cntOfInstitutions;
        }

        /**
         * Method: setCntOfProducts.
         * @param cntOfProducts the cntOfProducts to set
         */
        public void setCntOfProducts(String cntOfProducts) {
            this.cntOfProducts = cntOfProducts;
        }

        /**
         * Method: setCntOfProductsCatalog.
         * @param cntOfProductsCatalog the cntOfProductsCatalog to set
         */
        public void setCntOfProductsCatalog(String cntOfProductsCatalog) {
            this.cntOfProductsCatalog = cntOfProductsCatalog;
        }

        /**
         * Method: setHasRMPreference.
         * @param hasRMPreference the hasRMPreference to set
         */
        public void setHasRMPreference(boolean hasRMPreference) {
            this.hasRMPreference = hasRMPreference;
        }

        /**
         * Method: setHasRmToRm.
         * @param hasRmToRm the hasRmToRm to set
         */
        public void setHasRmToRm(boolean hasRmToRm) {
            this.hasRmToRm = hasRmToRm;
        }

        /**
         * Method: setInstitutionsPreferencesList.
         * @param institutionsPreferencesList the institutionsPreferencesList to set
         */
        public void setInstitutionsPreferencesList(
                List<InstitutionsPreferences> institutionsPreferencesList) {
            this.institutionsPreferencesList = institutionsPreferencesList;
        }

        /**
         * Method: setInvestPeriod.
         * @param investPeriod the investPeriod to set
         */
        public void setInvestPeriod(String investPeriod) {
            this.investPeriod = investPeriod;
        }

        /**
         * Method: setInvestedProducList.
         * @param investedProducList the investedProducList to set
         */
        public void setInvestedProducList(List<ProductPreferences> investedProducList) {
            this.investedProducList = investedProducList;
        }

        /**
         * Method: setProductPreferencesList.
         * @param productPreferencesList the productPreferencesList to set
         */
        public void setProductPreferencesList(List<ProductPreferences> productPreferencesList) {
            this.productPreferencesList = productPreferencesList;
        }

        /**
         * Method: setQualifiedPrivateInvestors.
         * @param isQualifiedPrivateInvestors the isQualifiedPrivateInvestors to set
         */
        public void setQualifiedPrivateInvestors(String isQualifiedPrivateInvestors) {
            this.isQualifiedPrivateInvestors = isQualifiedPrivateInvestors;
        }

        /**
         * Method: setrMPreferences.
         * @param rMPreferences the rMPreferences to set
         */
        public void setrMPreferences(RMPreferences rMPreferences) {
            this.rMPreferences = rMPreferences;
        }
    }

}
