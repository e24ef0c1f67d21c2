/*
 * Maps one Bet XML element, whose values are all attributes, to public fields that JAXB fills
 * directly. The accessors and toString only expose those fields.
 */
package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describes details of a bet in a round
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Bet")
public class CommonBetData implements IData {
	
	/**
	 * payout is the only attribute here not marked required, so it may be null. As a boxed Double
	 * it must be null-checked before arithmetic.
	 */
	@XmlAttribute
	public Double payout;
	/** Player selected pick for the bet */
	@XmlAttribute(required = true)
	public String pick;
	/**
	 * seq is a wrapper Long and is null when the attribute is missing, because required is not
	 * enforced without schema validation.
	 */
	@XmlAttribute(required = true)
	public Long seq;
	/** Stake is the total amount paid by a user for the bet */
	@XmlAttribute(required = true)
	public Double stake;
	@XmlAttribute(required = true)
	public String type;
	/**
	 * won is kept as text rather than a boolean, so callers compare the string itself.
	 */
	@XmlAttribute(required = true)
	public String won;

	// getters
	public Double getPayout() {
		return payout;
	}
	public String getPick() {
		return pick;
	}
	public Long getSeq() {
		return seq;
	}
	public Double getStake() {
		return stake;
	}
	public String getType() {
		return type;
	}
	public String getWon() {
		return won;
	}

	// setters
	public void setPayout(Double payout) {
		this.payout = payout;
	}
	public void setPick(String pick) {
		this.pick = pick;
	}
	public void setSeq(Long seq) {
		this.seq = seq;
	}
	public void setStake(Double stake) {
		this.stake = stake;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWon(String won) {
		this.won = won;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// The label "Bet" mirrors the XML root name rather than the class name, and payout prints
		// as null when absent.
		return "Bet [payout=" + payout + ", pick=" + pick + ", seq=" + seq + ", stake=" + stake + ", type=" + type + ", won=" + won + "]";
	}
}
