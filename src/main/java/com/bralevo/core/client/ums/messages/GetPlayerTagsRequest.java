/*
 * A UMS request that carries a session token and the names of the tags to fetch; its setters are
 * what a service's bind annotations can target.
 */
package com.bralevo.core.client.ums.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;

import java.util.Collections;
import java.util.List;

/**
 * Asks UMS for the player's tags with the given names.
 */
public class GetPlayerTagsRequest extends AbstractUMSRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTagsRequest.getId();

    public String sessionToken;

    public List<String> tagNames;

    public GetPlayerTagsRequest() {
        super(ID);
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    /** Asks for the one tag of this name. */
    public void setTagName(String tagName) {
        // Replaces any earlier list with an immutable one-element list, so setting a second name
        // overwrites the first rather than adding to it.
        this.tagNames = Collections.singletonList(tagName);
    }

    @Override
    public String toString() {
        // The session token is left out of this text; only the tag names and the parent's text
        // appear.
        return "GetPlayerTagsRequest [tagNames=" + tagNames + ", " + super.toString() + "]";
    }
}
