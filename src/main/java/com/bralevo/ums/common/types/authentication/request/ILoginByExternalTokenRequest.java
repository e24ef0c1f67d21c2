package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.ILoginRequest;

/**
 * Вход в игру по внешнему токену
 */
public interface ILoginByExternalTokenRequest extends ILoginRequest {

    /**
     * @return the 'username' информации для входа
     */
    public String getUserName();

    /**
     * @return {@code String} 'externalToken' информации для входа
     */
    public String getExternalToken();
}
