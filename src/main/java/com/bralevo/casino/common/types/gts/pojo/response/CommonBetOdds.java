/*
 * Binds a BetOdds element that holds only a type attribute. It appears as the BetOdds child of
 * CommonDrawOdds.
 */
package com.bralevo.casino.common.types.gts.pojo.response;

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
@XmlRootElement(name = "BetOdds")
public class CommonBetOdds implements IData {
	
	/**
	 * The value is collapsed on unmarshal, so leading, trailing and repeated whitespace is
	 * normalised. It is null if the attribute is missing.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String type;

	//
	// GETTER METHODS
	//

	public String getType() {
		return type;
	}

	//
	// SETTER METHODS
	//

	public void setType(String type) {
		this.type = type;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "BetOdds [type=" + type + "]";
	}
}
