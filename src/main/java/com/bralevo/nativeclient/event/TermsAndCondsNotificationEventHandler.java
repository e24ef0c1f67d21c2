/*
 * Handler contract TermsAndCondsNotificationEvent dispatches to, handing over the notification
 * message it was built with.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;
import com.bralevo.system.gateway.security.authentication.messages.TermsAndCondsNotification;

public interface TermsAndCondsNotificationEventHandler extends Handler
{
    public void acceptTAC(TermsAndCondsNotification responseMessage);
}
