/*
 * Extends ValidationDataInfo with a terms-and-conditions URL and a version reference and
 * implements ISessionValidationDataInfo. Both fields can be set through the two-argument
 * constructor or through the setters, and both are also public.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class TermsAndCondsNotificationInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    public String tcVersionUrl;
    public String termVersionReference;

    /**
     * Stores the arguments as given, nulls included, and sets no inherited field.
     */
    public TermsAndCondsNotificationInfo(String tcVersionUrl, String termVersionReference) {
        this.tcVersionUrl = tcVersionUrl;
        this.termVersionReference = termVersionReference;
    }

    /**
     * Needed explicitly because the two-argument constructor removes the implicit one.
     */
    public TermsAndCondsNotificationInfo() {
    }

    public String getTcVersionUrl() {
        return tcVersionUrl;
    }

    public String getTermVersionReference() {
        return termVersionReference;
    }

    public void setTcVersionUrl(String tcVersionUrl) {
        this.tcVersionUrl = tcVersionUrl;
    }

    public void setTermVersionReference(String termVersionReference) {
        this.termVersionReference = termVersionReference;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TermsAndCondsNotificationInfo [").
                append("tcVersionUrl=").
                append(tcVersionUrl).
                append(", termVersionReference=").
                append(termVersionReference);

        // Yields e.g. "TermsAndCondsNotificationInfo [tcVersionUrl=u, termVersionReference=r,
        // [<parent>]]".
        return builder.append(", [").append(super.toString()).append("]]").toString();
    }
}
