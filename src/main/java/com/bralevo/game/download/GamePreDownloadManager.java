/*
 * Installs games that ship bundled in the app's assets. For each registered game wrapper that
 * reports assets not yet copied, it copies the files out and installs each game's packages through
 * GamePackageManager. It then marks the game Installed in its download info, if the repository
 * knows that game. All of this is folded into one Completable, and the work starts only when that
 * Completable is subscribed.
 */
package com.bralevo.game.download;

import android.content.Context;

import com.bralevo.game.GameWrapper;
import com.bralevo.game.GameWrapperFactory;
import com.bralevo.middle.data.games.GamesRepository;
import com.bralevo.unified.commons.model.GameInfo;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Manager for handling predownloaded games
 */

public class GamePreDownloadManager {
    private final Context context;
    private final GamePackageManager gamePackageManager;
    private final GamesRepository repository;

    public GamePreDownloadManager(Context context, GamePackageManager gamePackageManager, GamesRepository repository) {
        this.context = context;
        this.gamePackageManager = gamePackageManager;
        this.repository = repository;
    }

    /**
     * extract predownloaded games if exist
     */
    public Completable unpackPreDownloadedGames() {
        // Wrappers are filtered first, so copyGamesFromAssets runs only for wrappers with pending
        // assets. The per-wrapper Completables are merged, and an error from any of them
        // terminates the combined result.
        return Observable.from(GameWrapperFactory.INSTANCE.getALL())
                .filter(new Func1<GameWrapper, Boolean>() {
                    @Override
                    public Boolean call(GameWrapper gameWrapper) {
                        return gameWrapper.hasNotCopiedFromAssetsGames(context);
                    }
                })
                .flatMapCompletable(new Func1<GameWrapper, Completable>() {
                    @Override
                    public Completable call(GameWrapper gameWrapper) {
                        return unpackPreDownloadedGames(gameWrapper);
                    }
                })
                .toCompletable();
    }

    private Completable unpackPreDownloadedGames(final GameWrapper gameWrapper) {
        // The copy runs synchronously on the subscribing thread, before any install starts. The
        // returned map is keyed by game ID, and each value holds that game's copied files.
        Map<String, List<File>> copiedGames = gameWrapper.copyGamesFromAssets(context);
        return Observable.from(copiedGames.entrySet())
                .flatMapCompletable(new Func1<Map.Entry<String, List<File>>, Completable>() {

                    @Override
                    public Completable call(final Map.Entry<String, List<File>> moduleFiles) {
                        return gamePackageManager.installPackages(moduleFiles.getKey(), moduleFiles.getValue())
                                .andThen(Completable.fromCallable(new Callable<Object>() {
                                    @Override
                                    public Object call() throws Exception {
                                        String gameId = moduleFiles.getKey();
                                        // This runs on the io scheduler only after installPackages
                                        // completes for the same game. If the repository returns
                                        // null for the ID, the packages stay installed but no
                                        // download state is set.
                                        GameInfo game = repository.getGame(gameId, false);
                                        if (game != null) {
                                            gameWrapper.createDownloadInfo(context, game).setState(GameState.Installed);
                                        }
                                        return null;
                                    }
                                }).subscribeOn(Schedulers.io()));
                    }
                }).toCompletable();
    }
}
