package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Получение логина
 */
public interface IForgotUsernameRequest extends IUMSRequest {

    /**
     * @return the casinoName
     */
    public String getCasinoName();

    /**
     * @return the email
     */
    public String getEmail();

    /**
     * @return the verificationBirthDate
     */
    public String getVerificationBirthDate();

}
