package com.bralevo.ngm.games.common.core.marvel;

import com.bralevo.casino.common.types.game.response.MarvelJackpotGameInfo;
import com.bralevo.ngm.games.common.core.model.state.GameMode;

import java.util.Map;

/**
 * The Marvel jackpot bonus round as a mode of the game: the server's jackpot win and the jackpot
 * amounts when it was won.
 */
public class MarvelData extends GameMode {

    private MarvelJackpotGameInfo gameInfo;
    private Map<MarvelJackpotType, Long> jackpots;

    public MarvelJackpotGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(MarvelJackpotGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public Map<MarvelJackpotType, Long> getJackpots() {
        return jackpots;
    }

    public void setJackpots(Map<MarvelJackpotType, Long> jackpots) {
        this.jackpots = jackpots;
    }
}
