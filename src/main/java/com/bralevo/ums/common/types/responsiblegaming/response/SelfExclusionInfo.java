/*
 * Self-exclusion response whose data comes entirely from AbstractSelfExclusion; it only adds a
 * labelled text form.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class SelfExclusionInfo extends AbstractSelfExclusion {

    public SelfExclusionInfo() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SelfExclusionInfo [");
        builder.append(super.toString()).append("]");
        builder.append("]");
        return builder.toString();
    }
}
