/*
 * JAXB-mapped request holding two string attributes, accountId and foItems, on a
 * BOSetTestCaseRequest root element. Because access is set to FIELD, JAXB binds the public fields
 * directly rather than going through the accessors. Neither attribute is required, so either may
 * be absent and stay null after unmarshalling. foItems is kept as one string and is not parsed
 * here.
 */
package com.bralevo.casino.common.types.gts.pojo.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "BOSetTestCaseRequest")
public class BOSetTestCaseRequest {
	@XmlAttribute
	public String accountId;

	@XmlAttribute
	public String foItems;

    public String getAccountId() {
		return accountId;
	}

	public String getFoItems() {
		return foItems;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setFoItems(String foItems) {
		this.foItems = foItems;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BOSetTestCaseRequest [");
		builder.append("accountId=" + accountId + ", ");
		builder.append("foItems=" + foItems);
		builder.append("]");
		return builder.toString();
	}

}
