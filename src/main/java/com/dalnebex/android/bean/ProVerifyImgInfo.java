/*
 * Parses a service response that holds up to three image records into flat fields: business card,
 * ID card and personal. fromJsonInfo passes the whole response to the ServiceCallback constructor.
 * Only when isSuccess() is true does it read the nested objects bizCardImg, idCardImg and
 * personalImg. Each uses the keys imgId, imgUrl and smallImgUrl. A missing nested object leaves
 * its three fields null while the others are still filled.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ProVerifyImgInfo extends ServiceCallback implements Serializable {

	public static final String TAG = "ProVerifyImgInfo";
	private static final long serialVersionUID = 1L;
	/**
	 * Fields come in groups of three, an id, a full URL and a small URL, one group per nested JSON
	 * object.
	 */
	private String bizCardImgId;
	private String bizCardImgUrl;
	private String bizCardImgUrlSmall;

	private String idCardImgId;
	private String idCardImgUrl;
	private String idCardImgUrlSmall;

	private String personalImgId; 
	private String personalImgUrl;
	private String personalImgUrlSmall;

	public ProVerifyImgInfo() {
		super();
	}

	private ProVerifyImgInfo(JSONObject json) {
		super(json);
	}

	/**
	 * Returns null for a null argument; an unsuccessful response still gives an instance, but with
	 * all nine image fields null.
	 */
	public static ProVerifyImgInfo fromJsonInfo(JSONObject json) {
		ProVerifyImgInfo model = null;
		if (json != null) {
			model = new ProVerifyImgInfo(json);
			if (model.isSuccess()) {
				JSONObject bizCardImgObj = json.optJSONObject("bizCardImg");
				// optJSONObject returns null when the key is absent or not an object, so the three
				// business card fields are simply left unset; the ID card and personal blocks
				// below follow the same rule.
				if (bizCardImgObj != null) {
					model.setBizCardImgId(JsonParser.parseString(bizCardImgObj,
							"imgId"));
					model.setBizCardImgUrl(JsonParser.parseString(
							bizCardImgObj, "imgUrl"));
					model.setBizCardImgUrlSmall(JsonParser.parseString(
							bizCardImgObj, "smallImgUrl"));
				}
				JSONObject idCardImgObj = json.optJSONObject("idCardImg");
				if (idCardImgObj != null) {
					model.setIdCardImgId(JsonParser.parseString(idCardImgObj,
							"imgId"));
					model.setIdCardImgUrl(JsonParser.parseString(idCardImgObj,
							"imgUrl"));
					model.setIdCardImgUrlSmall(JsonParser.parseString(
							idCardImgObj, "smallImgUrl"));
				}
				JSONObject personalImgObj = json.optJSONObject("personalImg");
				if (personalImgObj != null) {
					model.setPersonalImgId(JsonParser.parseString(
							personalImgObj, "imgId"));
					model.setPersonalImgUrl(JsonParser.parseString(
							personalImgObj, "imgUrl"));
					model.setPersonalImgUrlSmall(JsonParser.parseString(
							personalImgObj, "smallImgUrl"));
				}
			}
		}
		return model;
	}

	/**
	 * Base-typed entry that delegates to fromJsonInfo; callers cast the result to ProVerifyImgInfo
	 * to read the image fields.
	 */
	public static ServiceCallback fromJson(JSONObject json) {
		return fromJsonInfo(json);
	}

	public String getBizCardImgId() {
		return bizCardImgId;
	}

	public void setBizCardImgId(String bizCardImgId) {
		this.bizCardImgId = bizCardImgId;
	}

	public String getBizCardImgUrl() {
		return bizCardImgUrl;
	}

	public void setBizCardImgUrl(String bizCardImgUrl) {
		this.bizCardImgUrl = bizCardImgUrl;
	}

	public String getBizCardImgUrlSmall() {
		return bizCardImgUrlSmall;
	}

	public void setBizCardImgUrlSmall(String bizCardImgUrlSmall) {
		this.bizCardImgUrlSmall = bizCardImgUrlSmall;
	}

	public String getIdCardImgId() {
		return idCardImgId;
	}

	public void setIdCardImgId(String idCardImgId) {
		this.idCardImgId = idCardImgId;
	}

	public String getIdCardImgUrl() {
		return idCardImgUrl;
	}

	public void setIdCardImgUrl(String idCardImgUrl) {
		this.idCardImgUrl = idCardImgUrl;
	}

	public String getIdCardImgUrlSmall() {
		return idCardImgUrlSmall;
	}

	public void setIdCardImgUrlSmall(String idCardImgUrlSmall) {
		this.idCardImgUrlSmall = idCardImgUrlSmall;
	}

	public String getPersonalImgId() {
		return personalImgId;
	}

	public void setPersonalImgId(String personalImgId) {
		this.personalImgId = personalImgId;
	}

	public String getPersonalImgUrl() {
		return personalImgUrl;
	}

	public void setPersonalImgUrl(String personalImgUrl) {
		this.personalImgUrl = personalImgUrl;
	}

	public String getPersonalImgUrlSmall() {
		return personalImgUrlSmall;
	}

	public void setPersonalImgUrlSmall(String personalImgUrlSmall) {
		this.personalImgUrlSmall = personalImgUrlSmall;
	}

}
