/*
 * Binds the FOSettleBetsRequest root element to three attribute fields. JAXB fills the fields
 * directly, and the accessors and toString only expose them.
 */
package com.bralevo.casino.common.types.gts.pojo.request.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * There is no XmlType here, so the schema type gets a name derived from the class instead of being
 * anonymous as in the neighbouring pojos.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FOSettleBetsRequest")
public class CommonPojoFOSettleBetsRequest implements IInfo {

	/** Id of the draw game */
	@XmlAttribute(required = true)
	public Long gameId;
	/** Number of current Draw */
	@XmlAttribute(required = true)
	public Long drawId;
	/**
	 * gameTitle is whitespace-collapsed on unmarshal. gameId and drawId are wrappers and stay null
	 * if their attributes are missing.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String gameTitle;

	// getters
	public Long getDrawId() {
		return drawId;
	}
	public Long getGameId() {
		return gameId;
	}
	public String getGameTitle() {
		return gameTitle;
	}
	// setters
	public void setDrawId(Long drawId) {
		this.drawId = drawId;
	}
	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}
	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// The class extends only Object, so super.toString() appends Object's class name and hash
		// code, which differ per instance. The label uses the XML element name, not the class
		// name.
		return "FOSettleBetsRequest [gameId=" + gameId + ", drawId=" + drawId + ", gameTitle=" + gameTitle + ", " + super.toString() + "]";
	}
}
