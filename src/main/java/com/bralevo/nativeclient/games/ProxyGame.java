package com.bralevo.nativeclient.games;

import com.bralevo.game.GameCore;

import playn.core.Game;
import playn.core.PlayN;

/**
 * Wraps lightweight {@link Game.Default} in order to proxy <code>init()</code>
 * and <code>tick(int)</code> calls to the active game, falling back to a
 * no-op game when none is set.
 */
public class ProxyGame extends Game.Default {

    /**
     * No-op game used so init and tick always have a target before a game is active.
     */
    private final Game defaultGame;
    private GameCore activeGame;

    private boolean isRunning;

    public ProxyGame(int updateRate) {
        super(updateRate);
        defaultGame = new Game() {

            @Override
            public void init() {
            }

            @Override
            public void tick(int i) {
            }
        };
    }

    /**
     * A second call throws; the flag is set only after PlayN.run returns.
     */
    public void run() {
        if (isRunning) {
            throw new IllegalStateException("IOSGameProxy is already running, can't start it once again.");
        }
        PlayN.run(this);
        isRunning = true;
    }

    /**
     * The game that init and tick go to; null goes back to the no-op game.
     */
    public void setActiveGame(GameCore activeGame) {
        this.activeGame = activeGame;
    }

    /**
     * Checked on every call, so a newly set game takes effect on the next tick.
     */
    private Game proxiedGame() {
        Game proxiedGame = activeGame;
        if (proxiedGame == null) {
            proxiedGame = defaultGame;
        }
        return proxiedGame;
    }

    @Override
    public void init() {
        proxiedGame().init();
    }

    @Override
    public void tick(int i) {
        proxiedGame().tick(i);
    }
}
