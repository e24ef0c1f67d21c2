/*
 * Adds no state to BonusNotificationInfo; it differs only in toString, which wraps the parent's
 * text under this class name.
 */
package com.bralevo.ums.common.types.authentication.response;

public class BonusNoConfirmationNotificationInfo extends BonusNotificationInfo {
    @Override // com.bralevo.ums.common.types.authentication.response.BonusNotificationInfo
    public String toString() {
        return "BonusNoConfirmationNotificationInfo [" + super.toString() + "]";
    }
}
