/*
 * Info object carrying a message id alongside the correlation data inherited from
 * AbstractCorrelationIdInfo; toString nests the parent's text inside its own brackets.
 */
package com.bralevo.system.common.types.api.connection;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class GetLastKnownMessageIdInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 5483153505888349449L;

    public Integer messageId;

    public Integer getMessageId() {
        return messageId;
    }

    /**
     * Null arguments are ignored, so this setter can replace the id but never clear it; the public
     * field can still be assigned null directly.
     */
    public void setMessageId(Integer messageId) {
        if (messageId != null) {
            this.messageId = messageId;
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("GetLastKnownMessageIdInfo [messageId=").append(messageId).append(", [")
            .append(super.toString()).append("]").append("]").toString();
    }

}
