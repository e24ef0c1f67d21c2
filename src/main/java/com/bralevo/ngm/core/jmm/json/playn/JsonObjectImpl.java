/*
 * Implements the JSON object interfaces over a PlayN Json.Object, converting nested PlayN objects
 * and arrays into the matching adapters on each read. The boolean, integer and float getters check
 * containsKey first, so a missing key gives false or null rather than the PlayN default. Writes go
 * straight to the wrapped PlayN object.
 */
package com.bralevo.ngm.core.jmm.json.playn;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.json.JsonObjectInternal;
import com.bralevo.ngm.core.jmm.json.JsonTypedArray;

import java.util.ArrayList;
import java.util.List;

import playn.core.Json;
import playn.core.PlayN;

@Deprecated
public class JsonObjectImpl implements JsonObjectInternal {

	private final Json.Object playnJson;

	public JsonObjectImpl(Json.Object playnJson) {
		this.playnJson = playnJson;
	}

	public boolean getBoolean(String key) {
		return playnJson.containsKey(key) ? playnJson.getBoolean(key) : false;
	}

	public Integer getInt(String key) {
		// Integer.MIN_VALUE is only the default handed to PlayN for a present key; an absent key
		// returns null.
		return playnJson.containsKey(key) ? playnJson.getInt(key,
				Integer.MIN_VALUE) : null;
	}

	public Float getNumber(String key) {
		return playnJson.containsKey(key) ? playnJson.getNumber(key,
				Float.MIN_VALUE) : null;
	}

	public String getString(String key) {
		return playnJson.getString(key);
	}

	public JsonObject getObject(String key) {
		Json.Object json = playnJson.getObject(key);
		return json != null ? new JsonObjectImpl(json) : null;
	}

	public JsonArray getArray(String key) {
		Json.Array jsonArray = playnJson.getArray(key);
		return jsonArray != null ? new JsonArrayImpl(jsonArray) : null;
	}

	public <T> JsonTypedArray<T> getArray(String key, Class<T> jsonType) {
		Json.TypedArray<T> array = playnJson.getArray(key, jsonType);
		return new JsonTypedArrayImpl<T>(array);
	}

	@Override
	public Object get(String key) {
		// Checks the kinds in the order object, array, string, number, boolean. Numbers always
		// come back as Float, so 3 in the JSON is returned as 3.0f, and a key that matches none of
		// these kinds, such as a missing key, throws IllegalStateException.
		Object object;
		if (isObject(key)) {
			object = getObject(key);
		} else if (isArray(key)) {
			object = getArray(key);
		} else if (isString(key)) {
			object = getString(key);
		} else if (isNumber(key)) {
			object = getNumber(key);
		} else if (isBoolean(key)) {
			object = getBoolean(key);
		} else {
			throw new IllegalStateException("Wrong js object format for key " + key);
		}
		return object;
	}

	@Override
	public boolean containsKey(String key) {
		return playnJson.containsKey(key);
	}

	@Override
	public List<String> keys() {
		// Copies the keys into a new list, so changes to the returned list do not touch the
		// object.
		List<String> result = new ArrayList<>();
		for (String key : playnJson.keys()) {
			result.add(key);
		}
		return result;
	}

	public boolean isArray(String key) {
		return playnJson.isArray(key);
	}

	public boolean isBoolean(String key) {
		return playnJson.isBoolean(key);
	}

	public boolean isNumber(String key) {
		return playnJson.isNumber(key);
	}

	public boolean isString(String key) {
		return playnJson.isString(key);
	}

	public boolean isObject(String key) {
		return playnJson.isObject(key);
	}

	/**
	 * JsonObject and JsonArray values are unwrapped to their PlayN objects and must therefore be
	 * these PlayN adapters; any other value is passed to PlayN as is.
	 */
	public void put(String key, Object value) {
		if (value instanceof JsonObject) {
			playnJson.put(key, ((JsonObjectImpl) value).getPlaynJson());
		} else if (value instanceof JsonArray) {
			playnJson.put(key, ((JsonArrayImpl) value).getPlaynJsonArray());
		} else {
			playnJson.put(key, value);
		}
	}

	public void remove(String key) {
		playnJson.remove(key);
	}

	public Json.Object getPlaynJson() {
		return playnJson;
	}

	@Override
	public JsonObject copy() {
		// Serialises the object in verbose format and parses the text back, giving a deep copy
		// that shares no nested objects with this one.
		return new JsonObjectImpl(PlayN
				.json()
				.parse(PlayN.json().newWriter().useVerboseFormat(true)
						.value(playnJson).write()));
	}
	
	@Override
	public String toString() {
		return playnJson.toString();
	}
}
