/*
 * Maps a KeepAliveRequest root element holding a play4fun flag, a uuid and a game title, all
 * declared required. The accessors mirror the public fields without checks. toString prints the
 * three values in brackets.
 */
package com.bralevo.casino.common.types.gts.pojo.request;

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
@XmlRootElement(name = "KeepAliveRequest")
public class KeepAliveRequest {
	/**
	 * Primitive boolean, so a missing play4fun attribute leaves false rather than null. The XML
	 * name is lower-case play4fun, while the getter follows bean naming as isPlay4Fun.
	 */
	@XmlAttribute(name = "play4fun", required = true)
	public boolean play4Fun;

	/**
	 * No whitespace adapter is set, so the uuid is kept exactly as sent, including any spaces.
	 */
	@XmlAttribute(name = "uuid", required = true)
	public String uuid;

	/**
	 * Unlike uuid, this value is collapsed on unmarshal: it is trimmed and its inner whitespace
	 * runs become single spaces.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String gameTitle;

	public String getGameTitle() {
		return gameTitle;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isPlay4Fun() {
		return play4Fun;
	}

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	public void setPlay4Fun(boolean play4Fun) {
		this.play4Fun = play4Fun;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("KeepAliveRequest [");
		builder.append("gameTitle=" + gameTitle + ", ");
		builder.append("play4Fun=" + play4Fun + ", ");
		builder.append("uuid=" + uuid);
		builder.append("]");
		return builder.toString();
	}
}
