/*
 * Carries a list of tag entries plus the parent class's state, with a getter, a setter that stores
 * the list without checks, and a labelled toString.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.registration.requests.PlayerTagEntryData;

import java.util.List;

public class RemovePlayerTagsInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;

    /**
     * Entries are PlayerTagEntryData, not the PlayerTagData used by GetPlayerTagsInfo. The list is
     * stored and returned by reference.
     */
    public List<PlayerTagEntryData> tags;

    public List<PlayerTagEntryData> getTags() {
        return tags;
    }

    public void setTags(List<PlayerTagEntryData> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // An ArrayList holding one entry E, with parent text P, prints RemovePlayerTagsInfo
        // [tags=[E], [P]], where E comes from that entry's own toString.
        StringBuilder builder = new StringBuilder("RemovePlayerTagsInfo [tags=").append(tags).append(", [");
        return builder.append(super.toString()).append("]").append("]").toString();
    }
}
