/*
 * Parses a service response that lists opportunity notices along with a latestId. After the
 * ServiceCallback constructor takes the whole JSON, the notices array and latestId are read only
 * when isSuccess is true; on failure both stay null.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 机会列表。
 */
@Deprecated
public class OpportunityList extends ServiceCallback implements Serializable {

	public static final String TAG = "OpportunityList";

	private static final long serialVersionUID = 1L;

	private List<OpportunityList$Opportunity> opportunityList;

	/**
	 * Read as a string from the top level of the response, next to notices.
	 */
	private String latestId;

	public OpportunityList() {
		super();
	}

	private OpportunityList(JSONObject json) {
		super(json);
	}

	/**
	 * Null input returns null rather than a failed instance. A success without a notices array
	 * leaves the list null, while latestId is still read.
	 */
	public static OpportunityList fromJson_2(JSONObject json) {
		if (json == null)
			return null;

		OpportunityList opportunityList = new OpportunityList(json);
		if (opportunityList.isSuccess()) {
			opportunityList.setOpportunityList(OpportunityList$Opportunity.fromJsonArray(json.optJSONArray("notices")));
			opportunityList.setLatestId(JsonParser.parseString(json, "latestId"));
		}
		return opportunityList;
	}

	/**
	 * Static entry point typed as ServiceCallback that delegates to fromJson_2 and returns its
	 * result unchanged.
	 */
	public static ServiceCallback fromJson(JSONObject json) {
		return fromJson_2(json);
	}

	public List<OpportunityList$Opportunity> getOpportunityList() {
		return opportunityList;
	}

	public void setOpportunityList(List<OpportunityList$Opportunity> opportunityList) {
		this.opportunityList = opportunityList;
	}

	public String getLatestId() {
		return latestId;
	}

	public void setLatestId(String latestId) {
		this.latestId = latestId;
	}
}
