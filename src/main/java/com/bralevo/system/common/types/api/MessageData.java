/*
 * Pairs an integer message id with an IData payload, both held in final fields set at
 * construction.
 */
package com.bralevo.system.common.types.api;

import com.bralevo.core.common.types.api.IData;

/**
 * Message with id as wrapped IData
 */
public class MessageData {

    private final int messageId;
    private final IData data;

    public MessageData(final int messageId, final IData data) {
        this.messageId = messageId;
        this.data = data;
    }

    public int getMessageId() {
        return messageId;
    }

    public IData getData() {
        return data;
    }

    /**
     * For id 7 this gives "id=7, data=" followed by the payload's toString, or "null" when data is
     * null.
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("id=").append(messageId).append(", ");
        s.append("data=").append(data);
        return s.toString();
    }

}
