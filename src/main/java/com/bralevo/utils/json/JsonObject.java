package com.bralevo.utils.json;

import java.util.ArrayList;
import java.util.List;

import playn.core.Json;

/**
 * Provides a lightweight typed wrapper around a Json object.
 */
@Deprecated
public class JsonObject {

	private Json.Object object;
	
	/**
	 * The wrapped object is used as given; every getter reads straight from it.
	 */
	public JsonObject(Json.Object object) {
		this.object = object;
	}

	public Boolean getBoolean(String key) {
		// A null value returns null before the type check, so only a present, non-null value of
		// the wrong type throws.
		if (object.isNull(key)) {
			return null;
		}
		if (!object.isBoolean(key)) {
			throw new RuntimeException("Not a Boolean.");
		}
		return object.getBoolean(key);
	}

	public Integer getInteger(String key) {
		if (object.isNull(key)) {
			return null;
		}
		if (!object.isNumber(key)) {
			throw new RuntimeException("Not a Number.");
		}
		return object.getInt(key);
	}

	public String getString(String key) {
		if (object.isNull(key)) {
			return null;
		}
		if (!object.isString(key)) {
			throw new RuntimeException("Not a String.");
		}
		return object.getString(key);
	}

	public <E> List<E> getArray(String key, Class<E> clazz) {
		if (object.isNull(key)) {
			return null;
		}
		if (!object.isArray(key)) {
			throw new RuntimeException("Not an Array.");
		}
		// The values are copied into a new ArrayList, so changing the returned list never changes
		// the JSON.
		Json.TypedArray<E> jsonArray =  object.getArray(key, clazz);
		List<E> array = new ArrayList<>();
		for (E item : jsonArray) {
			array.add(item);
		}
		return array;
	}

	public JsonObject getObject(String key) {
		// Only null is checked here; any other value goes to getObject without a type check.
		return object.isNull(key) ? null : new JsonObject(object.getObject(key));
	}
	
	public List<String> getKeys() {
		Json.TypedArray<String> keys = object.keys();
		// Sized to the key count up front, so filling the list never grows it.
		List<String> list = new ArrayList<>(keys.length());
		for (String key : keys) {
			list.add(key);
		}
		return list;
	}
	
	/**
	 * Return JS double object related to the input key. 
	 * 
	 * @param key with which expected double is related.
	 * @return double related to the input key.
	 * @throws IllegalArgumentException if key is null, or if Json object has no childs with such key or if related object is not a Number one.
	 */
	public double getDouble(String key) {
		if (key == null) throw new IllegalArgumentException("The input key argument is null");
		// Unlike the boxed getters, a null value throws here, because a primitive double cannot
		// carry null.
		if (object.isNull(key)) throw new IllegalArgumentException("This json hasn't object with key : " + key);
		if (!object.isNumber(key)) throw new IllegalArgumentException("This json contains the object with key : " + key + " , but it is not a Number value as you expect.");
		return object.getDouble(key);
	}
	
}
