/*
 * Binds the EEGConfigResponse element: a list of Option children plus optional stake and win
 * limits as attributes, on top of what Errorable supplies. JAXB fills the fields directly, while
 * getOption guarantees a non-null list.
 */
package com.bralevo.casino.common.types.gts.pojo.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"option"})
@XmlRootElement(name = "EEGConfigResponse")
public class CommonEEGConfigResponse extends Errorable implements IInfo {

	// Option has no required flag, so zero Option children is valid and leaves the field null
	// until getOption replaces it.
	@XmlElement(name = "Option")
	public List<CommonOption> option;
	// All four limits are optional boxed Doubles, each null when its attribute is absent, so
	// callers must null-check before unboxing.
	@XmlAttribute
	public Double defaultStake;
	@XmlAttribute
	public Double maxStake;
	@XmlAttribute
	public Double maxWin;
	@XmlAttribute
	public Double minStake;

	//
	// GETTER METHODS
	//

	public Double getDefaultStake() {
		return defaultStake;
	}
	public Double getMaxStake() {
		return maxStake;
	}
	public Double getMaxWin() {
		return maxWin;
	}
	public Double getMinStake() {
		return minStake;
	}
	public List<CommonOption> getOption() {
		// Stores the new empty list in the field, so later calls and toString see the same list
		// and any additions made through it.
		if (option == null) {
			option = new ArrayList<CommonOption>();
		}
		return option;
	}

	//
	// SETTER METHODS
	//

	public void setDefaultStake(Double defaultStake) {
		this.defaultStake = defaultStake;
	}
	public void setMaxStake(Double maxStake) {
		this.maxStake = maxStake;
	}
	public void setMaxWin(Double maxWin) {
		this.maxWin = maxWin;
	}
	public void setMinStake(Double minStake) {
		this.minStake = minStake;
	}
	public void setOption(List<CommonOption> option) {
		this.option = option;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// When getOption has never run and no Option children arrived, this prints option=null
		// rather than an empty list.
		return "EEGConfigResponse [option=" + option + ", defaultStake=" + defaultStake + ", maxStake=" + maxStake + ", maxWin=" + maxWin + ", minStake=" + minStake + ", " + super.toString() + "]";
	}
}
