package com.bralevo.gameplatform;

import android.os.Bundle;

import com.bralevo.gameplatform.platform.Platform;

import rx.Observable;

/**
 * The fragment a native game runs in, as its host (NativeGameFragment) sees it: the game's
 * components, its state and what the host hands on to it.
 */
public interface IGameFragment extends ComponentProvider, GameStateController {

    void setPlatform(Platform platform);

    /** @return whether the game consumed the back press */
    boolean handleBackButton();

    boolean isBackButtonEnabled();

    boolean hasGameAdvisor();

    String getCurrentGameCode();

    PlatformGameInfo getCurrentGame();

    /** Emits the loading progress in percent and completes once the game has loaded. */
    Observable<Integer> getGameLoadingObservable();

    boolean isSupportBothScreenOrientations();

    void reinitNetwork();

    void onUserLoggedIn();

    void onBonusMessageClosed(int requestId, int buttonType, Bundle extras);

    void onRemoteMessageClosed(Bundle extras);

    void realityCheckContinueClicked(String dialogId);

    void realityCheckStopClicked(String dialogId);
}
