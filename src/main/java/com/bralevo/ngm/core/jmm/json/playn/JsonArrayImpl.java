/*
 * Implements JsonArray over a PlayN Json.Array. Nested arrays and objects are wrapped in new
 * adapter objects on every read, so changes made through them go straight to the PlayN data.
 */
package com.bralevo.ngm.core.jmm.json.playn;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;

import java.util.Iterator;
import java.util.NoSuchElementException;

import playn.core.Json;

public class JsonArrayImpl implements JsonArray {

	private final Json.Array playnJsonArray;
	
	public JsonArrayImpl(Json.Array jsonArray) {
		this.playnJsonArray = jsonArray;
	}

	public int length() {
		return playnJsonArray.length();
	}

	public JsonObject getObject(int index) {
		Json.Object jsonObject = playnJsonArray.getObject(index);
		return jsonObject != null ? new JsonObjectImpl(jsonObject) : null;
	}

	public Integer getInt(int index) {
		// Non-numeric entries give null rather than a number.
		return playnJsonArray.isNumber(index)?playnJsonArray.getInt(index) : null;

	}

	public String getString(int index) {
		return playnJsonArray.getString(index);
	}

	public Iterator<JsonObject> iterator() {

		// Reads length() on every step, so elements added during iteration are also visited; each
		// element is wrapped as a new JsonObjectImpl.
		return new Iterator<JsonObject>() {
			private int index;
			@Override
			public boolean hasNext() {
				return index < length();
			}

			@Override
			public JsonObject next() {
				if (index >= length()) {
					throw new NoSuchElementException();
				} else {
					return new JsonObjectImpl(playnJsonArray.getObject(index++));
				}
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
			
		};
	}

	/**
	 * Only JsonObjectImpl arguments work here, since the cast unwraps the PlayN object; any other
	 * JsonObject implementation fails with ClassCastException.
	 */
	public void add(JsonObject jsObject) {
		playnJsonArray.add(((JsonObjectImpl) jsObject).getPlaynJson());
	}

	/**
	 * Likewise requires a JsonArrayImpl argument.
	 */
	public void add(JsonArray jsArray) {
		playnJsonArray.add(((JsonArrayImpl) jsArray).getPlaynJson());
	}

	public void remove(int index) {
		playnJsonArray.remove(index);
	}

	public void removeAll() {
		// Removes the first element until the length reaches zero, emptying the same PlayN array
		// in place.
		while (playnJsonArray.length() != 0) {
            playnJsonArray.remove(0);
        }
	}

	public Json.Array getPlaynJsonArray() {
		return playnJsonArray;
	}

	public JsonArray getArray(int index) {
		Json.Array jsonArray = playnJsonArray.getArray(index);
		return jsonArray != null ? new JsonArrayImpl(jsonArray) : null;
	}

	public boolean isArray(int index) {
		return playnJsonArray.isArray(index);
	}

	public boolean isBoolean(int index) {
		return playnJsonArray.isBoolean(index);
	}

	public boolean isNumber(int index) {
		return playnJsonArray.isNumber(index);
	}

	public boolean isString(int index) {
		return playnJsonArray.isString(index);
	}

	public boolean isObject(int index) {
		return playnJsonArray.isObject(index);
	}

	/**
	 * Returns the same PlayN array as getPlaynJsonArray.
	 */
	public Json.Array getPlaynJson() {
		return playnJsonArray;
	}
}
