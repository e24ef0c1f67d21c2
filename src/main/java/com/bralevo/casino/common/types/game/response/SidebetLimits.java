/*
 * Sidebet limits response: a minimum and maximum bet for each sidebet kind as separate nullable
 * Long fields, a coin-size list for the progressive bet, and a string-keyed map of LimitsData
 * pairs. Each field is public and also has a getter and setter that read or store it directly,
 * with no validation, defaults or copying. Nothing ties the separate fields to the map entries, so
 * code that fills one and reads the other must keep both in step itself. toString covers every
 * field except the limits map.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared and this silences the warning about it; Java then derives one
 * from the class shape, so adding or removing fields changes it.
 */
@SuppressWarnings("serial")
public class SidebetLimits implements IData {
	/**
	 * For each pair, null means the bound was not set, and nothing here checks that min is at most
	 * max or that either is positive; for example min 500 and max 100 are stored as given.
	 */
	public Long playerMinBet;
	public Long playerMaxBet;
	public Long dealerMinBet;
	public Long dealerMaxBet;
	public Long twentyOnePlusThreeMinBet;
	public Long twentyOnePlusThreeMaxBet;
	public Long busterMinBet;
	public Long busterMaxBet;
    public Long luckyLuckyMinBet;
    public Long luckyLuckyMaxBet;
    public Long top3MinBet;
    public Long top3MaxBet;
    /**
     * The progressive bet has coin sizes instead of a min/max pair; an empty or null list is
     * stored as given.
     */
    public List<Long> progressiveCoinSizes;
    public Long pocketBonusMinBet;
    public Long pocketBonusMaxBet;
    public Long tripsPlusMinBet;
    public Long tripsPlusMaxBet;
    public Long bustBonanzaMinBet;
    public Long bustBonanzaMaxBet;
    public Long freeFortuneMinBet;
    public Long freeFortuneMaxBet;
    public Long perfectPairMinBet;
    public Long perfectPairMaxBet;
	/**
	 * Keyed by String, unlike the enum-keyed RouletteLimits map, so the compiler checks no key
	 * spelling; a key that was never put gives null from get.
	 */
	public Map<String, LimitsData> limits;

	/**
	 * @return the busterMaxBet
	 */
	public Long getBusterMaxBet() {
		return busterMaxBet;
	}

	/**
	 * @return the busterMinBet
	 */
	public Long getBusterMinBet() {
		return busterMinBet;
	}

	/**
	 * @return the dealerMaxBet
	 */
	public Long getDealerMaxBet() {
		return dealerMaxBet;
	}

	/**
	 * @return the dealerMinBet
	 */
	public Long getDealerMinBet() {
		return dealerMinBet;
	}

	/**
	 * @return the limits
	 */
	public Map<String, LimitsData> getLimits() {
		// Returns the stored map itself, not a copy, so edits through it change this object.
		return limits;
	}

	/**
	 * @return the playerMaxBet
	 */
	public Long getPlayerMaxBet() {
		return playerMaxBet;
	}

	/**
	 * @return the playerMinBet
	 */
	public Long getPlayerMinBet() {
		return playerMinBet;
	}

	/**
	 * @return the twentyOnePlusThreeMaxBet
	 */
	public Long getTwentyOnePlusThreeMaxBet() {
		return twentyOnePlusThreeMaxBet;
	}

	/**
	 * @return the twentyOnePlusThreeMinBet
	 */
	public Long getTwentyOnePlusThreeMinBet() {
		return twentyOnePlusThreeMinBet;
	}

    /**
     * @return the luckyLuckyMaxBet
     */
    public Long getLuckyLuckyMaxBet() {
        return luckyLuckyMaxBet;
    }

    /**
     * @return the luckyLuckyMinBet
     */
    public Long getLuckyLuckyMinBet() {
        return luckyLuckyMinBet;
    }

    public Long getTop3MinBet() {
        return top3MinBet;
    }

    public Long getTop3MaxBet() {
        return top3MaxBet;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<Long> getProgressiveCoinSizes() {
        return progressiveCoinSizes;
    }

    /**
     * Like every setter here, stores the value as given, including null or a max below the min.
     */
    public void setTop3MinBet(Long top3MinBet) {
        this.top3MinBet = top3MinBet;
    }

    public void setTop3MaxBet(Long top3MaxBet) {
        this.top3MaxBet = top3MaxBet;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setProgressiveCoinSizes(List<Long> progressiveCoinSizes) {
        this.progressiveCoinSizes = progressiveCoinSizes;
    }

    /**
     * @param busterMaxBet the busterMaxBet to set
     */
	public void setBusterMaxBet(Long busterMaxBet) {
		this.busterMaxBet = busterMaxBet;
	}

	/**
	 * @param busterMinBet the busterMinBet to set
	 */
	public void setBusterMinBet(Long busterMinBet) {
		this.busterMinBet = busterMinBet;
	}

	/**
	 * @param dealerMaxBet the dealerMaxBet to set
	 */
	public void setDealerMaxBet(Long dealerMaxBet) {
		this.dealerMaxBet = dealerMaxBet;
	}

	/**
	 * @param dealerMinBet the dealerMinBet to set
	 */
	public void setDealerMinBet(Long dealerMinBet) {
		this.dealerMinBet = dealerMinBet;
	}

	/**
	 * @param limits the limits to set
	 */
	public void setLimits(Map<String, LimitsData> limits) {
		// Stores the caller's map reference; later edits to that map by the caller change what
		// getLimits returns.
		this.limits = limits;
	}

	/**
	 * @param playerMaxBet the playerMaxBet to set
	 */
	public void setPlayerMaxBet(Long playerMaxBet) {
		this.playerMaxBet = playerMaxBet;
	}

	/**
	 * @param playerMinBet the playerMinBet to set
	 */
	public void setPlayerMinBet(Long playerMinBet) {
		this.playerMinBet = playerMinBet;
	}

	/**
	 * @param twentyOnePlusThreeMaxBet the twentyOnePlusThreeMaxBet to set
	 */
	public void setTwentyOnePlusThreeMaxBet(Long twentyOnePlusThreeMaxBet) {
		this.twentyOnePlusThreeMaxBet = twentyOnePlusThreeMaxBet;
	}

	/**
	 * @param twentyOnePlusThreeMinBet the twentyOnePlusThreeMinBet to set
	 */
	public void setTwentyOnePlusThreeMinBet(Long twentyOnePlusThreeMinBet) {
		this.twentyOnePlusThreeMinBet = twentyOnePlusThreeMinBet;
	}


    /**
     * @param luckyLuckyMaxBet the luckyLuckyMaxBet to set
     */
    public void setLuckyLuckyMaxBet(Long luckyLuckyMaxBet) {
        this.luckyLuckyMaxBet = luckyLuckyMaxBet;
    }

    /**
     * @param luckyLuckyMinBet the luckyLuckyMinBet to set
     */
    public void setLuckyLuckyMinBet(Long luckyLuckyMinBet) {
        this.luckyLuckyMinBet = luckyLuckyMinBet;
    }	


	/**
	 * GWT compiles leave this method out of client code because of this annotation; the text lists
	 * the per-sidebet fields in declaration order.
	 */
	@GwtIncompatible
	@Override
	public String toString() {

		// String concatenation prints a null field as null and a list through its own toString.
		return "SidebetLimits [playerMinBet=" + playerMinBet + ", playerMaxBet=" + playerMaxBet + ", dealerMinBet="
				+ dealerMinBet + ", dealerMaxBet=" + dealerMaxBet + ", twentyOnePlusThreeMinBet="
				+ twentyOnePlusThreeMinBet + ", twentyOnePlusThreeMaxBet=" + twentyOnePlusThreeMaxBet + ", busterMinBet="
				+ busterMinBet + ", busterMaxBet=" + busterMaxBet + ", luckyLuckyMinBet="
				+ luckyLuckyMinBet + ", luckyLuckyMaxBet=" + luckyLuckyMaxBet + ", top3MinBet" 
				+ top3MinBet + ", top3MaxBet="+ top3MaxBet + ", progressiveCoinSizes" 
				+ progressiveCoinSizes + ", " + "pocketBonusMinBet" 
				+ pocketBonusMinBet + ", " + "pocketBonusMaxBet" 
				+ pocketBonusMaxBet + ", " + "tripsPlusMinBet" 
				+ tripsPlusMinBet + ", " + "tripsPlusMaxBet" 
				+ tripsPlusMaxBet + ", " + "bustBonanzaMinBet" 
				+ bustBonanzaMinBet + ", " + "bustBonanzaMaxBet" 
				+ bustBonanzaMaxBet + ", " + "freeFortuneMinBet" 
				+ freeFortuneMinBet + ", " + "freeFortuneMaxBet" 
				+ freeFortuneMaxBet + ", " + "perfectPairMinBet" 
				+ perfectPairMinBet + ", " + "perfectPairMaxBet" 
				+ perfectPairMaxBet + "]";

	}

    public Long getPocketBonusMinBet() {
        return pocketBonusMinBet;
    }

    
    /**
     * Parameter is named minBet but sets only pocketBonusMinBet; the setters below take minBet or
     * maxBet the same way for their own field.
     */
    public void setPocketBonusMinBet(Long minBet) {
        this.pocketBonusMinBet = minBet;
    }

    public Long getPocketBonusMaxBet() {
        return pocketBonusMaxBet;
    }

    public void setPocketBonusMaxBet(Long maxBet) {
        this.pocketBonusMaxBet = maxBet;
    }
    
    public Long getTripsPlusMinBet() {
        return tripsPlusMinBet;
    }

    public void setTripsPlusMinBet(Long minBet) {
        this.tripsPlusMinBet = minBet;
    }

    public Long getTripsPlusMaxBet() {
        return tripsPlusMaxBet;
    }

    public void setTripsPlusMaxBet(Long maxBet) {
        this.tripsPlusMaxBet = maxBet;
    }
    
    public Long getBustBonanzaMinBet() {
        return bustBonanzaMinBet;
    }

    public void setBustBonanzaMinBet(Long minBet) {
        this.bustBonanzaMinBet = minBet;
    }

    public Long getBustBonanzaMaxBet() {
        return bustBonanzaMaxBet;
    }

    public void setBustBonanzaMaxBet(Long maxBet) {
        this.bustBonanzaMaxBet = maxBet;
    }
    
    public Long getFreeFortuneMinBet() {
        return freeFortuneMinBet;
    }

    public void setFreeFortuneMinBet(Long minBet) {
        this.freeFortuneMinBet = minBet;
    }

    public Long getFreeFortuneMaxBet() {
        return freeFortuneMaxBet;
    }

    public void setFreeFortuneMaxBet(Long maxBet) {
        this.freeFortuneMaxBet = maxBet;
    }
    
    public Long getPerfectPairMinBet() {
        return perfectPairMinBet;
    }

    public void setPerfectPairMinBet(Long minBet) {
        this.perfectPairMinBet = minBet;
    }

    public Long getPerfectPairMaxBet() {
        return perfectPairMaxBet;
    }

    public void setPerfectPairMaxBet(Long maxBet) {
        this.perfectPairMaxBet = maxBet;
    }
    
    
}
