/*
 * A synchronous request for past leaderboards, paged by startFrom and count and narrowed by an
 * end-time filter held as a String. It is ordered by a set of sort options and localized by
 * currency and language codes. Fields are public and null until set, and setters return this so a
 * request can be built in one chain. No paging bounds are checked here: null, zero or negative
 * startFrom and count pass through unchanged to whatever reads the getters.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetPlayerLeaderboardListHistoricalRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardListHistoricalError;
import com.bralevo.leaderboards.common.types.response.LeaderboardListHistoricalInfo;

import java.util.Set;

public class LEADERBOARD_ListHistoricalRequest extends SynchronousRequestMessage
        implements ILeaderboardGetPlayerLeaderboardListHistoricalRequest<LeaderboardListHistoricalInfo, LeaderboardListHistoricalError> {

    
	public static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListHistoricalRequest.id;

	/**
	 * Boxed Integer, so an unset offset reads back as null rather than 0.
	 */
	public Integer startFrom;
	public Integer count;
	public String currencyCode;
	public String languageCode;
	/**
	 * Kept as raw text; no parsing or format check happens in this class.
	 */
	public String filterByEndTime;
	public Set<SortOption> sortOptions;

    public LEADERBOARD_ListHistoricalRequest() {
        super(ID);
    }

	@Override
	public Integer getStartFrom() {
		return startFrom;
	}

	/**
	 * Returns this, so new LEADERBOARD_ListHistoricalRequest().setStartFrom(0).setCount(10) sets
	 * both paging fields in one expression.
	 */
	public LEADERBOARD_ListHistoricalRequest setStartFrom(Integer startFrom) {
		this.startFrom = startFrom;
		return this;
	}

	@Override
	public Integer getCount() {
		return count;
	}

	public LEADERBOARD_ListHistoricalRequest setCount(Integer count) {
		this.count = count;
		return this;
	}

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    public LEADERBOARD_ListHistoricalRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    public LEADERBOARD_ListHistoricalRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

	@Override
	public String getFilterByEndTime() {
		return filterByEndTime;
	}

	public LEADERBOARD_ListHistoricalRequest setFilterByEndTime(String filterByEndTime) {
		this.filterByEndTime = filterByEndTime;
		return this;
	}

    @Override
    public Set<SortOption> getSortOptions() {
        return this.sortOptions;
    }
    
    public LEADERBOARD_ListHistoricalRequest setSortOptions(Set<SortOption> sortOptions) {
    	this.sortOptions = sortOptions;
    	return this;
    }
    
    /**
     * Returns a new empty error payload on each call.
     */
    @Override
    public LeaderboardListHistoricalError getErrorResponse() {
        return new LeaderboardListHistoricalError();
    }

    @Override
    public LeaderboardListHistoricalInfo getResponse() {
        return new LeaderboardListHistoricalInfo();
    }
}
