/*
 * Decides a player hand against the dealer as 1 (player wins), -1 (dealer wins) or 0 (push),
 * checking busts first, then blackjacks, then a player charlie, then totals.
 */
package com.bralevo.ngm.game.bj.core.hands.score;

import com.bralevo.ngm.game.bj.core.hands.Hand;

public class ScoreComparator {
	
	private ScoreComparator() {
	}
	
	public static int compare(Hand player, Hand dealer) {
		int score = 0;
		Integer bust = compareBoolean(dealer.getScore().isBust(), player.getScore().isBust());
		if (bust != null) {
			score = bust;
		} else {
			Integer bj = compareBoolean(player.isBlackjack(), dealer.isBlackjack());
			if (bj != null) {
				score = bj;
			} else if (player.isCharlie()) {
				score = 1;
			} else {
				score = compareInt(player.getScore().moreScore(), dealer.getScore().moreScore());
			}
		}
		return score;
	}
	
	private static Integer compareBoolean(boolean first, boolean second) {
		// Null when neither flag is set, so the caller falls through to its next rule; only first
		// set gives 1, only second gives -1.
		return first || second ? (first == second ? 0 : (first ? 1 : -1)) : null;
	}
	
	public static int compareInt(int first, int second) {
		return first < second ? -1 : first == second ? 0 : 1;
	}

}
