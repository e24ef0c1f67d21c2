package com.bralevo.nativeclient.overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.overlay.view.lobby.LobbyWebView;

/**
 * Application overlay layer on the top of lobby web application
 */
public class WebLobbyUiOverlay extends LobbyUiOverlay {
   /**
    * This holds a layout resource and is inflated as the overlay content.
    */
   private static final int ID_WEB_ROOT_VIEW = R.layout.lobby_web;
   private static final int ID_LOBBY_FRAME = R.id.lobby_frame;

   private final LobbyWebView lobbyWebView;

   /**
    * Constructs application overlay
    *
    * @param context - the activity which contains overlay layer
    * @param topView - top view of the activity UI hierarhy
    */
   public WebLobbyUiOverlay(Activity context, View topView) {
      super(context, topView);

      // --- Initialize Web View
      String url = context.getString( R.string.lobby_url );

      ViewGroup webViewFrame = (ViewGroup) topView.findViewById(R.id.web_view_container);
      lobbyWebView = new LobbyWebView(webViewFrame, context, url);

   }

   @Override
   public void onActivityStart() {
      // The base class is started, stopped and destroyed before the web view in each lifecycle
      // call.
      super.onActivityStart();
      lobbyWebView.onActivityStart();
   }

   @Override
   public void onActivityStop() {
      super.onActivityStop();
      lobbyWebView.onActivityStop();
   }

   @Override
   public void onActivityDestroy() {
      super.onActivityDestroy();
      lobbyWebView.onActivityDestroy();
   }

   @Override
   protected View getContentView(ViewGroup container){
      return context.getLayoutInflater().inflate(ID_WEB_ROOT_VIEW, container, false);
   }

   @Override
   void terminate() {
      // nop
   }
}
