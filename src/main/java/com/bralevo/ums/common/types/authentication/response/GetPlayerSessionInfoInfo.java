/*
 * Response payload pairing a ContextByClientParameters context with a list of StringKeyValuePair
 * parameters, both public fields with plain getters and setters; the correlation id comes from
 * AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;
import com.bralevo.ums.common.types.authentication.ContextByClientParameters;

import java.util.List;

public class GetPlayerSessionInfoInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = -6628432726320955984L;

    public ContextByClientParameters context;
    /**
     * Kept as the list reference passed to setParameters; null stays null, and toString then
     * prints "parameters=null".
     */
    public List<StringKeyValuePair> parameters;

    public ContextByClientParameters getContext() {
        return context;
    }

    public List<StringKeyValuePair> getParameters() {
        return parameters;
    }

    public void setContext(ContextByClientParameters context) {
        this.context = context;
    }

    public void setParameters(List<StringKeyValuePair> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        // The parent's toString is nested in its own brackets before the closing one.
        return "GetPlayerSessionInfoInfo [context=" + context + ", parameters=" + parameters + ", [" + super.toString()
                + "]" + "]";
    }


}
