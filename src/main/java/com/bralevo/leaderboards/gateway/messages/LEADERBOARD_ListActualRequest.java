/*
 * A synchronous request for the current leaderboards within a single gaming context. Results are
 * filtered by status and registration status, ordered by a set of sort options, and given currency
 * and language codes. Fields are public and start as null. The success and error payload factories
 * return new empty objects on each call.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardListActualRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualError;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualInfo;

import java.util.List;
import java.util.Set;

public class LEADERBOARD_ListActualRequest extends SynchronousRequestMessage
        implements ILeaderboardGetPlayerLeaderboardListActualRequest<LeaderboardListActualInfo, LeaderboardListActualError> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListActualRequest.id;

    /**
     * Unlike the ListActualForGames request, this one carries no field whitelist.
     */
    public String currencyCode;
	public String languageCode;
	public List<String> filterByStatus;
	public List<String> filterByRegistrationStatus;
	/**
	 * Holds one context only; the ListActualForGames request holds a set of them instead.
	 */
	public LeaderboardGamingContext gamingContext;
	public Set<SortOption> sortOptions;

	
    public LEADERBOARD_ListActualRequest() {
        super(ID);
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    public LEADERBOARD_ListActualRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

	@Override
	public List<String> getFilterByRegistrationStatus() {
		return filterByRegistrationStatus;
	}

	public LEADERBOARD_ListActualRequest setFilterByRegistrationStatus(List<String> filterByRegistrationStatus) {
		this.filterByRegistrationStatus = filterByRegistrationStatus;
		return this;
	}

	@Override
	public List<String> getFilterByStatus() {
		return filterByStatus;
	}

	public LEADERBOARD_ListActualRequest setFilterByStatus(List<String> filterByStatus) {
		this.filterByStatus = filterByStatus;
		return this;
	}

	@Override
    public LeaderboardGamingContext getGamingContext() {
        return gamingContext;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be followed by another call in a
     * chain such as new LEADERBOARD_ListActualRequest().setCurrencyCode(c).setLanguageCode(l), and
     * must be its own statement or the last call.
     */
    public void setGamingContext(LeaderboardGamingContext gamingContext) {
        this.gamingContext = gamingContext;
    }
    
    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    public LEADERBOARD_ListActualRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    @Override
    public Set<SortOption> getSortOptions() {
        return this.sortOptions;
    }
    
    /**
     * Stores the caller's set by reference, so later edits to it are visible through
     * getSortOptions.
     */
    public LEADERBOARD_ListActualRequest setSortOptions(Set<SortOption> sortOptions) {
    	this.sortOptions = sortOptions;
    	return this;
    }
    
    @Override
    public LeaderboardListActualError getErrorResponse() {
        return new LeaderboardListActualError();
    }

    @Override
    public LeaderboardListActualInfo getResponse() {
        return new LeaderboardListActualInfo();
    }
}
