package com.bralevo.core.client.ums.info;

/**
 * The tags of the player, as the client core's get and set player tags requests are answered:
 * UMS's own tags answer.
 */
public class GetPlayerTagsInfo extends com.bralevo.ums.common.types.registration.response.GetPlayerTagsInfo {

    private static final long serialVersionUID = 1L;
}
