/*
 * Declares the single leaderboard-details call, whose arguments are passed by setter name into one
 * request. The answers registered for it are LEADERBOARD_DetailsResponse and
 * LEADERBOARD_DetailsErrorResponse.
 */
package com.bralevo.casino.client.game.leaderboards.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_DetailsErrorResponse;
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_DetailsRequest;
import com.bralevo.leaderboards.gateway.messages.LEADERBOARD_DetailsResponse;

import java.util.Set;

/**
 * The leaderboards service of the gateway. A details call fills one LEADERBOARD_DetailsRequest;
 * a null argument leaves its field unset (the umid is then given by the connector).
 */
@ResolverTypes(messages = {
        LEADERBOARD_DetailsRequest.class,
        LEADERBOARD_DetailsResponse.class,
        LEADERBOARD_DetailsErrorResponse.class
})
public interface ILeaderboardsService extends IService {

    // Every parameter is a reference type, so each one can be null, for example
    // topCompetitorsCount as null rather than 0. fieldsWhitelist is a Set, so a field name given
    // twice is sent once.
    @RequestPOJO(LEADERBOARD_DetailsRequest.class)
    void details(@BindToMethod("setUmid") Long umid,
                 @BindToMethod("setCurrencyCode") String currencyCode,
                 @BindToMethod("setFieldsWhitelist") Set<String> fieldsWhitelist,
                 @BindToMethod("setLanguageCode") String languageCode,
                 @BindToMethod("setLeaderboardId") Long leaderboardId,
                 @BindToMethod("setNetworkId") String networkId,
                 @BindToMethod("setTopCompetitorsCount") Integer topCompetitorsCount);
}
