package com.bralevo.game.events.manager;

/**
 * Define contract implementation for the mouse cursor.
 */
public interface IMouseCursor {
    /**
     * Returns the cursor keyword to apply, unlike name(), which an enum constant supplies by
     * itself.
     */
    String getStringName();
    String name();
}
