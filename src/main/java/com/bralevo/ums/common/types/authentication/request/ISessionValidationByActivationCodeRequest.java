package com.bralevo.ums.common.types.authentication.request;

/**
 * Проверка валидности сессии по коду активации
 */
public interface ISessionValidationByActivationCodeRequest extends IValidateLoginSession {

    /**
     * @return код активации {@code activationCode}
     */
    public String getActivationCode();

}
