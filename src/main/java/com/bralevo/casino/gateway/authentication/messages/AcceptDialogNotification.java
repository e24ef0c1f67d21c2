/*
 * Wraps an AcceptDialogNotificationInfo payload in a response message tagged with the
 * CasinoDialogNotification ID. The no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.AcceptDialogNotificationInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class AcceptDialogNotification extends DataResponseMessage<AcceptDialogNotificationInfo> {
    public static final long serialVersionUID = 7852310688280329222L;
    
    /**
     * Read from the enum once, when the class loads, and used by both constructors.
     */
    public static final int ID = MessagesEnum.CasinoDialogNotification.getId();

    public AcceptDialogNotification(){
        super(ID, null);
    }
    
    public AcceptDialogNotification(AcceptDialogNotificationInfo info) {
        super(ID, info);
    }
    
}
