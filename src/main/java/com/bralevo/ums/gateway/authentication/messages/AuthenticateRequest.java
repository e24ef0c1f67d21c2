/*
 * Carries an authentication request: realMode and checkTokenValidity are added on top of what
 * AbstractUMSRequest already holds, and every instance is tagged with the UMSAuthenticateRequest
 * id read from MessagesEnum when the class loads.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IAuthenticateRequest;

public class AuthenticateRequest extends AbstractUMSRequest implements IAuthenticateRequest {

    private static final long serialVersionUID = -7403752506657125372L;

    public static final Integer ID = MessagesEnum.UMSAuthenticateRequest.getId();

    @Override
    public int getRealMode() {
        return realMode;
    }

    @Override
    public boolean getCheckTokenValidity() {
        return checkTokenValidity;
    }

    public void setRealMode(int realMode) {
        this.realMode = realMode;
    }

    public void setCheckTokenValidity(boolean checkTokenValidity) {
        this.checkTokenValidity = checkTokenValidity;
    }

    /**
     * Both fields hold Java defaults, 0 and false, until their setters run, because the only
     * constructor sets nothing but the id.
     */
    private int realMode;
    private boolean checkTokenValidity;

    public AuthenticateRequest() {
        super(ID);
    }

    @Override
    public String toString() {
        // This class's two fields are listed first, then the parent's own toString output is
        // appended inside the same brackets.
        return "AuthenticateRequest [realMode=" + realMode + ", checkTokenValidity=" + checkTokenValidity + ", " + super.toString() + "]";
    }

}
