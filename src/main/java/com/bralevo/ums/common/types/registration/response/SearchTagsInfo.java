/*
 * Deprecated response holding a list of player tags plus the correlation-id data inherited from
 * its superclass; toString nests the superclass text inside its own brackets.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.registration.requests.PlayerTagData;

import java.util.Collections;
import java.util.List;

@Deprecated
public class SearchTagsInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;
    /**
     * Starts as the shared immutable Collections.EMPTY_LIST, so getTags returns a non-null list
     * until setTags is called, but adding to it before then throws UnsupportedOperationException.
     */
    public List<PlayerTagData> tags = Collections.EMPTY_LIST;

    public SearchTagsInfo() {
    }

    public List<PlayerTagData> getTags() {
        return this.tags;
    }

    public void setTags(List<PlayerTagData> tags) {
        this.tags = tags;
    }

    public String toString() {
        return new StringBuilder("SearchTagsInfo [tags=").append(this.tags).append(", [").append(super.toString()).append("]").append("]").toString();
    }
}
