/*
 * Returns roulette client data: favorite bets as a list of strings and a single statistics string.
 * When its field is null, the favorite-bets getter creates an empty list and stores it. It
 * therefore never returns null, and additions made through it are kept. statistics has no such
 * default. toString prints statistics before favoriteBets and then the superclass text.
 */
package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.ArrayList;
import java.util.List;

public class RouletteReadClientParamInfo extends AbstractCasinoGameInfo {

	public List<String> favoriteBets;
	public String statistics;

	public RouletteReadClientParamInfo() {
		super();
	}

	public List<String> getFavoriteBets() {
		if (favoriteBets == null) {
			favoriteBets = new ArrayList<String>();
		}
		return favoriteBets;
	}

	public String getStatistics() {
		return statistics;
	}

	public void setFavoriteBets(List<String> favoriteBets) {
		this.favoriteBets = favoriteBets;
	}

	public void setStatistics(String statistics) {
		this.statistics = statistics;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RouletteReadClientParamInfo {");
		builder.append("statistics=" + statistics + ", ");
		builder.append("favoriteBets=" + favoriteBets + ", ");
		builder.append(super.toString());
		builder.append("}");
		return builder.toString();
	}

}
