package com.bralevo.casino.client.game.proxy.api.platform;

import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeErrorResponse;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSubscribeRequest;
import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeRequest;
import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeResponse;
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesErrorResponse;
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesRequest;
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesResponse;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogNotification;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSubmitRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerGameSuitInfoRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerGameSuitInfoResponse;
import com.bralevo.casino.gateway.game.messages.common.PlayerToasterDialogNotification;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;

/**
 * The casino platform service of the gateway: the server time in the licensee's time zone, the
 * game suite (tokens and pending features) and the answers to the server's player dialogs.
 */
@ResolverTypes(messages = {
        ConvertedServerTimeRequest.class, ConvertedServerTimeResponse.class, ConvertedServerTimeErrorResponse.class,
        GameSuitePendingFeaturesRequest.class, GameSuitePendingFeaturesResponse.class, GameSuitePendingFeaturesErrorResponse.class,
        PlayerGameSuitInfoRequest.class, PlayerGameSuitInfoResponse.class,
        PlayerDialogSubmitRequest.class, PlayerDialogNotification.class, PlayerToasterDialogNotification.class,
        PlayerDialogSubscribeRequest.class
})
public interface IGameService extends IService {

    /** The server time formatted by dateFormat in the time zone timezoneId. */
    @RequestPOJO(ConvertedServerTimeRequest.class)
    void convertedServerTime(@BindToMethod("setDateFormat") String dateFormat,
                             @BindToMethod("setTimezoneId") String timezoneId);

    @RequestPOJO(GameSuitePendingFeaturesRequest.class)
    void gameSuitePendingFeatures();

    @RequestPOJO(PlayerGameSuitInfoRequest.class)
    void playerGameSuitInfo();

    /** The player's answer to a dialog, as the JSON of its id and input. */
    @RequestPOJO(PlayerDialogSubmitRequest.class)
    void dialogSubmit(@BindToMethod("setSubmitInfoJson") String submitInfoJson);

    /** Subscribes the player to the dialog types named in the request JSON. */
    @RequestPOJO(PlayerDialogSubscribeRequest.class)
    void playerDialogSubscribe(@BindToMethod("setWindowId") String windowId,
                               @BindToMethod("setCorrelationId") String correlationId,
                               @BindToMethod("setPlayerDialogSubscribeRequestJSON") String playerDialogSubscribeRequestJSON);
}
