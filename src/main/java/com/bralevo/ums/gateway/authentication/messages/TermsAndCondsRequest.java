/*
 * Request message that reports a terms-and-conditions decision: an accept flag and a reference to
 * the terms version it applies to, exposed through ITermsAndCondsRequest. It can be built empty
 * and filled by setters, or filled in one step by the two-argument constructor.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.ITermsAndCondsRequest;

public class TermsAndCondsRequest extends AbstractUMSRequest implements ITermsAndCondsRequest {

    private static final long serialVersionUID = -499634348697302084L;

    public static final Integer ID = MessagesEnum.UMSTermsAndConditionsRequest.getId();

    private Boolean accept;

    private String termVersionReference;

    public TermsAndCondsRequest() {
        super(ID);
    }

    public TermsAndCondsRequest(final Boolean accept, final String termVersionReference) {
        // Calling this() first means the superclass receives the UMSTermsAndConditionsRequest id
        // before the two fields are assigned.
        this();
        this.accept = accept;
        this.termVersionReference = termVersionReference;
    }

    @Override
    public Boolean getAccept() {
        return accept;
    }

    public void setAccept(final Boolean accept) {
        this.accept = accept;
    }

    @Override
    public String getTermVersionReference() {
        return termVersionReference;
    }

    public void setTermVersionReference(final String termVersionReference) {
        this.termVersionReference = termVersionReference;
    }

    @Override
    public String toString() {
        // Appends super.toString() so the inherited request fields are printed as well.
        return "TermsAndCondsRequest [accept=" + accept + ", termVersionReference=" + termVersionReference + ", " + super.toString() + "]";
    }

}
