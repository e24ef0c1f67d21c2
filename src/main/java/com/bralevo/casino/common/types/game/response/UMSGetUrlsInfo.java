/*
 * Wraps one list of GetUrlsResponseUrlWrapper entries as an IInfo result; the setter stores the
 * caller's list reference as is, so both sides share it.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.ums.common.types.clientconfig.GetUrlsResponseUrlWrapper;

import java.util.List;

public class UMSGetUrlsInfo implements IInfo {

	public List<GetUrlsResponseUrlWrapper> urlList;

	public List<GetUrlsResponseUrlWrapper> getUrlList() {
		return urlList;
	}

	public void setUrlList(List<GetUrlsResponseUrlWrapper> urlList) {
		this.urlList = urlList;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Relies on the list's own toString, so a null list prints "urlList=null" and an empty
		// standard list "urlList=[]".
		return new StringBuilder("UMSGetUrlsInfo [").append(
				"urlList=").append(urlList).append("]")
				.toString();
	}
}
