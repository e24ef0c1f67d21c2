/*
 * Info type adding no fields to AbstractCorrelationIdInfo; toString only wraps the parent's output
 * as "LeaveContextInfo [<parent text>]", so the class is the distinction.
 */
package com.bralevo.system.common.types.api.connection;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class LeaveContextInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 5482153505888349479L;

    @Override
    public String toString() {
        return new StringBuilder("LeaveContextInfo [").append(super.toString()).append("]").toString();
    }

}
