/*
 * Event holding an id string that dispatch passes to MenuItemVisibleEventHandler.menuVisible; the
 * id is stored as given and never checked.
 */
package com.bralevo.nativeclient.event;

public class MenuItemVisibleEvent extends LobbyEvent<MenuItemVisibleEventHandler> {

  private String id;

  public MenuItemVisibleEvent(String id) {
    this.id = id;
  }

  @Override
  public Class<MenuItemVisibleEventHandler> associatedHandler() {
    return MenuItemVisibleEventHandler.class;
  }

  @Override
  public void dispatch(MenuItemVisibleEventHandler handler) {
    handler.menuVisible(id);
  }
}
