package com.bralevo.core.client.ums.info;

/**
 * A player tag as the client core's tag messages carry it: UMS's own tag
 * (name, type, value).
 */
public class PlayerTagData extends com.bralevo.ums.common.types.registration.requests.PlayerTagData {

    private static final long serialVersionUID = 1L;
}
