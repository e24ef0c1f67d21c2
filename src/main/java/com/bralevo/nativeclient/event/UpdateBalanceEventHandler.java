/*
 * Handler contract UpdateBalanceEvent dispatches to, via argument-free updateBalance.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface UpdateBalanceEventHandler extends Handler
{
    void updateBalance();
}
