package com.bralevo.system.common.types.api;

import com.bralevo.system.common.types.galaxy.ILoginRequest;

/**
 * Holds the login request together with a redirect flag that starts false.
 */
public class LoginInformationData {

    private ILoginRequest loginRequest;
    private boolean isRedirected = false;

    /**
     * The request can be replaced later through setLoginRequest; neither place checks it for null.
     */
    public LoginInformationData(ILoginRequest loginRequest) {
        this.loginRequest = loginRequest;
    }

    /**
     * @return the loginRequest
     */
    public ILoginRequest getLoginRequest() {
        return loginRequest;
    }

    /**
     * @param loginRequest the loginRequest to set
     */
    public void setLoginRequest(ILoginRequest loginRequest) {
        this.loginRequest = loginRequest;
    }

    /**
     * @return the isRedirected
     */
    public boolean isRedirected() {
        return isRedirected;
    }

    /**
     * @param isRedirected the isRedirected to set
     */
    public void setRedirected(boolean isRedirected) {
        this.isRedirected = isRedirected;
    }
}
