/*
 * Describes one bet as the attributes of a Bet element: pick, stake, type and an optional
 * winlines. Because access is set to FIELD, JAXB binds the public fields directly, and the
 * accessors only mirror them. The class implements IData, so it can be passed wherever that
 * interface is expected.
 */
package com.bralevo.casino.common.types.gts.pojo.request;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Bet")
public class CommonBet implements IData {
	/**
	 * On unmarshal, CollapsedStringAdapter trims the value and reduces inner runs of whitespace to
	 * single spaces, so "  a   b " arrives as "a b". The NCName schema type is not checked by the
	 * adapter.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String pick;

	/**
	 * required=true shapes the schema, but without schema validation a missing attribute still
	 * leaves this field null. As a Double, the stake carries binary floating-point rounding.
	 */
	@XmlAttribute(required = true)
	public Double stake;

	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String type;

	/**
	 * Optional and collapsed like pick but without the NCName schema type, so inner spaces are
	 * kept, reduced to single spaces.
	 */
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String winlines;

	public String getPick() {
		return pick;
	}

	public Double getStake() {
		return stake;
	}

	public String getType() {
		return type;
	}

	public String getWinlines() {
		return winlines;
	}

	/**
	 * @param pick
	 *            the pick to set
	 */
	public void setPick(String pick) {
		this.pick = pick;
	}

	/**
	 * @param stake
	 *            the stake to set
	 */
	public void setStake(Double stake) {
		this.stake = stake;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param winlines
	 *            the winlines to set
	 */
	public void setWinlines(String winlines) {
		this.winlines = winlines;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CommonBet [");
		builder.append("winlines=" + winlines + ", ");
		builder.append("pick=" + pick + ", ");
		builder.append("stake=" + stake + ", ");
		builder.append("type=" + type);
		builder.append("]");
		return builder.toString();
	}
}
