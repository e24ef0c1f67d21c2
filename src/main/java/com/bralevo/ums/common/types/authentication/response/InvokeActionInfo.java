/*
 * Response payload returning an action's result as a list of StringKeyValuePair entries, with a
 * getter, a setter and the correlation id from AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;

import java.util.List;

public class InvokeActionInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;
    /**
     * A list rather than a map, so duplicate keys and their order stay exactly as the producer
     * built them.
     */
    public List<StringKeyValuePair> result;

    public List<StringKeyValuePair> getResult() {
        return result;
    }

    public void setResult(List<StringKeyValuePair> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "InvokeActionInfo [result=" + result + ", [" + super.toString() + "]" + "]";
    }

}
