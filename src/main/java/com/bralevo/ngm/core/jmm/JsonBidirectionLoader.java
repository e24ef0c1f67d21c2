/*
 * Fetches JSON objects for URLs, either directly as a map or through a callback; both forms may
 * throw I/O or parser-configuration errors.
 */
package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.utils.concurrent.Callback;

import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

public interface JsonBidirectionLoader {

	Map<String, JsonObject> get(String... urls) throws IOException, ParserConfigurationException;

	void load(Callback<Map<String, JsonObject>> callback, String... urls) throws IOException, ParserConfigurationException;
}
