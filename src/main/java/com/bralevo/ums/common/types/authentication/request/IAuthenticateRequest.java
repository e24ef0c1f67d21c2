package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Запрос аутентификации
 */
public interface IAuthenticateRequest extends IUMSRequest {

    /**
     *
     * @return the kind of real/play mode
     */
    public int getRealMode();

    /**
     * Primitive boolean, unlike the Boolean flags elsewhere, so it always has a value.
     */
    public boolean getCheckTokenValidity();

}
