package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.ILoginRequest;

/**
 * Авторизация юзера с помощью сессионного токена
 */
public interface ILoginByTokenRequestInfo extends ILoginRequest {

    /**
     * @return имя пользователя
     */
    public String getUserName();

    /**
     * @return сессионный токен для авторизации
     */
    public String getSessionToken();

}
