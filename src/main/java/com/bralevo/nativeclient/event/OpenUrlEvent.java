/*
 * Event holding a url string, stored as given, that dispatch passes to OpenUrlEventHandler.openUrl
 * on each registered handler.
 */
package com.bralevo.nativeclient.event;

public class OpenUrlEvent extends LobbyEvent<OpenUrlEventHandler> {

  String url;

  public OpenUrlEvent(String url) {
    this.url = url;
  }

  @Override
  public Class<OpenUrlEventHandler> associatedHandler() {
    return OpenUrlEventHandler.class;
  }

  @Override
  public void dispatch(OpenUrlEventHandler handler) {
    handler.openUrl(url);
  }
}
