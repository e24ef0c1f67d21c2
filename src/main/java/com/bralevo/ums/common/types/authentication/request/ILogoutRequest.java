/*
 * UMS logout request with a scope flag and a reason.
 */
package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Запрос выхода
 */
public interface ILogoutRequest extends IUMSRequest {

    /**
     * Boxed Boolean, so null is possible.
     */
    public Boolean getAllSessions();

    public String getLogoutReason();
}
