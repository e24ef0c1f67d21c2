/*
 * Paging output: the next page id, a list of page ids and a total count.
 */
package com.bralevo.ums.common.types.pager;

import java.util.List;

public interface IPagerResponse {
	String getNextPageId();

	List<String> getPageIds();

	Long getTotalCount();
}
