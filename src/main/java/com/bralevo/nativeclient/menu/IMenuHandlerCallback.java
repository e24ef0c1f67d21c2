package com.bralevo.nativeclient.menu;

/**
 * Where a menu controller sends the events its items produce.
 */
public interface IMenuHandlerCallback {

    void post(Object event);
}
