/*
 * Mutable IPagerResponse filled through its setters, with each getter returning its field as
 * stored. The page id list is kept by reference, so later changes made to the caller's list also
 * show here.
 */
package com.bralevo.ums.common.types.pager;

import java.util.List;

public class PagerResponse implements IPagerResponse {

	private String nextPageId;
	private List<String> pageIds;
	private Long totalCount;

	@Override
	public String getNextPageId() {
		return nextPageId;
	}

	@Override
	public List<String> getPageIds() {
		return pageIds;
	}

	@Override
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

	/**
	 * pageIds is rendered by the list's own toString; fields that were never set are printed as
	 * "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PagerResponse [nextPageId=");
		builder.append(nextPageId);
		builder.append(", pageIds=");
		builder.append(pageIds);
		builder.append(", totalCount=");
		builder.append(totalCount);
		builder.append("]");
		return builder.toString();
	}

}
