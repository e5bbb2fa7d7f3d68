/*
 * Sends the user-profile updates. Each request starts from buildBaseParams, adds a pageId and its
 * fields, posts through RequestManager.requestJson to a user endpoint, and returns the reply
 * parsed as a ServiceCallback or StringServiceCallback. Image uploads go through one private
 * method that decodes a file into a Bitmap and base64-encodes it before posting. The public upload
 * methods differ only in the pageId they pass. Most methods declare JSONException, while
 * updatePhotoSequence and updateHobbies catch every Throwable and rethrow it unchecked through
 * sneakyThrow, so callers are not forced to handle it.
 */
package com.dalnebex.android.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.chat.ImageUtils;
import com.dalnebex.android.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileService extends ServiceManager {
    public static ServiceCallback setGender(Context context, int value) throws JSONException {
        // Any value other than 0 picks the second code: 0 sends "002001", while 1 or 2 both send
        // "002002".
        String genderString = value == 0 ? "002001" : "002002";
        JSONObject request = buildBaseParams(context);
        // Several setters here share this pageId: setGender, updateRealName, updateResidence,
        // updateHometown and updateBirthday all send "C3_004".
        request.put("pageId", "C3_004");
        request.put("gender", genderString);
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/user/updUserGender", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updateCompanyProfession(Context context,
            String companyName, String profession, String otherCareer, int isIncumbency)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_008");
        request.put("companyName", companyName);
        request.put("profession", profession);
        request.put("otherCareer", otherCareer);
        // isIncumbency goes as text, so 1 becomes "1".
        request.put("isIncumbency", String.valueOf(isIncumbency));
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserCompanyProfessionInfo", request);
        return ServiceCallback.fromJson(result);
    }

    public static StringServiceCallback addCareerExp(Context context,
            String careerCompanyName, String careerPosition, String careerStart, String careerEnd)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_022");
        request.put("careerCompanyName", careerCompanyName);
        request.put("careerPosition", careerPosition);
        // careerStart and careerEnd are sent unchanged; no format check is done on them here.
        request.put("careerStartYYYYMM", careerStart);
        request.put("careerEndYYYYMM", careerEnd);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/addUserCareerExpInfo", request);
        return StringServiceCallback.fromJson_2(result);
    }

    public static ServiceCallback updateRealName(Context context, String realName, int value)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_004");
        request.put("name", realName);
        // The flag travels as text beside the name, so 0 becomes "0".
        request.put("isShowRealName", String.valueOf(value));
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/user/updUserName", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updateSpecialty(Context context, JSONArray specialtyCode)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        // The JSONArray is put as is. updateExpField sends its array the same way, with the same
        // pageId but under a different key and endpoint.
        request.put("specialtyCode", specialtyCode);
        request.put("pageId", "C3_015");
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserSpecialtyInfo", request);
        return ServiceCallback.fromJson(result);
    }

    public static StringServiceCallback addEduExp(Context context, String eduInstitution,
            String eduSpecialtyName, String eduStartYYYYMM, String eduEndYYYYMM)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_024");
        request.put("eduInstitution", eduInstitution);
        request.put("eduSpecialtyName", eduSpecialtyName);
        request.put("eduStartYYYYMM", eduStartYYYYMM);
        request.put("eduEndYYYYMM", eduEndYYYYMM);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/addUserEduExpInfo", request);
        return StringServiceCallback.fromJson_2(result);
    }

    public static ServiceCallback certifyPersonal(Context context,
            String cardImgId, int isApplyProfessional) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_009");
        request.put("cardImgId", cardImgId);
        // isApplyProfessional goes as text, so 1 becomes "1".
        request.put("isApplyProfessional", String.valueOf(isApplyProfessional));
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/certifyPersonalInfo", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updateExpField(Context context, JSONArray fieldCodes)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("expFieldCode", fieldCodes);
        request.put("pageId", "C3_015");
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserExpFieldInfo", request);
        return ServiceCallback.fromJson(result);
    }

    public static StringServiceCallback addAwards(Context context,
            String title, String org, String yyyymm, String imgId) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_017");
        request.put("awardTitle", title);
        request.put("awardOrg", org);
        request.put("awardYYYYMM", yyyymm);
        request.put("awardImgId", imgId);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/addUserAwardsInfo", request);
        return StringServiceCallback.fromJson_2(result);
    }

    /**
     * Same upload path as uploadImage, only with pageId "C3_007", the value setHeadImage and
     * updatePhotoSequence also send.
     */
    public static StringServiceCallback updateAvatarImage(Context context, String imgName,
            String fileName) throws JSONException {
        return uploadImage(context, "C3_007", imgName, fileName);
    }

    /**
     * Uploads one picture of the professional registration (business card, id card, photo in
     * hand) through user/updImg, as the other uploads do; the reply carries its imgId.
     */
    public static StringServiceCallback uploadImage(Context context, String imgName,
            String fileName) throws JSONException {
        return uploadImage(context, "P1_006", imgName, fileName);
    }

    /**
     * Both public uploads end here. fileName must name a decodable image, since every path decodes
     * it, and the request is built only after imgStream is set.
     */
    private static StringServiceCallback uploadImage(Context context, String pageId, String imgName,
            String fileName) throws JSONException {
        String imgStream;
        try {
            // First path: ImageUtil decodes the file, then rotateByExif receives the bitmap and
            // the file name before the result is base64-encoded.
            Bitmap bmp = ImageUtil.decodeSampledFile(fileName);
            bmp = ImageUtil.rotateByExif(bmp, fileName);
            imgStream = ImageUtil.bitmapToBase64(bmp);
        } catch (Exception e) {
            // Any exception on the first path is logged, and the picture is decoded again with
            // ImageUtils, this time without the rotateByExif step. This fallback has no try of its
            // own, so an exception in it leaves the method.
            Logger.error("ServiceManager", "", e);
            Bitmap bmp = ImageUtils.decodeSampledBitmap(fileName);
            imgStream = ImageUtil.bitmapToBase64(bmp);
        }
        // Because the request is built only after encoding, a failed decode means no request is
        // sent.
        JSONObject request = buildBaseParams(context);
        request.put("pageId", pageId);
        request.put("imgName", imgName);
        request.put("imgStream", imgStream);
        // Every image upload uses this same endpoint; only pageId, imgName and the encoded data
        // differ.
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/user/updImg", request);
        return StringServiceCallback.fromJson_2(result);
    }

    /**
     * updateResidence and updateHometown send the same province and city pair, under different
     * keys and to different endpoints.
     */
    public static ServiceCallback updateResidence(Context context, String provinceCode,
            String cityCode) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_004");
        request.put("residenceProvinceCode", provinceCode);
        request.put("residenceCityCode", cityCode);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserResidence", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updateHometown(Context context, String provinceCode,
            String cityCode) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_004");
        request.put("hometownProvinceCode", provinceCode);
        request.put("hometownCityCode", cityCode);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserHometown", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updateNickName(Context context, String nickName)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_006");
        request.put("nickName", nickName);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserNickName", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updateMailAddress(Context context,
            String mailAddr, String postCode) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_020");
        request.put("mailAddr", mailAddr);
        // mailAddr and postCode travel together in one request; neither is checked here.
        request.put("postCode", postCode);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updMailAddrInfo", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updateSignature(Context context, String signature)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_010");
        request.put("signature", signature);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserSignature", request);
        return ServiceCallback.fromJson(result);
    }

    /**
     * Sends only an imgId, so no picture data travels in this request.
     */
    public static ServiceCallback setHeadImage(Context context, String imgId)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_007");
        request.put("imgId", imgId);
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/user/setHeadImg", request);
        return ServiceCallback.fromJson(result);
    }

    /**
     * photoSequence is JSON array text. When StringUtils.isNotEmpty rejects it, the key is left
     * out. Text that is not a valid array raises a JSONException, which leaves the method
     * unchecked through sneakyThrow.
     */
    public static StringServiceCallback updatePhotoSequence(Context context, String photoSequence) {
        try {
            JSONObject request = buildBaseParams(context);
            if (StringUtils.isNotEmpty(photoSequence)) {
                // For example, the text ["b","a"] becomes a two-element array under photoSequence.
                request.put("photoSequence", new JSONArray(photoSequence));
            }
            request.put("pageId", "C3_007");

            List<Header> headers = new ArrayList<Header>();
            headers.add(new BasicHeader("Content-Type", "application/json"));
            Header[] arr = new Header[headers.size()];
            headers.toArray(arr);
            JSONObject result = RequestManager.requestJson(context,
                    "http://m.app.example/rest/user/updUserPhotoSequence", request);
            return StringServiceCallback.fromJson_2(result);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike most setters here, this one returns a StringServiceCallback, read through fromJson_2.
     */
    public static StringServiceCallback updateBirthday(Context context, String birthday)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_004");
        request.put("birthday", birthday);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserBirthday", request);
        return StringServiceCallback.fromJson_2(result);
    }

    public static ServiceCallback updateWorkingPeriod(Context context, String workingPeriod)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_026");
        request.put("workingPeriod", workingPeriod);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserWorkingPeriod", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updatePersonality(Context context, String personalityCode)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        // The code text is parsed into an array here, so malformed text throws JSONException
        // before any request is sent.
        request.put("personalityCode", new JSONArray(personalityCode));
        request.put("pageId", "C3_015");
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserPersonalityInfo", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback updateHobbies(Context context, String hobbiesCode) {
        try {
            JSONObject request = buildBaseParams(context);
            // Parsed the same way as in updatePersonality, but a parse error leaves through
            // sneakyThrow instead of a declared JSONException.
            request.put("hobbiesCode", new JSONArray(hobbiesCode));
            request.put("pageId", "C3_018");

            List<Header> headers = new ArrayList<Header>();
            headers.add(new BasicHeader("Content-Type", "application/json"));
            Header[] arr = new Header[headers.size()];
            headers.toArray(arr);
            JSONObject result = RequestManager.requestJson(context,
                    "http://m.app.example/rest/user/updUserHobbiesInfo", request);
            return ServiceCallback.fromJson(result);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ServiceCallback updateIndustry(Context context, String industryCode)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_025");
        // The industry code goes as one string, not as an array like the personality or hobby
        // codes.
        request.put("industry", industryCode);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/updUserIndustryInfo", request);
        return ServiceCallback.fromJson(result);
    }

    /**
     * The three delete methods each send one id under their own key (careerId, eduExpId, awardId)
     * to their own endpoint.
     */
    public static ServiceCallback deleteCareerExp(Context context, String id)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_021");
        request.put("careerId", id);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/delUserCareerExpInfo", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback deleteEduExp(Context context, String id)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_023");
        request.put("eduExpId", id);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/delUserEduExpInfo", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback deleteAward(Context context, String id)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_016");
        request.put("awardId", id);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/delUserAwardsInfo", request);
        return ServiceCallback.fromJson(result);
    }
    /**
     * Sends only cardImgId, unlike certifyPersonal, which also sends isApplyProfessional.
     */
    public static ServiceCallback certifyRMrCompanyProfession(Context context,
        String cardImgId) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "P3_008");
        request.put("cardImgId", cardImgId);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/certifyRMrCompanyProfessionInfo", request);
        return ServiceCallback.fromJson(result);
    }
    
    
   /**
    * The account string is sent unchanged under weiboAccount.
    */
   public static ServiceCallback setWeiboAccount(Context context, String weiboAccount)
        throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C3_002");
        request.put("weiboAccount", weiboAccount);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/user/setWeiboAccount", request);
        return ServiceCallback.fromJson(result);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown as is.
        // T is inferred as RuntimeException at the call sites, so the compiler asks for no throws
        // clause. The RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
