/*
 * Paging result returned with a list. It holds the id of the next page, a list of page ids and a
 * total count, and each may be null.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

/**
 * Paginating marker
 */
public class PagerResponse implements IInfo {

    public String nextPageId;

    public List<String> pageIds;

    /**
     * A Long, so counts beyond the int range fit; null means no count was set.
     */
    public Long totalCount;

    public String getNextPageId() {
        return nextPageId;
    }

    public List<String> getPageIds() {
        return pageIds;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setNextPageId(String nextPageId) {
        this.nextPageId = nextPageId;
    }

    public void setPageIds(List<String> pageIds) {
        this.pageIds = pageIds;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "PagerResponse [nextPageId=" + nextPageId + ", pageIds=" + pageIds + ", totalCount=" + totalCount + "]";
    }

}
