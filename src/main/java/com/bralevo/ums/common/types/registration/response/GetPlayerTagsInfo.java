/*
 * Response info holding a list of PlayerTagData entries. The public field, the getter and the
 * setter all share the same list reference.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.registration.requests.PlayerTagData;

import java.util.List;

public class GetPlayerTagsInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;

    public List<PlayerTagData> tags;

    public List<PlayerTagData> getTags() {
        return tags;
    }

    public void setTags(List<PlayerTagData> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // The printed label is GetTagsInfo, followed by the tags list and then the superclass text
        // inside the inner brackets.
        StringBuilder builder = new StringBuilder("GetTagsInfo [tags=").append(tags).append(", [");
        return builder.append(super.toString()).append("]").append("]").toString();
    }
}
