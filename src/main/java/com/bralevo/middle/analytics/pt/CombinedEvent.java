/*
 * Holds one batch of PT events plus the sender and client fields that travel with it, shaped for
 * JSON. The event list is fixed when the object is built. Every other field starts null and is
 * filled through its setter before the object is written.
 */
package com.bralevo.middle.analytics.pt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One request of the PT tracker: a batch of events with who sent them and from which client.
 * Gson writes the fields by their serialized names.
 */
class CombinedEvent {
	@SerializedName("events")
	private final List<PtEvent> events;
	@SerializedName("user")
	private String userName;
	@SerializedName("brand")
	private String brand;
	@SerializedName("mode")
	private String mode;
	@SerializedName("ctype")
	private String ctype;
	@SerializedName("cplat")
	private String cplat;
	@SerializedName("product")
	private String product;
	@SerializedName("skin")
	private String skin;
	/**
	 * Gson writes this key with a capital L, unlike every other key here.
	 */
	@SerializedName("Lang")
	private String lang;
	@SerializedName("batch_user_date_time")
	private String batchUserDateTime;

	/**
	 * The list is kept as given, not copied, so later changes to it show up in the batch.
	 */
	CombinedEvent(List<PtEvent> events) {
		this.events = events;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public void setCplat(String cplat) {
		this.cplat = cplat;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setBatchUserDateTime(String batchUserDateTime) {
		this.batchUserDateTime = batchUserDateTime;
	}
}
