package com.bralevo.gameplatform;

import rx.Completable;
import rx.Observable;

/**
 * The host of a native game's fragment, as the game activity sees it: back and finishing, the
 * game's loading and what the running game reports (autoplay, whether messages may show).
 */
public interface GameFragmentWrapper {

    void onBackPressed();

    void onFinishing();

    ComponentProvider getPrimaryComponentProvider();

    String getCurrentGameCode();

    PlatformGameInfo getCurrentGame();

    Observable<Integer> getGameLoadingObservable();

    /** Completes once the game has loaded (and, for a locked game, is unlocked). */
    Completable getGameLoadedCompletable();

    boolean canShowMessage();

    void onAutoSpinStarted();

    void onAutoSpinStopped();
}
