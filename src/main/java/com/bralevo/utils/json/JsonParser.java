package com.bralevo.utils.json;

import java.util.List;

import playn.core.PlayN;

/**
 * Parses a JSON string and wraps the result in a {@link JsonObject}.
 */
@Deprecated
public class JsonParser {

	private JsonObject object;
	
	public JsonParser(String json) {
		// Parsing happens once, here, so any failure from parse surfaces from the constructor.
		object = new JsonObject(PlayN.json().parse(json));
	}

	public  <E> List<E> getArray(String key, Class<E> clazz) {
		return object.getArray(key, clazz);
	}

	public JsonObject getObject() {
		return object;
	}

}
