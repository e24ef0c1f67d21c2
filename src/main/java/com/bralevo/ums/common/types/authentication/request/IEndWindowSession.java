/*
 * UMS request that ends one window session, named by its window session id.
 */
package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Завершение сессии окна
 */
public interface IEndWindowSession extends IUMSRequest {

    public String getWindowSessionId();
}
