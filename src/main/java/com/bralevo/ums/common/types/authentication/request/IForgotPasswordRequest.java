package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Запрос пароля
 */
public interface IForgotPasswordRequest extends IUMSRequest {

    /**
     * @return the casinoName
     */
    public String getCasinoName();

    /**
     * @return the userName
     */
    public String getUserName();

    /**
     * @return the email
     */
    public String getEmail();

    /**
     * @return the birthDate
     */
    public String getBirthDate();

}
