/*
 * Response info holding a single redirect data object, exposed both as a public field and through
 * a getter and setter, with no validation or default.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.RedirectDataPojo;

public class DepositTokenListenerInfo extends AbstractCorrelationIdInfo implements IInfo{
    public static final long serialVersionUID = 1253010975308525480L;

    
    public RedirectDataPojo redirectData;

    public RedirectDataPojo getRedirectData() {
        return redirectData;
    }

    public void setRedirectData(RedirectDataPojo redirectData) {
        this.redirectData = redirectData;
    }

    @Override
    public String toString() {
        // Uses the same nested layout as the other info types: redirectData first, then the
        // superclass text inside an inner bracket pair. The two trailing ] close both brackets,
        // for example DepositTokenListenerInfo [redirectData=null, [ super text ]].
        StringBuilder builder = new StringBuilder("DepositTokenListenerInfo [redirectData=").append(redirectData)
                .append(", [");
        return builder.append(super.toString()).append("]").append("]").toString();
    }
}
