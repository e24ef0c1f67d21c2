/*
 * Plain holder of four paging options, each a boxed value that stays null until set. That lets a
 * reader tell an unset option from false or zero.
 */
package com.bralevo.casino.common.types.game.common.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Paginating marker
 */
public class PagerRequest implements IInfo {

    /**
     * A string id supplied by the caller; the class neither checks nor parses it.
     */
    public String pageId;

    /**
     * Long rather than long, so null means no size was given; there is no range check, so zero or
     * negative values pass through unchanged.
     */
    public Long pageSize;

    public Boolean returnAllPageIds;

    public Boolean returnTotalCount;

    public String getPageId() {
        return pageId;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public Boolean getReturnAllPageIds() {
        return returnAllPageIds;
    }

    public Boolean getReturnTotalCount() {
        return returnTotalCount;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public void setReturnAllPageIds(Boolean returnAllPageIds) {
        this.returnAllPageIds = returnAllPageIds;
    }

    public void setReturnTotalCount(Boolean returnTotalCount) {
        this.returnTotalCount = returnTotalCount;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Built from the current fields on each call, and unset ones appear as null, e.g.
        // PagerRequest [pageId=null, pageSize=20, returnAllPageIds=null, returnTotalCount=true].
        return "PagerRequest [pageId=" + pageId + ", pageSize=" + pageSize + ", returnAllPageIds=" + returnAllPageIds
                + ", returnTotalCount=" + returnTotalCount + "]";
    }

}
