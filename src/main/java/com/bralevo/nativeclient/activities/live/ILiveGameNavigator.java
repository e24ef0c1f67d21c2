/*
 * Declares the screen-level navigation a live game presenter can request, plus a back-button
 * callback the host consults first.
 */
package com.bralevo.nativeclient.activities.live;

public interface ILiveGameNavigator {
    void closeCurrentScreen();
    void closeGame();
    void setCallback(ICallback callback);
    void handleWebViewScheme(String scheme);
    void openExternalPage(String url, String title);

    interface ICallback {
        boolean onBackButton();
    }
}
