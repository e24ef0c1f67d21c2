/*
 * Adds an advisor request id, an advisor tab string and two template names to the shared game info
 * fields. Every field is optional, and toString lists them in a fixed order before the superclass
 * text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * ExtendedGameAdvisorInfo class
 */
public class ExtendedGameAdvisorInfo extends AbstractCasinoGameInfo {

    /**
     * Extended Game Advisor info fields
     */
    public Long requestId;
    /**
     * A single String, not a list; any structure inside it is left to whoever builds and reads it.
     */
    public String advisorTabs;
	/**
	 * Set only through setTemplateName or direct field access; no constructor fills it.
	 */
	public String templateName; 
	public String templateProfileName;
	
	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateProfileName() {
		return templateProfileName;
	}

	public void setTemplateProfileName(String templateProfileName) {
		this.templateProfileName = templateProfileName;
	}

	/**
     * @return the requestId
     */
    public Long getRequestId() {
        return requestId;
    }

    /**
     * @param requestId the requestId to set
     */
    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    /**
     * @return the advisorTabs
     */
    public String getAdvisorTabs() {
        return advisorTabs;
    }

    /**
     * @param advisorTabs the advisorTabs to set
     */
    public void setAdvisorTabs(String advisorTabs) {
        this.advisorTabs = advisorTabs;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The order is requestId, advisorTabs, templateName, templateProfileName, then the
        // superclass text. Each null field prints as "null".
        return new StringBuilder("ExtendedGameAdvisorInfo [requestId=").append(
                requestId).append(", advisorTabs=").append(
                        advisorTabs).append(", templateName=").append(templateName).append(", templateProfileName=").append(
                        templateProfileName).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
