/*
 * Base for every menu item type, keeping the configured action, its value, the games and modes
 * lists and the handler, while subclasses supply the view, text and icon. Subclass listeners read
 * the protected handler field to forward user input.
 */
package com.bralevo.nativeclient.overlay.view.menu.item;

import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.configuration.constants.Modes;
import com.bralevo.nativeclient.overlay.view.menu.IMenuHandler;
import com.bralevo.nativeclient.overlay.view.menu.IMenuItem;

import java.util.List;

public abstract class AbstractMenuItem implements IMenuItem {
    private Action action;
    private String actionValue;
    private List<String> gamesList;
    private List<Modes> modesList;
    /**
     * Null until setHandler is called; subclasses check for null before forwarding clicks or
     * toggles, so an item without a handler simply ignores input.
     */
    protected IMenuHandler iMenuHandler;

    @Override
    public void setHandler(IMenuHandler handler) {
        iMenuHandler = handler;
    }

    @Override
    public void setVisibleModes(List<Modes> modesList) {
        this.modesList = modesList;
    }

    @Override
    public List<Modes> getVisibleModes() {
        return modesList;
    }

    @Override
    public List<String> getEnabledInGameList() {
        return gamesList;
    }

    @Override
    public void setEnabledInGamesList(List<String> gamesList) {
        this.gamesList = gamesList;
    }

    @Override
    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public String getActionValue() {
        return actionValue;
    }

    @Override
    public void setActionValue(String value) {
        this.actionValue = value;
    }
}
