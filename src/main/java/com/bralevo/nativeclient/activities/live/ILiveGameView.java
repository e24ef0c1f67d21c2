/*
 * Declares the display operations a presenter drives on the live game screen: title, home page,
 * progress, error and connection dialogs, exit dialog, cashier notice and web view visibility.
 */
package com.bralevo.nativeclient.activities.live;

public interface ILiveGameView {
    void setTitle(String title);
    void setHomePageUri(String uri);
    void openHomePage();
    void showLoading();
    void hideLoading();
    void showErrorDialog(String message, Runnable okRunnable);
    void showConnectionLostDialog(Runnable openHomePageRunnable);
    void hideConnectionLostDialog();
    void showExitGameDialog();
    void showCashierNotSupported();
    void showWebView(boolean isShow);
}
