package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

import java.util.List;

/**
 * Запрос на старт сессии окна
 */
public interface IStartWindowSession extends IUMSRequest {

    /**
     * Идентификатор сессии окна
     */
    public String getWindowSessionId();

    public String getName();

    /**
     * Тип игры для которой запрашивается сессия
     */
    public String getGameType();

    /**
     * @return the subscriptionRequestedPlayerData
     */
    public List<Integer> getSubscriptionRequestedPlayerData();

    /**
     * Subscription lists use String entries, while requested player data uses Integer codes. How
     * null or empty lists are handled is left to implementations.
     */
    public List<String> getSubscriptionBalanceTypes();

    public List<String> getSubscriptionActionTypes();

    public List<String> getSubscriptionBonusEvents();

}
