/*
 * Paging inputs: start page, page size and two flags asking for extra output.
 */
package com.bralevo.ums.common.types.pager;

public interface IPagerRequest {
	String getPageId();

	Long getPageSize();

	Boolean getReturnAllPageIds();

	Boolean getReturnTotalCount();
}
