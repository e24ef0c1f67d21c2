package com.bralevo.casino.client.game.proxy.api.slotgames;

import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeErrorResponse;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeRequest;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinErrorResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.StartBonusGameErrorResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.StartBonusGameRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.StartBonusGameResponse;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;

import java.util.List;

/**
 * The slot games service of the gateway: a spin of the reels, the start of a bonus game and the
 * coin size of the free spins bonus.
 */
@ResolverTypes(messages = {
        SpinRequest.class, SpinResponse.class, SpinErrorResponse.class,
        StartBonusGameRequest.class, StartBonusGameResponse.class, StartBonusGameErrorResponse.class,
        FreeSpinsBonusCoinsizeRequest.class, FreeSpinsBonusCoinsizeResponse.class, FreeSpinsBonusCoinsizeErrorResponse.class
})
public interface ISlotgamesService extends IService {

    /**
     * One spin: the total bet, the coins per line and one flag per payline (1 = played).
     */
    @RequestPOJO(SpinRequest.class)
    void spin(@BindToMethod("setWindowId") String windowId,
              @BindToMethod("setSpinType") String spinType,
              @BindToMethod("setBet") long bet,
              @BindToMethod("setNumCoins") int numCoins,
              @BindToMethod("setLines") List<Integer> lines);

    @RequestPOJO(StartBonusGameRequest.class)
    void startBonusGame(@BindToMethod("setWindowId") String windowId);

    @RequestPOJO(FreeSpinsBonusCoinsizeRequest.class)
    void freeSpinsBonusCoinsize();
}
