/*
 * Holds one name/value pair that Gson writes as cust_name and cust_val inside an event's
 * custom_fields list.
 */
package com.bralevo.middle.analytics.pt;

import com.google.gson.annotations.SerializedName;

class CustomParam {
	@SerializedName("cust_name")
	String name;
	@SerializedName("cust_val")
	String val;

	public CustomParam(String name, String val) {
		super();
		this.name = name;
		this.val = val;
	}
}
