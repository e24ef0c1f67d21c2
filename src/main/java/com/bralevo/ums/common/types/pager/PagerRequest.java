/*
 * Mutable IPagerRequest whose values are set one by one through the setters. Every getter returns
 * its field exactly as stored, so any value left unset reads as null. Nothing checks the values or
 * how they relate to each other.
 */
package com.bralevo.ums.common.types.pager;

public class PagerRequest implements IPagerRequest {

	private String pageId;
	/**
	 * No range check is made, so a zero or negative page size is passed on unchanged.
	 */
	private Long pageSize;
	/**
	 * Both flags are boxed Booleans, so callers must handle null apart from false before unboxing
	 * them.
	 */
	private Boolean returnAllPageIds;
	private Boolean returnTotalCount;

	@Override
	public String getPageId() {
		return pageId;
	}

	@Override
	public Long getPageSize() {
		return pageSize;
	}

	@Override
	public Boolean getReturnAllPageIds() {
		return returnAllPageIds;
	}

	@Override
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

	/**
	 * Unset fields are written as "null", not left out.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PagerRequest [pageId=");
		builder.append(pageId);
		builder.append(", pageSize=");
		builder.append(pageSize);
		builder.append(", returnAllPageIds=");
		builder.append(returnAllPageIds);
		builder.append(", returnTotalCount=");
		builder.append(returnTotalCount);
		builder.append("]");
		return builder.toString();
	}

}
