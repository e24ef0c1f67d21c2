/*
 * Acknowledgement for an action-status notification that carries no data beyond the correlation-id
 * base class, whose text toString wraps in a labelled bracket pair.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class NotifyActionStatusInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    public NotifyActionStatusInfo() {
    }

    @Override
    public String toString() {
        return "NotifyActionStatusInfo [" + super.toString() + "]";
    }

}
