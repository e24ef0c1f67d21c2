package com.bralevo.ngm.game.common.core.net;

import com.bralevo.casino.common.types.game.response.MarvelJackpotGameInfo;
import com.bralevo.casino.gateway.game.messages.ChatRequest;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotGameNotification;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.core.GameConfiguration;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Offline answers of a casino-server game: the base of each game's own offline table; game
 * configurators add their round messages. A chat line is taken as the cheat code of the next
 * round (the test servers read "test ..." lines as cheats).
 */
public class CasinoOfflineConfigurator implements IOfflineConfigurator {

    protected final GameConfiguration config;
    protected final Random random = new Random();
    private String cheatCode;

    public CasinoOfflineConfigurator(GameConfiguration config) {
        this.config = config;
    }

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(ChatRequest.class, new OfflineServer.ResponseCreator<ChatRequest, ResponseMessage>() {
            @Override
            public List<ResponseMessage> createResponse(ChatRequest request) {
                setCheatCode(request.getChatMessage());
                return Collections.emptyList();
            }
        });
        return offlineServer;
    }

    public String getCheatCode() {
        return cheatCode;
    }

    public void setCheatCode(String cheatCode) {
        this.cheatCode = cheatCode;
    }

    /** A jackpot win notification as the server sends it when a round hits the jackpot. */
    protected ResponseMessage getJackpotNotification() {
        MarvelJackpotGameInfo info = new MarvelJackpotGameInfo();
        info.winningLevel = 1;
        info.totalWin = 0L;
        info.startTime = System.currentTimeMillis();
        return new MarvelJackpotGameNotification(info);
    }
}
