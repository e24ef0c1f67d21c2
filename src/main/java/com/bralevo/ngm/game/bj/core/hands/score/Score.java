/*
 * Keeps a running blackjack total for one hand, counting aces at their high value until that would
 * pass 21. add is called once per card; moreScore, lessScore, format, isBust and isCanSplit all
 * read this same state, and reset clears it for the next round.
 */
package com.bralevo.ngm.game.bj.core.hands.score;

import com.bralevo.ngm.game.common.table.ui.widget.Card.Rank;

import java.util.ArrayList;
import java.util.List;

public class Score {
	
	private int score = 0;
	private int aces = 0;
	private List<Rank> ranks = new ArrayList<Rank>();
	
	public Score() {
	}
	
	public void add(Rank rank) {
		ranks.add(rank);
		score += getRankScore(rank);
		if (rank == Rank.A) {
			aces += 1;
		}
		// Demotes high aces one at a time while over 21: a total of 25 with one high ace becomes
		// 15, with the ace count at 0.
		while((score > 21) && (aces > 0)) {
			score -= 10;
			aces -= 1;
		}
	}
	
	public int moreScore() {
		return score;
	}
	
	public int lessScore() {
		int moreScore = moreScore();
		// A soft total other than 21 also has a reading with its high ace counted low, which is
		// why format can show two numbers as min/max.
		return aces != 0 && moreScore != 21 ? moreScore - 10 : moreScore;
	}
	
	public boolean isBust() {
		return lessScore() > 21;
	}
	
	public void reset() {
		score = 0;
		aces = 0;
		ranks.clear();
	}
	
	public List<Rank> getRanks() {
		return ranks;
	}
	
	public String format() {
		int min = lessScore();
		int max = moreScore();
		return min == max ? String.valueOf(max) : (min + "/" + max);
	}
	
	public boolean isCanSplit() {
		return ranks.size() == 2 && (getRankScore(ranks.get(0)) == getRankScore(ranks.get(1)));
	}
	
	public static int getRankScore(Rank rank) {
		int index = rank.ordinal();
		return index < Rank.TEN.ordinal() ? (index + 2) : (index < Rank.A.ordinal() ? (Rank.TEN.ordinal() + 2) : (Rank.TEN.ordinal() + 3));
	}

}
