/*
 * Binds a DrawOdds element: a list of Prize children, one BetOdds child and a payTableSet
 * attribute. JAXB fills the fields directly, and getPrize guarantees callers a non-null list.
 */
package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled order, so every Prize element is written before the BetOdds
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"prize", "betOdds"})
@XmlRootElement(name = "DrawOdds")
public class CommonDrawOdds implements IData {

	// Each repeated Prize child becomes one list entry, in document order. An element with no
	// Prize children can leave this field null.
	@XmlElement(name = "Prize", required = true)
	public List<CommonPrize> prize;
	@XmlElement(name = "BetOdds", required = true)
	public CommonBetOdds betOdds;
    // payTableSet is a wrapper Long, so it stays null if the attribute is absent.
    @XmlAttribute(required = true)
    public Long payTableSet;

	//
	// GETTER METHODS
	//

	public CommonBetOdds getBetOdds() {
		return betOdds;
	}
	public Long getPayTableSet() {
		return payTableSet;
	}
	public List<CommonPrize> getPrize() {
		// Lazily creates and stores an empty list, so callers always get a live list they can add
		// to, and changes to the returned list change this object. The public field can still be
		// null when read directly, or when printed by toString before this getter runs.
		if (prize == null) {
			prize = new ArrayList<>();
		}
		return prize;
	}

	//
	// SETTER METHODS
	//

	public void setBetOdds(CommonBetOdds betOdds) {
		this.betOdds = betOdds;
	}
	public void setPayTableSet(Long payTableSet) {
		this.payTableSet = payTableSet;
	}
	public void setPrize(List<CommonPrize> prize) {
		this.prize = prize;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "DrawOdds [prize=" + prize + ", betOdds=" + betOdds + ", payTableSet=" + payTableSet + "]";
	}
}
