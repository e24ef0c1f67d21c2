/*
 * Receives the id carried by a MenuItemVisibleEvent.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface MenuItemVisibleEventHandler extends Handler {


  void menuVisible(String id);
}
