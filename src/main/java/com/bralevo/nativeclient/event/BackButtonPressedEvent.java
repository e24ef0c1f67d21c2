/*
 * Marker type with no fields; only its class identifies it.
 */
package com.bralevo.nativeclient.event;

public class BackButtonPressedEvent {

  public BackButtonPressedEvent() {
  }
}
