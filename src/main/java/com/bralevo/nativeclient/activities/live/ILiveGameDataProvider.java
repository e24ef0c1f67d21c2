/*
 * Declares what the live game screen needs from its data source: the game record, cashier and
 * exit-dialog settings, and a game URL delivered asynchronously through ILiveUriCallback.
 */
package com.bralevo.nativeclient.activities.live;

import com.bralevo.nativeclient.model.GameRecord;

public interface ILiveGameDataProvider {
    GameRecord getLiveGameRecord();

    boolean isCashierPresent();
    boolean isShowExitGameDialogNeeded();
    void setShowAgainExitDialog(boolean isShow);

    void getLiveGameUri(ILiveUriCallback callback);
    String getCashierUrl();
    String getCashierTitle();

    String getGameUnavaliableMessage();

    interface ILiveUriCallback {
        void onReceived(String uri);
        void onError();
    }
}
