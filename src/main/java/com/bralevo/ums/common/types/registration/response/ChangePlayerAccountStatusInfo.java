/*
 * Response info type with no fields of its own; it only fixes a serial version and adds a toString
 * that wraps whatever the superclass prints in its class name.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class ChangePlayerAccountStatusInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    public ChangePlayerAccountStatusInfo() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChangePlayerAccountStatusInfo [");
        return builder.append(super.toString()).append("]").toString();
    }

}
