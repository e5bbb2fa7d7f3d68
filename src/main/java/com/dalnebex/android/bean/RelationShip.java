/*
 * Parses the outcome of a relation request. The outer JSON's code, message and captcha are read by
 * ServiceCallback, and on success three relation fields are read from the nested "relationShip"
 * object. fromJson hides ServiceCallback.fromJson and returns the same object, typed as
 * ServiceCallback. The two message lists are never filled by parsing; only their setters assign
 * them.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class RelationShip extends ServiceCallback implements Serializable {
    private static final long serialVersionUID = 1L;
    private String relationStatus;
    private String actionType;
    private String groupId;
    /**
     * When the object is Java-serialized, each assigned list and its contents are written, so the
     * list instances must be serializable then.
     */
    private List<String> messageShowInNoticeCenter;
    private List<String> messageShowWhenStatusCheckFailed;

    public static RelationShip fromJson_2(JSONObject json) {
        if (json == null) {
            return null;
        }
        RelationShip relationShip = new RelationShip(json);

        // relation details are nested under "relationShip"
        json = json.optJSONObject("relationShip");

        // isSuccess tests the outer code, which the constructor read before json was replaced. For
        // any other code the three fields stay null, even if the nested object is present.
        if (relationShip.isSuccess()) {
            relationShip.setRelationStatus(JsonParser.parseString(json, "relationStatus"));
            relationShip.setActionType(JsonParser.parseString(json, "actionType"));
            relationShip.setGroupId(JsonParser.parseString(json, "groupId"));
        }
        return relationShip;
    }

    public static ServiceCallback fromJson(JSONObject json) {
        return fromJson_2(json);
    }

    public RelationShip() {
    }

    /**
     * Private so that fromJson_2 can reuse ServiceCallback's reading of code, message and captcha,
     * while outside callers use the no-arg constructor or the factory methods.
     */
    private RelationShip(JSONObject json) {
        super(json);
    }

    public String getActionType() {
        return actionType;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<String> getMessageShowInNoticeCenter() {
        return messageShowInNoticeCenter;
    }

    public List<String> getMessageShowWhenStatusCheckFailed() {
        return messageShowWhenStatusCheckFailed;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageShowInNoticeCenter(
            List<String> messageShowInNoticeCenter) {
        this.messageShowInNoticeCenter = messageShowInNoticeCenter;
    }

    public void setMessageShowWhenStatusCheckFailed(
            List<String> messageShowWhenStatusCheckFailed) {
        this.messageShowWhenStatusCheckFailed = messageShowWhenStatusCheckFailed;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }
}
