package com.bralevo.nativeclient.fragments;

/**
 * The web view fragment of the lobby's web pages (LobbyWebView); it keeps WebViewFragment's settings.
 */
public class LobbyWebViewFragment extends WebViewFragment {
}
