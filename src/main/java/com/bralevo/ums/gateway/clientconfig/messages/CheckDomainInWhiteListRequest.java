/*
 * Request message that carries a casino name and a domain name for a whitelist check. The
 * no-argument constructor sets the message id, the setters fill in both values, and receivers read
 * them through the ICheckDomainInWhiteListRequest getters.
 */
package com.bralevo.ums.gateway.clientconfig.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.clientconfig.ICheckDomainInWhiteListRequest;

public class CheckDomainInWhiteListRequest extends RequestMessage implements ICheckDomainInWhiteListRequest {

    private static final long serialVersionUID = -4445853625573425409L;

    public static final Integer ID = MessagesEnum.UMSCheckDomainInWhiteListRequest.getId();

    /**
     * Both fields stay null until their setters run, because no constructor takes them.
     */
    private String casinoName;
    private String domainName;

    public CheckDomainInWhiteListRequest() {
        super(ID);
    }

    /* (non-Javadoc)
     * @see com.bralevo.ums.common.types.clientconfig.ICheckDomainInWhiteListRequest#getCasinoName()
     */
    @Override
    public String getCasinoName() {
        return casinoName;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    /* (non-Javadoc)
     * @see com.bralevo.ums.common.types.clientconfig.ICheckDomainInWhiteListRequest#getDomainName()
     */
    @Override
    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    @Override
    public String toString() {
        // Lists both fields and prints null for any that are unset, then appends the superclass
        // string, e.g. "CheckDomainInWhiteListRequest [casinoName=null, domainName=..., <super>]".
        return "CheckDomainInWhiteListRequest [casinoName=" + casinoName + ", domainName=" + domainName
                + ", " + super.toString() + "]";
    }
    
    
    
}
