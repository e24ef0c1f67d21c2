/*
 * JAXB-mapped EEGLoadResultsRequest root element holding a game id, a game title, an optional draw
 * id and an index. It has no @XmlType annotation, so JAXB derives the type name from the class.
 * The class implements IInfo, and its accessors mirror the public fields without checks.
 */
package com.bralevo.casino.common.types.gts.pojo.request;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EEGLoadResultsRequest")
public class CommonEEGLoadResultsRequest implements IInfo {
	@XmlAttribute(required = true)
	public Long gameId;

	/**
	 * Collapsed on unmarshal, so leading, trailing and repeated whitespace in the title is
	 * normalised before the value reaches the field.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String gameTitle;

	/**
	 * Explicitly optional, so when the attribute is absent the field stays null.
	 */
	@XmlAttribute(required = false)
	public Long drawId;

	/**
	 * The attribute is neither required nor given a default, so a missing index stays null. It is
	 * set through setIndex, whose parameter is named roundIndex.
	 */
	@XmlAttribute
	public Integer index;

	public CommonEEGLoadResultsRequest() {
		super();
	}

	public Long getDrawId() {
		return drawId;
	}

	public Long getGameId() {
		return gameId;
	}

	public String getGameTitle() {
		return gameTitle;
	}

	public Integer getIndex() {
		return index;
	}

	/**
	 * @param drawId
	 *            the drawId to set
	 */
	public void setDrawId(Long drawId) {
		this.drawId = drawId;
	}

	/**
	 * @param gameId
	 *            the gameId to set
	 */
	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	/**
	 * @param gameTitle
	 *            the gameTitle to set
	 */
	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	/**
	 * @param roundIndex
	 *            the index to set
	 */
	public void setIndex(Integer roundIndex) {
		this.index = roundIndex;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Fields print in declaration order, and an unset drawId or index shows as null.
		StringBuilder builder = new StringBuilder();
		builder.append("CommonEEGLoadResultsRequest [");
		builder.append("gameId=" + gameId + ", ");
		builder.append("gameTitle=" + gameTitle + ", ");
		builder.append("drawId=" + drawId + ", ");
		builder.append("index=" + index);
		builder.append("]");
		return builder.toString();
	}

}
