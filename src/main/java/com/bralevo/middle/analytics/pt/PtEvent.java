/*
 * Represents a PT analytics event as a map, so every key put into it becomes a JSON member when
 * Gson serializes it. The custom parameter list is stored under custom_fields, and the getter
 * casts that entry back without checking it.
 */
package com.bralevo.middle.analytics.pt;

import java.util.HashMap;
import java.util.List;

 class PtEvent extends HashMap<String, Object> {

	 public void setCustomParams(List<CustomParam> params){
		 this.put("custom_fields", params);
	 }

	 public List<CustomParam> getCustomParams(){
		 return (List<CustomParam>)this.get("custom_fields");
	 }

 }
