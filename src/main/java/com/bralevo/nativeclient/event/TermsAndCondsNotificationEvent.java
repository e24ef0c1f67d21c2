/*
 * Lobby event wrapping a terms and conditions notification message; dispatch passes that message
 * to acceptTAC on the handler type named by associatedHandler.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.system.gateway.security.authentication.messages.TermsAndCondsNotification;

public class TermsAndCondsNotificationEvent extends LobbyEvent<TermsAndCondsNotificationEventHandler>
{
    /**
     * Package-private, so same-package code can read it directly.
     */
    TermsAndCondsNotification responseMessage;

    public TermsAndCondsNotificationEvent(TermsAndCondsNotification responseMessage)
    {
        this.responseMessage = responseMessage;
    }

    @Override
    public void dispatch(TermsAndCondsNotificationEventHandler handler)
    {
        handler.acceptTAC(responseMessage);
    }

    @Override
    public Class<TermsAndCondsNotificationEventHandler> associatedHandler()
    {
        return TermsAndCondsNotificationEventHandler.class;
    }
}
