/*
 * Wraps a sequence of different request commands under a CompositeRequest root. The @XmlElements
 * list maps each child element name to a request class. On unmarshal, JAXB builds the matching
 * object for each listed child and adds it to commands in document order. On marshal, JAXB picks
 * each element name from the object's class. commands is typed List<Object>, so code can add
 * anything to it, but only the listed classes have an element name mapped. getCommands creates the
 * list lazily, so callers can add commands without first calling setCommands.
 */
package com.bralevo.casino.common.types.gts.pojo.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "CompositeRequest")
public class GtsCommonCompositeRequest {
    /**
     * A child binds only when its element name matches an entry exactly, including case. With
     * default JAXB settings, a child whose name is not listed is skipped and never reaches
     * commands.
     */
    @XmlElements(value = { @XmlElement(name = "CustomerBalanceRequest", type = CustomerBalanceRequest.class),
	    @XmlElement(name = "CustomerFunBalanceRequest", type = CustomerFunBalanceRequest.class),
	    @XmlElement(name = "UMSAuthenticateRequest", type = UMSAuthenticateRequest.class),
	    @XmlElement(name = "KeepAliveRequest", type = KeepAliveRequest.class),
	    @XmlElement(name = "CustomerAuthenticateRequest", type = CustomerAuthenticateRequest.class),
	    // backoffice
	    @XmlElement(name = "BOLoginRequest", type = BOLoginRequest.class),
	    @XmlElement(name = "BOSetTestCaseRequest", type = BOSetTestCaseRequest.class),
	    @XmlElement(name = "BOSetTestCaseRequest", type = BOSetTestCaseRequest.class),
	    // eeg start
	    @XmlElement(name = "EEGConfigRequest", type = CommonEEGConfigRequest.class),
	    @XmlElement(name = "EEGOpenGameRequest", type = CommonEEGOpenGameRequest.class),
	    @XmlElement(name = "EEGCloseGameRequest", type = CommonEEGCloseGameRequest.class),
	    @XmlElement(name = "EEGLoadOddsRequest", type = CommonEEGLoadOddsRequest.class),
	    @XmlElement(name = "EEGLoadReelsRequest", type = CommonEEGLoadReelsRequest.class),
	    @XmlElement(name = "EEGSettleBetsRequest", type = CommonEEGSettleBetsRequest.class),
	    @XmlElement(name = "EEGLoadWinLinesRequest", type = CommonEEGLoadWinLinesRequest.class),
	    @XmlElement(name = "EEGPlaceBetsRequest", type = CommonEEGPlaceBetsRequest.class),
	    @XmlElement(name = "EEGSaveStateRequest", type = CommonEEGSaveStateRequest.class),
	    @XmlElement(name = "EEGActionRequest", type = CommonEEGActionRequest.class),
	    @XmlElement(name = "EEGLoadResultsRequest", type = CommonEEGLoadResultsRequest.class) }
	    // eeg end
    )
    public List<Object> commands;

    public List<Object> getCommands() {
	// Lazy creation also means that a composite unmarshalled with no children yields an empty list
	// here rather than null.
	if (commands == null) {
	    commands = new ArrayList<Object>();
	}
	return this.commands;
    }

    public void setCommands(List<Object> commands) {
	this.commands = commands;
    }

    @Override
    public String toString() {
	StringBuilder builder = new StringBuilder();
	builder.append("GtsCommonCompositeRequest [");
	builder.append("commands=" + commands);
	builder.append("]");
	return builder.toString();
    }
}
