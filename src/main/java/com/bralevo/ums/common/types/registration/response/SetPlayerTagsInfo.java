/*
 * Response to setting player tags that returns the resulting tag entries and a list of action
 * wrappers, together with the inherited correlation-id data. Both lists start null, unlike
 * SearchTagsInfo whose list starts empty, and the setters keep the caller's list reference.
 * toString prints tags, then actions, then the superclass text in a nested bracket.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;
import com.bralevo.ums.common.types.registration.requests.PlayerTagEntryData;

import java.util.List;

public class SetPlayerTagsInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;
    public List<PlayerTagEntryData> tags;
    public List<ActionDataWrapper> actions;

    public SetPlayerTagsInfo() {
    }

    public List<ActionDataWrapper> getActions() {
        return this.actions;
    }

    public List<PlayerTagEntryData> getTags() {
        return this.tags;
    }

    public void setActions(List<ActionDataWrapper> actions) {
        this.actions = actions;
    }

    public void setTags(List<PlayerTagEntryData> tags) {
        this.tags = tags;
    }

    /**
     * Null lists print as "null", e.g. "SetPlayerTagsInfo [tags=null, actions=null, [...]]".
     */
    public String toString() {
        return new StringBuilder("SetPlayerTagsInfo [tags=").append(this.tags).append(", actions=").append(this.actions).append(", [").append(super.toString()).append("]").append("]").toString();
    }
}
