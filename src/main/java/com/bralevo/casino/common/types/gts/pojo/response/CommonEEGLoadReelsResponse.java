/*
 * Binds the EEGLoadReelsResponse element, which pairs one Reels child with a gameId attribute and
 * the inherited Errorable content. JAXB fills the fields directly, and the accessors only expose
 * them.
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
@XmlType(name = "", propOrder = {"reels"})
@XmlRootElement(name = "EEGLoadReelsResponse")
public class CommonEEGLoadReelsResponse extends Errorable implements IInfo {

	// A single nested Reels element that stays null if the child is absent, since required is not
	// enforced without schema validation.
	@XmlElement(name = "Reels", required = true)
	public CommonReels reels;
	@XmlAttribute(required = true)
	public Long gameId;

	//
	// Getters
	//

	public Long getGameId() {
		return gameId;
	}

	public CommonReels getReels() {
		return reels;
	}

	//
	// Setters
	//

	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	public void setReels(CommonReels reels) {
		this.reels = reels;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Output includes CommonReels' own toString and the inherited Errorable text.
		return "EEGLoadReelsResponse [reels=" + reels + ", gameId=" + gameId + ", " + super.toString() + "]";
	}
}
