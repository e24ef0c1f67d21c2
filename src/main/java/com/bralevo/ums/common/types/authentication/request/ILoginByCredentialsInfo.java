package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.ILoginRequest;

/**
 * Вход в игру по логину и паролю
 */
public interface ILoginByCredentialsInfo extends ILoginRequest {

    /**
     * @return the 'username' информации для входа
     */
    public String getUserName();

    /**
     * @return the 'password' информации для входа
     */
    public String getPassword();
}
