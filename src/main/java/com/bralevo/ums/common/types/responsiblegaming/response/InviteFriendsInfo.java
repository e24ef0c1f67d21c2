/*
 * Response that adds no fields of its own, so all of its data comes from the correlation-id base
 * class; its text form simply wraps the base class's text in an "InviteFriendsInfo [ ... ]" label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class InviteFriendsInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    public InviteFriendsInfo () {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InviteFriendsInfo [");
        builder.append(super.toString()).append("]");
        return builder.toString();
    }
}
