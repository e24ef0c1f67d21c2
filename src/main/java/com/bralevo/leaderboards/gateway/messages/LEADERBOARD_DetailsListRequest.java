/*
 * Synchronous request for the details of several leaderboards at once. It carries a list of
 * leaderboard ids plus options for currency, language, network, a field whitelist and a top
 * competitors count. The constructor tags each message with the shared ID from
 * MessagesEnumLeaderboards, and the getters fulfil
 * ILeaderboardGetPlayerLeaderboardDetailsListRequest. getResponse and getErrorResponse hand out
 * fresh LeaderboardDetailsListInfo and LeaderboardDetailsListError objects, which are the success
 * and error types named in its generic parameters.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardDetailsListRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsListError;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsListInfo;

import java.util.List;
import java.util.Set;

/**
 * Request to get details about list of leaderboard
 */
public class LEADERBOARD_DetailsListRequest extends SynchronousRequestMessage implements
          ILeaderboardGetPlayerLeaderboardDetailsListRequest<LeaderboardDetailsListInfo, LeaderboardDetailsListError> {

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * The message Id
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsListRequest.id;

    /*
     * Currency Code
     */
    public String currencyCode;

    /*
     * Fields Whitelist
     */
    public Set<String> fieldsWhitelist;

    /*
     * Language Code
     */
    public String languageCode;

    /*
     * Leaderboard Ids
     */
    public List<Long> leaderboardIds;

    /*
     * Network Id
     */
    public String networkId;

    /*
     * top competitors count
     */
    public Integer topCompetitorsCount;


    public LEADERBOARD_DetailsListRequest() {
        // Passing the static ID gives every instance the same message ID, which marks it as a
        // details list request.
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
    public List<Long> getLeaderboardIds() {
        // Returns the stored list itself, not a copy, so changes the caller makes after setting it
        // show through here.
        return leaderboardIds;
    }

    @Override
    public String getNetworkId() {
        return networkId;
    }
    
    @Override
    public Integer getTopCompetitorsCount() {
        // Null means no count was set; the value is passed through without any range check.
        return topCompetitorsCount;
    }

    public LEADERBOARD_DetailsListRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;

    }

    public LEADERBOARD_DetailsListRequest setFieldsWhitelist(Set<String> fieldsWhitelist) {
        this.fieldsWhitelist = fieldsWhitelist;
        return this;
    }

    public LEADERBOARD_DetailsListRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;

    }

    /**
     * The ids are not checked: a null, empty or repeated list is stored exactly as given.
     */
    public LEADERBOARD_DetailsListRequest setLeaderboardIds(List<Long> leaderboardIds) {
        this.leaderboardIds = leaderboardIds;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit in the middle of a setter chain
     * and must be called as its own statement.
     */
    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }
    
    public LEADERBOARD_DetailsListRequest setTopCompetitorsCount(Integer topCompetitorsCount) {
        this.topCompetitorsCount = topCompetitorsCount;
        return this;
    }

    @Override
    public LeaderboardDetailsListError getErrorResponse() {
        // Each call builds a new error object, so two requests never share one error response.
        return new LeaderboardDetailsListError();
    }

    @Override
    public LeaderboardDetailsListInfo getResponse() {
        // The returned response has a null leaderboards map until the handler fills it.
        return new LeaderboardDetailsListInfo();
    }


}
