/*
 * IInfo result holding the URL entries of a lookup. The setter stores the caller's list itself,
 * not a copy.
 */
package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class UMSGetUrlsInfo implements IInfo{

	private List<GetUrlsResponseUrlWrapper> urlList;
	/**
	 * @return the urlList
	 */
	public List<GetUrlsResponseUrlWrapper> getUrlList() {
		return urlList;
	}
	/**
	 * @param urlList the urlList to set
	 */
	public void setUrlList(List<GetUrlsResponseUrlWrapper> urlList) {
		this.urlList = urlList;
	}
	/**
	 * Each entry is printed through its own toString, by way of the list's toString.
	 */
	@Override
	public String toString() {
		return "UMSGetUrlsInfo [urlList=" + urlList + "]";
	}
	
	
}
