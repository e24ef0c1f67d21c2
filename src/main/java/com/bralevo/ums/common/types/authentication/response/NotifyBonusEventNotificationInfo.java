/*
 * Notification describing a bonus event: template code and name, instance code, an event string
 * and an OGPMoneyInfo amount. Like LogoutNotificationInfo, it implements both IInfo and
 * INotification, adds a reply-to address and a galaxy message id marked @UserExclude, and does not
 * extend AbstractCorrelationIdInfo. Every field is public with plain accessors; nothing validates
 * or derives values.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.gateway.protocols.json.UserExclude;
import com.bralevo.system.common.types.galaxy.INotification;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.Arrays;

public class NotifyBonusEventNotificationInfo implements IInfo, INotification {

    public static final long serialVersionUID = 1L;
    public String bonusTemplateCode;
    public String bonusTemplateName;
    public String bonusInstanceCode;
    /**
     * A free-form String rather than an enum, so any value the producer writes is kept unchanged.
     */
    public String bonusEvent;
    /**
     * Held by reference and printed in toString through OGPMoneyInfo's own toString.
     */
    public OGPMoneyInfo amount;

    // --- INotification specific
    @UserExclude
    public byte[] replyToAddress;
    /**
     * Boxed Long; null until setGalaxyMessageId is called or the field is written directly.
     */
    @UserExclude
    public Long galaxyMessageId;

    public OGPMoneyInfo getAmount() {
        return amount;
    }

    public String getBonusEvent() {
        return bonusEvent;
    }

    public String getBonusInstanceCode() {
        return bonusInstanceCode;
    }

    public String getBonusTemplateCode() {
        return bonusTemplateCode;
    }

    public String getBonusTemplateName() {
        return bonusTemplateName;
    }

    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    public byte[] getReplyToAddress() {
        return replyToAddress;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    public void setBonusEvent(String bonusEvent) {
        this.bonusEvent = bonusEvent;
    }

    public void setBonusInstanceCode(String bonusInstanceCode) {
        this.bonusInstanceCode = bonusInstanceCode;
    }

    public void setBonusTemplateCode(String bonusTemplateCode) {
        this.bonusTemplateCode = bonusTemplateCode;
    }

    public void setBonusTemplateName(String bonusTemplateName) {
        this.bonusTemplateName = bonusTemplateName;
    }

    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }

    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the address bytes rather than the array's identity and yields
        // "null" when the address is unset; the bonus fields print as given.
        return "NotifyBonusEventNotificationInfo [bonusTemplateCode=" + bonusTemplateCode + ", bonusTemplateName="
                + bonusTemplateName + ", bonusInstanceCode=" + bonusInstanceCode + ", bonusEvent=" + bonusEvent
                + ", amount=" + amount + ", replyToAddress=" + Arrays.toString(replyToAddress) + ", galaxyMessageId="
                + galaxyMessageId + "]";
    }


}
