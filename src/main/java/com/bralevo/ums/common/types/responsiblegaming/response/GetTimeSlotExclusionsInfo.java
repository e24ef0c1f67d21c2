/*
 * Holds a list of TimeSlotExclusionData entries plus a revision string as a response value. The
 * constructor starts the list as an empty ArrayList, while revision stays null until set. The two
 * fields are independent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.TimeSlotExclusionData;

import java.util.ArrayList;
import java.util.List;

public class GetTimeSlotExclusionsInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    public List<TimeSlotExclusionData> timeSlotExclusions;

    /**
     * Just a String; nothing here compares or advances it.
     */
    public String revision;

    /**
     * An empty list from the start lets callers add through getTimeSlotExclusions without a null
     * check. Assigning null to the public field or through the setter removes that guarantee.
     */
    public GetTimeSlotExclusionsInfo() {
        timeSlotExclusions = new ArrayList <TimeSlotExclusionData> ();
    }
    
    public String getRevision() {
        return revision;
    }

    public List<TimeSlotExclusionData> getTimeSlotExclusions() {
        return timeSlotExclusions;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }
    
    public void setTimeSlotExclusions(List<TimeSlotExclusionData> timeSlotExclusions) {
        this.timeSlotExclusions = timeSlotExclusions;
    }

    public String toString() {
        // Prints the list, then the revision, then the superclass text in brackets directly after
        // the revision. A fresh object shows timeSlotExclusions=[] and revision=null.
        return new StringBuilder()
        .append("GetTimeSlotExclusionsInfo [")
        .append("timeSlotExclusions=").append(timeSlotExclusions)
        .append(", revision=").append(revision)
        .append("[").append(super.toString()).append("]")
        .append("]").toString();
    }
}
