/*
 * Binds the EEGLoadWinLinesResponse element, which pairs one WinLines child with a gameId
 * attribute and the inherited Errorable content. JAXB fills the fields directly, and the accessors
 * only expose them.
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
@XmlType(name = "", propOrder = {"winLines"})
@XmlRootElement(name = "EEGLoadWinLinesResponse")
public class CommonEEGLoadWinLinesResponse extends Errorable implements IInfo {

	// A single nested WinLines element that stays null if the child is absent, since required is
	// not enforced without schema validation.
	@XmlElement(name = "WinLines", required = true)
	public CommonWinLines winLines;
	@XmlAttribute(required = true)
	public Long gameId;

	public Long getGameId() {
		return gameId;
	}
	public CommonWinLines getWinLines() {
		return winLines;
	}
	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}
	public void setWinLines(CommonWinLines winLines) {
		this.winLines = winLines;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Output includes CommonWinLines' own toString and the inherited Errorable text.
		return "EEGLoadWinLinesResponse [winLines=" + winLines + ", gameId=" + gameId + ", " + super.toString() + "]";
	}
}
