package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.ILoginRequest;

/**
 * Вход в игру по сетевому нику и паролю
 */
public interface ILoginByNetworkNickname extends ILoginRequest {

    /**
     * Получение системного идентификатора
     *
     * @return {@code systemId}
     */
    public String getSystemId();

    /**
     * Получение ника юзера
     *
     * @return {@code nickname}
     */
    public String getNickname();

    /**
     * Получение пароля
     *
     * @return {@code password}
     */
    public String getPassword();

}
