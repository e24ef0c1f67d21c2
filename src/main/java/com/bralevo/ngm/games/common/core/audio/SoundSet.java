package com.bralevo.ngm.games.common.core.audio;

/**
 * Sounds of the core-2 game features (the jackpots), by their id in the project's audio config.
 * A sound the config does not have plays nothing.
 */
public enum SoundSet implements ConfigSound {
    MarvelLoadingScreen("marvel_loading_screen"),
    AoGAmbient("aog_ambient"),
    AoGWinBell("aog_win_bell"),
    AoGCoinFly("aog_coin_fly");

    private final String id;

    SoundSet(String id) {
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }
}
