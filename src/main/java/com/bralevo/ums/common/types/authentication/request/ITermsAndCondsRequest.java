package com.bralevo.ums.common.types.authentication.request;

/**
 * Принятие условий пользовательского соглашения
 */
public interface ITermsAndCondsRequest extends IValidateLoginSession {

    /**
     * Принято или отклонено соглашение игроком
     *
     * @return the Accept or not
     */
    public Boolean getAccept();

    /**
     * Version reference travels as a String alongside the Accept flag.
     */
    public String getTermVersionReference();
}
