/*
 * Empty class with no fields, methods or behaviour beyond Object's.
 */
package com.bralevo.nativeclient.games.event.adapter;

public class GameSceneVisibleEventAdapter {

}
