package com.bralevo.nativeclient.menu.event;

/**
 * The player opened a submenu; carries the submenu's id.
 */
public class OpenSubmenuEvent {

    private final String menuId;

    public OpenSubmenuEvent(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuId() {
        return menuId;
    }
}
