/*
 * Declares two gateway wallet calls as methods that return void, so no result comes back through a
 * return value. On each method, @RequestPOJO names the request message class, and each
 * @BindToMethod names the setter of that class its argument is tied to. @ResolverTypes lists a
 * request, a success response and an error response class for each call. A new call needs all
 * three classes listed there, and setter names that match exactly, because they are plain strings
 * the compiler cannot check.
 */
package com.bralevo.ums.client.wallet.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsRequest;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsErrorResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsRequest;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsResponse;

import java.util.List;

/**
 * The UMS wallet calls of the gateway: the player's transaction totals over a period and lifetime
 * statistics. A null umid or error level is left to the connector and the server.
 */
@ResolverTypes(messages = {
        UMSGW_GetTransactionTotalAmountsRequest.class, UMSGW_GetTransactionTotalAmountsResponse.class,
        UMSGW_GetTransactionTotalAmountsErrorResponse.class,
        UMSGW_GetPlayerLifetimeStatisticsRequest.class, UMSGW_GetPlayerLifetimeStatisticsResponse.class,
        UMSGW_GetPlayerLifetimeStatisticsErrorResponse.class
})
public interface IWalletService extends IService {

    // startDate and endDate are plain Strings, so neither their format nor that start comes before
    // end is checked here; each argument goes only to the setter named beside it.
    @RequestPOJO(UMSGW_GetTransactionTotalAmountsRequest.class)
    void getTransactionTotalAmounts(@BindToMethod("setUmid") Long umid,
                                    @BindToMethod("setErrorLevel") Integer errorLevel,
                                    @BindToMethod("setStartDate") String startDate,
                                    @BindToMethod("setEndDate") String endDate,
                                    @BindToMethod("setProduct") String product);

    // The whole statisticsTypes list goes to setStatisticsTypes, so the caller picks which
    // statistics are asked for; an empty or null list is not rejected here.
    @RequestPOJO(UMSGW_GetPlayerLifetimeStatisticsRequest.class)
    void getPlayerLifetimeStatistics(@BindToMethod("setUmid") Long umid,
                                     @BindToMethod("setErrorLevel") Integer errorLevel,
                                     @BindToMethod("setStatisticsTypes") List<String> statisticsTypes,
                                     @BindToMethod("setCurrencyCode") String currencyCode,
                                     @BindToMethod("setProduct") String product);
}
