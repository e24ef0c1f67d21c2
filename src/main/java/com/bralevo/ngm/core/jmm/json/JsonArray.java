/*
 * Declares a mutable JSON array whose elements can be read by index with type checks, added and
 * removed, and which iterates over its elements as JSON objects.
 */
package com.bralevo.ngm.core.jmm.json;

public interface JsonArray extends Iterable<JsonObject> {

	public int length();
	
	public JsonArray getArray(int index);
	
	public JsonObject getObject(int index);
	
	public Integer getInt(int index);

	public String getString(int index);
	
	public boolean isArray(int index);
	public boolean isBoolean(int index);
	public boolean isNumber(int index);
	public boolean isObject(int index);
	public boolean isString(int index);
	
	public void add(JsonObject jsObject);
	public void add(JsonArray jsArray);
	
	public void remove(int index);

	public void removeAll();
	
}
