/*
 * A UMS request that carries a session token, the tags to add or change, and the names of the tags
 * to remove; its setters are what a service's bind annotations can target.
 */
package com.bralevo.core.client.ums.messages;

import com.bralevo.core.client.ums.info.PlayerTagData;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;

import java.util.List;

/**
 * Sets (adds or changes) the given tags of the player and removes the tags of the given names.
 */
public class SetPlayerTagsRequest extends AbstractUMSRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSSetPlayerTagsRequest.getId();

    public String sessionToken;

    /**
     * Typed as PlayerTagData, so it can also hold PlayerTagValuesData entries, which give only a
     * name and a value.
     */
    public List<PlayerTagData> tags;

    public List<String> removedTagNames;

    public SetPlayerTagsRequest() {
        super(ID);
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public List<PlayerTagData> getTags() {
        return tags;
    }

    public void setTags(List<PlayerTagData> tags) {
        this.tags = tags;
    }

    public List<String> getRemovedTagNames() {
        return removedTagNames;
    }

    public void setRemovedTagNames(List<String> removedTagNames) {
        this.removedTagNames = removedTagNames;
    }

    @Override
    public String toString() {
        // As in the get request, the session token is left out of this text, while both lists and
        // the parent's text are included.
        return "SetPlayerTagsRequest [tags=" + tags + ", removedTagNames=" + removedTagNames + ", " + super.toString() + "]";
    }
}
