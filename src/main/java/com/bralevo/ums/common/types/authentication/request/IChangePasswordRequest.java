package com.bralevo.ums.common.types.authentication.request;

/**
 * Запрос смены пароля от игрока
 */
public interface IChangePasswordRequest extends IValidateLoginSession {

    /**
     * Получение нового пароля
     *
     * @return the newPassword
     */
    public String getNewPassword();

    /**
     * Получение старого пароля
     *
     * @return the oldPassword
     */
    public String getOldPassword();

}
