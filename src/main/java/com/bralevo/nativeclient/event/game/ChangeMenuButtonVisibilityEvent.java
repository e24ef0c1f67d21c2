/*
 * Pairs a menu Action with a visibility flag, both fixed at construction, telling receivers to
 * show or hide that action's button.
 */
package com.bralevo.nativeclient.event.game;

import com.bralevo.nativeclient.configuration.constants.Action;

public class ChangeMenuButtonVisibilityEvent
{
    private Action action;
    private boolean isVisible;

    public ChangeMenuButtonVisibilityEvent(Action action, boolean isVisible)
    {
        this.action = action;
        this.isVisible = isVisible;
    }

    public Action getAction()
    {
        return action;
    }

    public boolean isVisible()
    {
        return isVisible;
    }
}
