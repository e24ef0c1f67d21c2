/*
 * Subclass of AbstractSelfExclusion that only overrides toString to wrap the inherited text under
 * its own label.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class GetSelfExclusionInfo extends AbstractSelfExclusion {

    public String toString() {
        return new StringBuilder()
        .append("GetSelfExclusionInfo [")
        .append(super.toString()).append("]")
        .append("]").toString();
    }   
}
