/*
 * Response to a panic-button dialog submission that holds a message, a message template id and a
 * self-exclusion end date on top of the correlation-id base data. The date is held as a plain
 * String and is neither parsed nor checked here.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class PanicButtonSubmitDialogInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    public String message;
    public String messageTemplateId;
    public String selfExclusionEndDate;

    public String getMessage() {
        return message;
    }

    public String getMessageTemplateId() {
        return messageTemplateId;
    }

    public String getSelfExclusionEndDate() {
        return selfExclusionEndDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageTemplateId(String messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    public void setSelfExclusionEndDate(String selfExclusionEndDate) {
        this.selfExclusionEndDate = selfExclusionEndDate;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PanicButtonSubmitDialogInfo [");
        builder.append("selfExclusionEndDate=").append(selfExclusionEndDate);
        builder.append(", message=").append(message);
        builder.append(", messageTemplateId=").append(messageTemplateId);
        // The base class's text is nested in its own bracket pair, giving
        // "PanicButtonSubmitDialogInfo [selfExclusionEndDate=..., message=...,
        // messageTemplateId=..., [<base>]]". The two closing brackets balance the two opening
        // ones.
        builder.append(", [");
        builder.append(super.toString()).append("]");
        builder.append("]");
        return builder.toString();
    }
}
