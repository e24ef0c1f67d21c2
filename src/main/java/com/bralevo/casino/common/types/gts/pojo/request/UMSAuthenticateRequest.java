/*
 * Carries the attributes of an UMSAuthenticateRequest XML element, which JAXB maps straight onto
 * the public fields. Every value travels as an XML attribute, and there are no child elements.
 * Unmarshalling fills the fields. The getters and setters only read and write them, with no
 * checks, and toString renders them all in one line with the password hidden.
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

/**
 * FIELD access makes JAXB read and write the fields directly, so the accessors below are bypassed
 * when marshalling and any logic added to them would not run for XML. The empty type name makes
 * the schema type anonymous, nested inside the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UMSAuthenticateRequest")
public class UMSAuthenticateRequest {

	/**
	 * anySimpleType with no adapter keeps the attribute text exactly as sent, spaces included,
	 * unlike the NCName fields. required = true only shapes the generated schema; a plain JAXB
	 * unmarshaller without schema validation still leaves the field null when the attribute is
	 * absent.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	public String buExclude;
	/**
	 * CollapsedStringAdapter trims the value on unmarshal and folds each inner run of whitespace
	 * into one space, so "  web   x " arrives as "web x".
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String clientPlatform;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String clientType;
	/**
	 * With no schema type or adapter, clientVersion is kept verbatim and maps to a plain string.
	 */
	@XmlAttribute(required = true)
	public String clientVersion;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String domain;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String gameTitle;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	public String hardSerial;
	/**
	 * A primitive boolean cannot be null, so a missing attribute reads as false, and an absent
	 * value cannot be told apart from an explicit false.
	 */
	@XmlAttribute(required = true)
	public boolean legacy;
	/**
	 * This is a wrapper Long, like maxWinnings and minStake, so an absent attribute leaves null.
	 * Callers that unbox these values must check for null first.
	 */
	@XmlAttribute(required = true)
	public Long maxStake;
	@XmlAttribute(required = true)
	public Long maxWinnings;
	@XmlAttribute(required = true)
	public Long minStake;
	/**
	 * This is one of only three attributes here without required, along with username and
	 * vssession, so it may be null even in a schema-valid document.
	 */
	@XmlAttribute
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String password;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String play4;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String softSerial;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String type;
	@XmlAttribute
	@XmlSchemaType(name = "NCName")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String username;
	@XmlAttribute
	@XmlSchemaType(name = "anySimpleType")
	public String vssession;

	public String getBuExclude() {
		return buExclude;
	}

	public String getClientPlatform() {
		return clientPlatform;
	}

	public String getClientType() {
		return clientType;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getDomain() {
		return domain;
	}

	public String getGameTitle() {
		return gameTitle;
	}

	public String getHardSerial() {
		return hardSerial;
	}

	public Long getMaxStake() {
		return maxStake;
	}

	public Long getMaxWinnings() {
		return maxWinnings;
	}

	public Long getMinStake() {
		return minStake;
	}

	public String getPassword() {
		return password;
	}

	public String getPlay4() {
		return play4;
	}

	public String getSoftSerial() {
		return softSerial;
	}

	public String getType() {
		return type;
	}

	public String getUsername() {
		return username;
	}

	public String getVssession() {
		return vssession;
	}

	/**
	 * The boolean getter uses the isX form, so bean tools still see a property named legacy.
	 */
	public boolean isLegacy() {
		return legacy;
	}

	public void setBuExclude(String buExclude) {
		this.buExclude = buExclude;
	}

	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	public void setHardSerial(String hardSerial) {
		this.hardSerial = hardSerial;
	}

	public void setLegacy(boolean legacy) {
		this.legacy = legacy;
	}

	public void setMaxStake(Long maxStake) {
		this.maxStake = maxStake;
	}

	public void setMaxWinnings(Long maxWinnings) {
		this.maxWinnings = maxWinnings;
	}

	public void setMinStake(Long minStake) {
		this.minStake = minStake;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPlay4(String play4) {
		this.play4 = play4;
	}

	public void setSoftSerial(String softSerial) {
		this.softSerial = softSerial;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVssession(String vssession) {
		this.vssession = vssession;
	}

	/**
	 * Null prints as null, and any other value, even an empty string, prints as four asterisks, so
	 * the output still shows whether a password was set. Every other field is printed as is.
	 */
	@Override
	public String toString() {
		// the password is masked so it never ends up in logs
		return "UMSAuthenticateRequest [buExclude=" + buExclude + ", clientPlatform=" + clientPlatform + ", clientType=" + clientType + ", clientVersion=" + clientVersion + ", domain=" + domain
                + ", gameTitle=" + gameTitle + ", hardSerial=" + hardSerial + ", legacy=" + legacy + ", maxStake=" + maxStake + ", maxWinnings=" + maxWinnings + ", minStake=" + minStake
                + ", password=" + (password == null ? null : "****") + ", play4=" + play4 + ", softSerial=" + softSerial + ", type=" + type + ", username=" + username + ", vssession=" + vssession + "]";
	}
}
