/*
 * Binds the BOLoginResponse root element, which adds no fields and carries only what it inherits
 * from Errorable, with toString wrapping Errorable's text in the element name.
 */
package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "BOLoginResponse")
public class BOLoginResponse extends Errorable implements IInfo {

	@GwtIncompatible
	@Override
	public String toString() {
		return "BOLoginResponse [" + super.toString() + "]";
	}
}
