/*
 * A synchronous request for the current leaderboards across several gaming contexts. It carries
 * currency and language codes, status and registration-status filters, sort options and a field
 * whitelist. Every field is public and defaults to null, so an unset filter reads back as null
 * rather than as an empty collection. Setters store the given reference, not a copy, and return
 * this for chaining, so later changes to a passed set or list show through the getters.
 * getResponse and getErrorResponse supply new empty payload objects of the types the interface is
 * parameterized with.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardListActualForGamesRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualForGamesError;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualForGamesInfo;

import java.util.List;
import java.util.Set;

public class LEADERBOARD_ListActualForGamesRequest extends SynchronousRequestMessage
        implements ILeaderboardGetPlayerLeaderboardListActualForGamesRequest<LeaderboardListActualForGamesInfo, LeaderboardListActualForGamesError> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListActualForGamesRequest.id;

    /**
     * Public fields can be written directly, bypassing the chained setters, and nothing in this
     * class validates them.
     */
    public String currencyCode;
	public String languageCode;
	public List<String> filterByStatus;
	public List<String> filterByRegistrationStatus;
	/**
	 * Held as a Set, so the request itself imposes no order among sort options; any precedence
	 * depends on the Set implementation passed in.
	 */
	public Set<SortOption> sortOptions;
	public Set<String> fieldsWhitelist;
	/**
	 * Plural counterpart of the single gamingContext in the ListActual request, so one request can
	 * cover several contexts.
	 */
	public Set<LeaderboardGamingContext> gamingContexts;

    public LEADERBOARD_ListActualForGamesRequest() {
        super(ID);
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    public LEADERBOARD_ListActualForGamesRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    @Override
	public Set<String> getFieldsWhitelist() {
		return this.fieldsWhitelist;
	}
	
	public LEADERBOARD_ListActualForGamesRequest setFieldsWhitelist(Set<String> fieldsWhitelist) {
		this.fieldsWhitelist = fieldsWhitelist;
		return this;
	}

	@Override
	public List<String> getFilterByRegistrationStatus() {
		return filterByRegistrationStatus;
	}

	public LEADERBOARD_ListActualForGamesRequest setFilterByRegistrationStatus(List<String> filterByRegistrationStatus) {
		this.filterByRegistrationStatus = filterByRegistrationStatus;
		return this;
	}

	@Override
	public List<String> getFilterByStatus() {
		return filterByStatus;
	}
	
	public LEADERBOARD_ListActualForGamesRequest setFilterByStatus(List<String> filterByStatus) {
		this.filterByStatus = filterByStatus;
		return this;
	}

	@Override
	public Set<LeaderboardGamingContext> getGamingContexts() {
		return gamingContexts;
	}
	
	public LEADERBOARD_ListActualForGamesRequest setGamingContexts(Set<LeaderboardGamingContext> gamingContexts) {
		this.gamingContexts = gamingContexts;
		return this;
	}

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    public LEADERBOARD_ListActualForGamesRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    @Override
    public Set<SortOption> getSortOptions() {
        return this.sortOptions;
    }
    
    public LEADERBOARD_ListActualForGamesRequest setSortOptions(Set<SortOption> sortOptions) {
    	this.sortOptions = sortOptions;
    	return this;
    }
    
    /**
     * Returns a fresh error object per call.
     */
    @Override
    public LeaderboardListActualForGamesError getErrorResponse() {
        return new LeaderboardListActualForGamesError();
    }

    @Override
    public LeaderboardListActualForGamesInfo getResponse() {
        return new LeaderboardListActualForGamesInfo();
    }
}
