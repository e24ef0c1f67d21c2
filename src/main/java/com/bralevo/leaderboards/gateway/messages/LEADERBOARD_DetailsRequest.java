/*
 * Synchronous request for the details of one leaderboard, chosen by a boxed leaderboard id, with
 * options for currency, language, network, a field whitelist and a top competitors count. The
 * constructor tags it with the message ID from MessagesEnumLeaderboards, and the getters fulfil
 * ILeaderboardGetPlayerLeaderboardDetailsRequest. getResponse and getErrorResponse create new
 * LeaderboardDetailsInfo and LeaderboardDetailsError objects, which are the reply types bound in
 * its generic parameters.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardDetailsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsInfo;

import java.util.Set;

/**
 * Request for details of a leaderboard.
 */
public class LEADERBOARD_DetailsRequest extends SynchronousRequestMessage implements ILeaderboardGetPlayerLeaderboardDetailsRequest<LeaderboardDetailsInfo, LeaderboardDetailsError> {

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * The message Id
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsRequest.id;

    /*
     * Currency code
     */
    public String currencyCode;

    /*
     * Fields Whitelist
     */
    public Set<String> fieldsWhitelist;

    /*
     * Language code
     */
    public String languageCode;

    /*
     * Id of leaderboard
     */
    public Long leaderboardId;

    /*
     * Network ID
     */
    public String networkId;

    /*
     * top competitors count
     */
    public Integer topCompetitorsCount;


    public LEADERBOARD_DetailsRequest() {
        // Every instance carries the same static ID, which identifies it as a single details
        // request.
        super(ID);
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public Set<String> getFieldsWhitelist() {
        return fieldsWhitelist;
    }

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public Long getLeaderboardId() {
        // The id is a Long, so it is null when never set, and unboxing it to a primitive long
        // would throw a NullPointerException.
        return leaderboardId;
    }

    @Override
    public String getNetworkId() {
        return networkId;
    }
    
    @Override
    public Integer getTopCompetitorsCount() {
        // Null stands for no requested count; no range check is done here.
        return topCompetitorsCount;
    }

    public LEADERBOARD_DetailsRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;

    }

    public LEADERBOARD_DetailsRequest setFieldsWhitelist(Set<String> fieldsWhitelist) {
        this.fieldsWhitelist = fieldsWhitelist;
        return this;
    }

    public LEADERBOARD_DetailsRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;

    }

    /**
     * Stores the id unchecked, so null or any numeric value is accepted.
     */
    public LEADERBOARD_DetailsRequest setLeaderboardId(Long leaderboardId) {
        this.leaderboardId = leaderboardId;
        return this;
    }

    /**
     * This setter returns void, unlike its siblings, so it cannot be chained and must be called as
     * a separate statement.
     */
    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }
    
    public LEADERBOARD_DetailsRequest setTopCompetitorsCount(Integer topCompetitorsCount) {
        this.topCompetitorsCount = topCompetitorsCount;
        return this;
    }

    @Override
    public LeaderboardDetailsError getErrorResponse() {
        // Each call creates a separate error object, so concurrent requests do not share error
        // state.
        return new LeaderboardDetailsError();
    }

    @Override
    public LeaderboardDetailsInfo getResponse() {
        // The new response holds null details until the handler sets them.
        return new LeaderboardDetailsInfo();
    }


}
