/*
 * Error that can carry up to three session-validation payloads: geolocation, birthdate and
 * two-factor. Each payload is independent and left null unless its setter is called or its public
 * field is assigned. The class extends OGPBaseUmsgwError, so it also has the inherited actions
 * list and result data.
 */
package com.bralevo.ums.common.types.authentication.response;

public class ValidateLoginSessionError extends OGPBaseUmsgwError {
	
    public static final long serialVersionUID = 8008028443050955277L;

    /**
     * Any mix of the three payloads may be set; nothing here requires at least one of them.
     */
    public SessionValidationByGeolocationInfo sessionValidationByGeolocation;

    public SessionValidationByBirthdateInfo sessionValidationByBirthdate;

    public SessionValidationBy2faInfo sessionValidationBy2fa;

    /**
     * Implicitly calls the parent's no-argument constructor, so result code and messages keep the
     * parent's defaults.
     */
    public ValidateLoginSessionError() {
    }

	public SessionValidationBy2faInfo getSessionValidationBy2fa() {
        return sessionValidationBy2fa;
    }

    public SessionValidationByBirthdateInfo getSessionValidationByBirthdate() {
        return sessionValidationByBirthdate;
    }

    public SessionValidationByGeolocationInfo getSessionValidationByGeolocation() {
        return sessionValidationByGeolocation;
    }

    public void setSessionValidationBy2fa(SessionValidationBy2faInfo sessionValidationBy2fa) {
        this.sessionValidationBy2fa = sessionValidationBy2fa;
    }

    public void setSessionValidationByBirthdate(SessionValidationByBirthdateInfo sessionValidationByBirthdate) {
        this.sessionValidationByBirthdate = sessionValidationByBirthdate;
    }

    public void setSessionValidationByGeolocation(SessionValidationByGeolocationInfo sessionValidationByGeolocation) {
        this.sessionValidationByGeolocation = sessionValidationByGeolocation;
    }

    @Override
    public String toString() {
        // Built with string concatenation; the parent text goes in after a comma without its own
        // brackets, e.g. "ValidateLoginSessionError [sessionValidationByGeolocation=null,
        // sessionValidationByBirthdate=null, sessionValidationBy2fa=null, OGPBaseUmsgwError
        // [actions=null, [<parent>]]]".
        return "ValidateLoginSessionError [" + 
            "sessionValidationByGeolocation=" + sessionValidationByGeolocation + 
            ", " + "sessionValidationByBirthdate=" + sessionValidationByBirthdate + 
            ", " + "sessionValidationBy2fa=" + sessionValidationBy2fa + 
            ", " + super.toString() + 
        "]";
    }

    /**
     * Passes code and message on unchanged; the three payloads start as null.
     */
    public ValidateLoginSessionError(int resultCode, String errorMessage) {
        super(resultCode, errorMessage);
    }

}
