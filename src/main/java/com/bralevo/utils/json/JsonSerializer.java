/*
 * Builds JSON text by forwarding every call to one PlayN Json.Writer made at construction,
 * returning this so calls can be chained. Keyed variants write a named member into an open object,
 * unkeyed ones write into an array or at top level. array() and object() open containers that stay
 * open until end(), and write() returns the result.
 */
package com.bralevo.utils.json;

import java.util.Collection;
import java.util.Map;

import playn.core.Json;
import playn.core.PlayN;

/**
 * Provides a fluent interface for constructing a JSON string.
 */
@Deprecated
public class JsonSerializer {
	
	/**
	 * The writer holds the open containers between calls, so the order of calls is the order of
	 * the output.
	 */
	private Json.Writer writer;
	
	public JsonSerializer() {
		// PlayN.json() needs the PlayN platform set up before a serializer is built.
		writer = PlayN.json().newWriter();		
	}
	
	public JsonSerializer array(Collection<?> c) {
		writer.array(c);
		return this;
	}
	
	public JsonSerializer array(String key, Collection<?> c) {
		writer.array(key, c);
		return this;
	}
	
	public JsonSerializer object(Map<?, ?> map) {
		writer.object(map);
		return this;
	}
	
	public JsonSerializer object(String key, Map<?, ?> map) {
		writer.object(key, map);
		return this;
	}

	public JsonSerializer nul() {
		writer.nul();
		return this;
	}

	public JsonSerializer nul(String key) {
		writer.nul(key);
		return this;
	}
	
	public JsonSerializer value(Object o) {
		writer.value(o);
		return this;
	}
	
	public JsonSerializer value(String key, Object o) {
		writer.value(key, o);
		return this;
	}

	public JsonSerializer value(String s) {
		writer.value(s);
		return this;
	}
	
	public JsonSerializer value(boolean b) {
		writer.value(b);
		return this;
	}

	public JsonSerializer value(Number n) {
		writer.value(n);
		return this;
	}

	public JsonSerializer value(String key, String s) {
		writer.value(key, s);
		return this;
	}
	
	public JsonSerializer value(String key, boolean b) {
		writer.value(key, b);
		return this;
	}

	public JsonSerializer value(String key, Number n) {
		writer.value(key, n);
		return this;
	}
	
	/**
	 * Later value calls go inside this array until end() is called.
	 */
	public JsonSerializer array() {
		writer.array();
		return this;
	}
	
	public JsonSerializer object() {
		writer.object();
		return this;
	}
	
	public JsonSerializer array(String key) {
		writer.array(key);
		return this;
	}
	
	public JsonSerializer object(String key) {
		writer.object(key);
		return this;
	}

	/**
	 * Closes the most recently opened array or object.
	 */
	public JsonSerializer end() {
		writer.end();
		return this;
	}
	
	public String write() {
		return writer.write();
	}
	
}
