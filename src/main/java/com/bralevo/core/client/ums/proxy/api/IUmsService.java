/*
 * Declares the two player-tag calls of the UMS service. ResolverTypes lists the request, response
 * and error-response classes of both calls, and each method's RequestPOJO names the request class
 * it fills. Each parameter is tied by BindToMethod to a method name of that request, such as
 * setSessionToken. Both methods return void, so no result comes back through the method itself.
 */
package com.bralevo.core.client.ums.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.core.client.ums.info.PlayerTagData;
import com.bralevo.core.client.ums.messages.GetPlayerTagsErrorResponse;
import com.bralevo.core.client.ums.messages.GetPlayerTagsRequest;
import com.bralevo.core.client.ums.messages.GetPlayerTagsResponse;
import com.bralevo.core.client.ums.messages.SetPlayerTagsErrorResponse;
import com.bralevo.core.client.ums.messages.SetPlayerTagsRequest;
import com.bralevo.core.client.ums.messages.SetPlayerTagsResponse;

import java.util.List;

/**
 * The UMS calls of the client core: the player's tags.
 */
@ResolverTypes(messages = {
        GetPlayerTagsRequest.class, GetPlayerTagsResponse.class, GetPlayerTagsErrorResponse.class,
        SetPlayerTagsRequest.class, SetPlayerTagsResponse.class, SetPlayerTagsErrorResponse.class
})
public interface IUmsService extends IService {

    // Reads tags for one session. The tag name and error level are bound to the request in the
    // same way as the token.
    @RequestPOJO(GetPlayerTagsRequest.class)
    void getPlayerTags(@BindToMethod("setSessionToken") String sessionToken,
                       @BindToMethod("setTagName") String tagName,
                       @BindToMethod("setErrorLevel") Integer errorLevel);

    // Carries the tags to write and the tag names to remove in one request. The session token
    // comes third here, unlike its first place in getPlayerTags.
    @RequestPOJO(SetPlayerTagsRequest.class)
    void setPlayerTags(@BindToMethod("setTags") List<PlayerTagData> tags,
                       @BindToMethod("setRemovedTagNames") List<String> removedTagNames,
                       @BindToMethod("setSessionToken") String sessionToken,
                       @BindToMethod("setErrorLevel") Integer errorLevel);
}
