/*
 * Holds the four string values of a tracking data response, each exposed through a plain getter
 * and setter with no checks or conversion, so any field left unset stays null.
 */
package com.bralevo.nativeclient.appsflyer;

/**
 * Class for mapping the tracking data response
 */
public class GetTrackingDataResponsePojo {
	
	private String member;
	private String query_string;
	private String creferer;
	private String profile;
	
	
	public String getMember() {
		return member;
	}
	
	
	public void setMember(String member) {
		this.member = member;
	}
	
	
	public String getQuery_string() {
		return query_string;
	}
	
	
	public void setQuery_string(String query_string) {
		this.query_string = query_string;
	}
	
	
	public String getCreferer() {
		return creferer;
	}
	
	
	public void setCreferer(String creferer) {
		this.creferer = creferer;
	}


	public String getProfile() {
		return profile;
	}


	public void setProfile(String profile) {
		this.profile = profile;
	}


	/**
	 * Prints all four fields in one line for logging; a null field appears as the text null rather
	 * than causing an error.
	 */
	@Override
	public String toString() {
		return "GetTrackingDataResponsePojo [member = " + member + ", query_string = " + query_string + ", creferer = " + creferer + ", profile = "
		        + profile + "]";
	}
	
}
