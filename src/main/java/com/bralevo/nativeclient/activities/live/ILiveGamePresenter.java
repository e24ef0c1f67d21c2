/*
 * Lists the events a live game presenter receives: lifecycle steps, web view HTTP errors,
 * connectivity changes, user actions, exit-dialog answers, and back presses, where the presenter
 * returns whether it handled them.
 */
package com.bralevo.nativeclient.activities.live;

public interface ILiveGamePresenter {
    void onCreate();
    void onStart();
    void onResume();
    void onViewCreated();
    void onReceivedHttpError(int errorCode, String description, String failingUrl);
    void onConnectionStateChange(boolean isConnected);
    void onCashier();
    void onGoToLobby();
    void onGoToHomePage();
    void handlerGoToExternalPage(String url);
    void onCancelExitGameDialog();
    void onConfirmExitGameDialog(boolean isDoNotShowDialogAgain);
    boolean onBackButton();
    void onStop();
    void onPause();
    void onDestroy();
}
