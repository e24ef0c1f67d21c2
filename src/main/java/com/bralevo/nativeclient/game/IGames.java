/*
 * Declares the contract for building playn Game instances from either login data or a GameClient,
 * plus messengers and a GameID. It also holds the names that the jar loader uses to place
 * games.jar in app storage. Each GameID constant pairs a game with the fully qualified name of its
 * game class.
 */
package com.bralevo.nativeclient.game;

import com.bralevo.game.CoreEssentials;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ngm.uicore.platform.GameClient;

import java.util.List;
import java.util.Map;

import playn.core.Game;

public interface IGames {

    /**
     * Only OUTPUT_DIR_NAME and FILENAME_JAR are read by GameInrefacesLoader, which joins them into
     * the storage path of the copied jar.
     */
    public static final String CACHED_DIR_NAME = "outdex";

    public static final String OUTPUT_DIR_NAME = "dex";

    public static final String PATH_TO_GAMES_JAR = "assets";

    public static final String FILENAME_JAR = "games.jar";

    public static final String CLASSNAME = "com.bralevo.nativeclient.game.Games";

    /**
     * Has the same messenger and game-id parameters as the GameClient overload below, but builds
     * from core essentials and a map of login parameter lists.
     */
    Game getGame(CoreEssentials coreEssentials, Map<String,List<String>> loginParams, IMessenger<String> messenger,
            IRemoteMessenger<String>  remoteMessenger, GameID gameId);

    Game getGame(GameClient client, IMessenger<String> messenger,
                 IRemoteMessenger<String>  remoteMessenger, GameID gameId);

    void destroyGreatBlueBonusService();

    Class getGameServiceClass(GameID gameId);

    enum GameID {

        DESERT_TREASURE("com.bralevo.ngm.android.dt.DesertTreasureGame"),
        GREAT_BLUE("com.bralevo.ngm.android.bib.GreatBlueGame"),
        IRONMAN2("com.bralevo.ngm.android.ir2.Ironman2Game"),
        IRONMAN3("com.bralevo.ngm.android.irmn3.Ironman3Game"),
        HULK("com.bralevo.ngm.android.hlk2.HulkGame"),
        CASHBACK("com.bralevo.ngm.android.mrcb.CashbackGame"),
        BLACKJACK("com.bralevo.ngm.android.bj.BlackjackGame"),
        ROULETTE("com.bralevo.ngm.android.mobro.RouletteGame"),
        BACCARAT("com.bralevo.ngm.android.ba.BaccaratGame"),
        EVERYBODYSJACKPOT("com.bralevo.ngm.android.evj.EverybodysJackpotGame"),
        SOPRANOS("com.bralevo.ngm.android.sp.SopranosGame"),
        STREAK_OF_LUCK("com.bralevo.ngm.android.sol.StreakofLuckGame");

        private String gameClass;

        /**
         * Leaves gameClass null; none of the listed constants use this constructor.
         */
        GameID() {
        }

        GameID(String gameClass) {
            this.gameClass = gameClass;
        }

        /**
         * Returns the fully qualified class name given to the constant.
         */
        public String getGameClass() {
            return gameClass;
        }
    }


}
