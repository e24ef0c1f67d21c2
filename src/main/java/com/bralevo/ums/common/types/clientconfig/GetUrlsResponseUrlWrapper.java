/*
 * Mutable IData holder for one URL entry: its type, its address and its priority. An instance is
 * either built empty and filled through the setters, or filled at once by the three-argument
 * constructor. The fields are stored exactly as passed, with no checks, and toString renders all
 * three.
 */
package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.core.common.types.api.IData;

public class GetUrlsResponseUrlWrapper implements IData{
	
	private String urlType;
	private String url;
	/**
	 * Boxed Integer, so the priority may be null; toString then prints "null" for it.
	 */
	private Integer priority;
	
	public GetUrlsResponseUrlWrapper() {
		super();
	}
	
	public GetUrlsResponseUrlWrapper(String urlType, String url,
		Integer priority) {
		super();
		this.urlType = urlType;
		this.url = url;
		this.priority = priority;
	}

	public String getUrlType() {
		return urlType;
	}
	public String getUrl() {
		return url;
	}
	public Integer getPriority() {
		return priority;
	}
	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("GetUrlsResponseUrlWrapper [urlType=");
		builder.append(urlType);
		builder.append(", url=");
		builder.append(url);
		builder.append(", priority=");
		builder.append(priority);
		builder.append("]");
		return builder.toString();
	}

}
