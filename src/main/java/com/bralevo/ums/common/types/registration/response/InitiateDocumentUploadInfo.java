/*
 * Response info carrying six string values: an access token, a nationality, a redirect URL, a
 * reference, a session id and an upload code. Each field is public and has a getter and setter
 * with no checks, so any of them may be null or empty. toString prints every field, but it routes
 * the access token through SecurityUtils.getMaskedValue rather than appending the stored string.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class InitiateDocumentUploadInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    /**
     * Unlike the other five fields, this one is never printed as stored; see toString.
     */
    public String accessToken;
    public String nationality;
    public String redirectURL;
    public String reference;
    public String sessionId;
    public String uploadCode;

    public InitiateDocumentUploadInfo() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNationality() {
        return nationality;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getReference() {
        return reference;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUploadCode() {
        return uploadCode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUploadCode(String uploadCode) {
        this.uploadCode = uploadCode;
    }

    @Override
    public String toString() {
        // The output order differs from the declaration order: redirectURL comes first,
        // accessToken fifth and nationality last, before the superclass text.
        StringBuilder builder = new StringBuilder("InitiateDocumentUploadInfo [redirectURL=");
        builder.append(redirectURL).append(", reference=");
        builder.append(reference).append(", sessionId=");
        builder.append(sessionId).append(", uploadCode=");
        builder.append(uploadCode).append(", accessToken=");
        // Only the access token goes through SecurityUtils.getMaskedValue before it is appended,
        // while the other fields appear exactly as stored. Any new sensitive field added here
        // needs the same treatment in this method.
        builder.append(SecurityUtils.getMaskedValue(accessToken)).append(", nationality=");
        return builder.append(nationality).append(", [").append(super.toString()).append("]").append("]").toString();
    }
}
