/*
 * Default reaction for menu actions that have no dedicated handler: a click closes the menu and
 * forwards the action's string form to MenuButtonsListener.
 */
package com.bralevo.nativeclient.overlay.view.menu.handler;

import android.view.View;

import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.overlay.view.menu.IMenuHandler;
import com.bralevo.nativeclient.overlay.view.menu.event.CloseMenuEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.MenuButtonsListener;

import de.greenrobot.event.EventBus;

/**
 * Default handler for actions
 */
public class SimpleHandler implements IMenuHandler {
    private final Action action;

    public SimpleHandler(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The close event is posted before the action fires, so the menu has already been asked to
        // close when listeners react.
        EventBus.getDefault().post(new CloseMenuEvent());
        MenuButtonsListener.fireEventForAction(action.toString());
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        //do nothing
    }
}
