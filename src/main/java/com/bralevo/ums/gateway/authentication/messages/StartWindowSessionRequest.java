/*
 * Asks to start a window session, naming it by id, name and game type and listing what the window
 * subscribes to: balance types, action types, requested player data, bonus events and player tags.
 * Each field is set by the full constructor or by its setter, and player tags can only be set
 * through the setter. Lists are kept by reference with no copy, so a caller who changes a list
 * after handing it over changes what the request carries.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IStartWindowSession;

import java.util.List;

public class StartWindowSessionRequest extends AbstractUMSRequest implements IStartWindowSession {

    private static final long serialVersionUID = -5774477547107914726L;

    public static final Integer ID = MessagesEnum.UMSStartWindowSessionRequest.getId();
    
    private String windowSessionId;
    private String name;
    private String gameType;
    private List<String> subscriptionBalanceTypes;
    private List<String> subscriptionActionTypes;
    /**
     * Holds Integer codes, whereas the other subscription lists hold strings.
     */
    private List<Integer> subscriptionRequestedPlayerData;
    private List<String> subscriptionBonusEvents;
    private List<String> subscriptionPlayerTags;

    /**
     * Leaves every field null until the setters fill them.
     */
    public StartWindowSessionRequest() {
        super(ID);
    }

    /**
     * The parameters put action types before balance types, the reverse of the field order, so
     * swapping the two List<String> arguments still compiles and mixes up the subscriptions.
     */
    public StartWindowSessionRequest(String windowSessionId, String name, String gameType,
                                     List<String> subscriptionActionTypes,
                                     List<String> subscriptionBalanceTypes,
                                     List<Integer> subscriptionRequestedPlayerData,
                                     List<String> subscriptionBonusEvents) {
        super(ID);
        this.windowSessionId = windowSessionId;
        this.name = name;
        this.gameType = gameType;
        // Assigned by name, so the parameter order does not swap the stored lists.
        this.subscriptionBalanceTypes = subscriptionBalanceTypes;
        this.subscriptionActionTypes = subscriptionActionTypes;
        this.subscriptionRequestedPlayerData = subscriptionRequestedPlayerData;
        this.subscriptionBonusEvents = subscriptionBonusEvents;
    }

    @Override
    public String getWindowSessionId() {
        return windowSessionId;
    }

    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }
    
    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    @Override
    public String getGameType() {
        return gameType;
    }
    
    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public List<String> getSubscriptionBalanceTypes() {
        // Returns the stored list itself, so callers can change the request's subscriptions
        // through it.
        return subscriptionBalanceTypes;
    }

    public void setSubscriptionBalanceTypes(List<String> subscriptionBalanceTypes) {
        this.subscriptionBalanceTypes = subscriptionBalanceTypes;
    }

    @Override
    public List<String> getSubscriptionActionTypes() {
        return subscriptionActionTypes;
    }

    public void setSubscriptionActionTypes(List<String> subscriptionActionTypes) {
        this.subscriptionActionTypes = subscriptionActionTypes;
    }
    
    @Override
    public List<Integer> getSubscriptionRequestedPlayerData() {
        return subscriptionRequestedPlayerData;
    }
    
    public void setSubscriptionRequestedPlayerData(List<Integer> subscriptionRequestedPlayerData) {
        this.subscriptionRequestedPlayerData = subscriptionRequestedPlayerData;
    }

    @Override
    public List<String> getSubscriptionBonusEvents() {
        return subscriptionBonusEvents;
    }

    public void setSubscriptionBonusEvents(List<String> subscriptionBonusEvents) {
        this.subscriptionBonusEvents = subscriptionBonusEvents;
    }

    /** The player tags the window session subscribes to. */
    public List<String> getSubscriptionPlayerTags() {
        return subscriptionPlayerTags;
    }

    public void setSubscriptionPlayerTags(List<String> subscriptionPlayerTags) {
        this.subscriptionPlayerTags = subscriptionPlayerTags;
    }

    @Override
    public String toString() {
        // Player tags are not printed; a null list shows as null and an empty one as [].
        return "StartWindowSessionRequest [windowSessionId=" + windowSessionId + ", name=" + name + ", gameType=" + gameType
                + ", subscriptionBalanceTypes=" + subscriptionBalanceTypes + ", subscriptionActionTypes="
                + subscriptionActionTypes + ", subscriptionRequestedPlayerData=" + subscriptionRequestedPlayerData
                + ", subscriptionBonusEvents=" + subscriptionBonusEvents + "]";
    }
}
