/*
 * Binds the EEGLoadOddsResponse element, which pairs one DrawOdds child with a gameId attribute
 * and the inherited Errorable content. JAXB fills the fields directly, and the accessors only
 * expose them.
 */
package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"drawOdds"})
@XmlRootElement(name = "EEGLoadOddsResponse")
public class CommonEEGLoadOddsResponse extends Errorable implements IInfo {

	// A single nested element, not a list; it stays null if the DrawOdds child is absent, because
	// required is only a schema hint.
	@XmlElement(name = "DrawOdds", required = true)
	public CommonDrawOdds drawOdds;
	@XmlAttribute(required = true)
	public Long gameId;

	//
	// GETTER METHODS
	//

	public CommonDrawOdds getDrawOdds() {
		return drawOdds;
	}

	public Long getGameId() {
		return gameId;
	}

	//
	// SETTER METHODS
	//

	public void setDrawOdds(CommonDrawOdds drawOdds) {
		this.drawOdds = drawOdds;
	}

	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Printing recurses into CommonDrawOdds.toString, and from there into its prize list and
		// bet odds.
		return "EEGLoadOddsResponse [drawOdds=" + drawOdds + ", gameId=" + gameId + ", " + super.toString() + "]";
	}
}
