package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardSummary;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class LeaderboardSubscribeSummaryNotificationsInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

	/*
	 * serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * List of subscribed leaderboards
	 */
	public List<PlayerLeaderboardSummary>	leaderboards;

	/**
	 * Constructor.
	 *
	 */
	public LeaderboardSubscribeSummaryNotificationsInfo() {
		// The subscribed list starts as null. No empty list is created here.
		super();
	}

	/**
	 * @return the list of subscribed leaderboards
	 */
	public List<PlayerLeaderboardSummary> getLeaderboards() {
		// Null rather than empty if setLeaderboards was never called.
		return leaderboards;
	}

	/**
	 * Set {@link LeaderboardSubscribeSummaryNotificationsInfo#leaderboards}
	 * 
	 * @param leaderboards List of subscribed leaderboards
	 * 
	 * @return {@link LeaderboardSubscribeSummaryNotificationsInfo}
	 */

	public LeaderboardSubscribeSummaryNotificationsInfo setLeaderboards(List<PlayerLeaderboardSummary> leaderboards) {
		// Keeps the caller's list rather than a copy, so later changes to it show through this
		// response.
		this.leaderboards = leaderboards;
		return this;
	}

}
