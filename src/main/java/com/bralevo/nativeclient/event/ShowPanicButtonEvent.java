/*
 * Plain holder for panic button info read through getInfo; it has no dispatch or
 * associatedHandler, unlike the lobby events.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.casino.common.types.game.notification.RespGamingShowPanicButtonInfo;

// event info for show Panic button
public class ShowPanicButtonEvent
{
    private RespGamingShowPanicButtonInfo mInfo;

    public ShowPanicButtonEvent(RespGamingShowPanicButtonInfo info)
    {
        mInfo = info;
    }

    public RespGamingShowPanicButtonInfo getInfo()
    {
        return mInfo;
    }
}
