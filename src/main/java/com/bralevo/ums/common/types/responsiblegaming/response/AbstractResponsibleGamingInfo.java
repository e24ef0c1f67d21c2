/*
 * Adds no fields to AbstractCorrelationIdInfo. Its toString wraps the superclass text in its own
 * label, and subclasses such as GetPlayerLimitsInfoInfo wrap that text again.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Base of the answers to the responsible gaming requests.
 */
public abstract class AbstractResponsibleGamingInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public AbstractResponsibleGamingInfo() {
    }

    @Override
    public String toString() {
        return "AbstractResponsibleGamingInfo [" + super.toString() + "]";
    }
}
