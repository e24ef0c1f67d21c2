/*
 * Handler contract SpinErrorEvent dispatches to, through the argument-free onSpinError.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface SpinErrorEventHandler extends Handler
{
    void onSpinError();
}
