/*
 * Declares a mutable JSON object accessed by string key, with typed getters, type checks, key
 * listing, and put or remove of values.
 */
package com.bralevo.ngm.core.jmm.json;

import java.util.List;

public interface JsonObject {
	
	public boolean getBoolean(String key);
	
	public Integer getInt(String key);

	public Float getNumber(String key);
	
	public String getString(String key);
	
	public JsonObject getObject(String key);

	public JsonArray getArray(String key);
	
	public <T> JsonTypedArray<T> getArray(String key, Class<T> clazz);
	
	/**
	 * Returns the value in whichever wrapper type matches its JSON kind, leaving the caller to
	 * cast.
	 */
	public Object get(String key);
	
	public boolean containsKey(String key);
	
	public List<String> keys();

	public boolean isArray(String key);
	public boolean isBoolean(String key);
	public boolean isNumber(String key);
	public boolean isObject(String key);
	public boolean isString(String key);
	
	public void put(String key, Object value);
	
	public void remove(String key);

}
