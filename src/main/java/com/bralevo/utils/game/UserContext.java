/*
 * Holds per-user state. Balance, login data and game data are created on construction, while the
 * money formatter and game mode stay null until their setters run.
 */
package com.bralevo.utils.game;

import com.bralevo.utils.game.model.GameData;
import com.bralevo.utils.game.model.LoginData;
import com.bralevo.utils.game.model.balance.Balance;
import com.bralevo.utils.i18n.MoneyFormatter;

@Deprecated
public class UserContext {

    /**
     * The getters return these same instances and there are no setters for them, so callers change
     * the context's state by modifying these objects, not by replacing them.
     */
    public UserContext() {
        balance = new Balance();
        loginData = new LoginData();
        gameData = new GameData();
    }

    protected Balance balance;
    protected LoginData loginData;
    protected GameData gameData;
    protected MoneyFormatter moneyFormatter;
    protected GameMode gameMode;

    public MoneyFormatter getMoneyFormatter() {
        return moneyFormatter;
    }

    public void setMoneyFormatter(MoneyFormatter moneyFormatter) {
        this.moneyFormatter = moneyFormatter;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public Balance getBalance() {
        return balance;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public GameData getGameData() {
        return gameData;
    }

    /**
     * There are four modes, and gameMode holds none of them until setGameMode is called.
     */
    @Deprecated
    public enum GameMode {

        /**
         * Real mode
         */
        REAL,
        /**
         * For-fun mode
         */
        FOR_FUN,
        /**
         * Demo mode
         */
        DEMO,
        /**
         * Game bonus
         */
        GAME_BONUS;
    }

}
