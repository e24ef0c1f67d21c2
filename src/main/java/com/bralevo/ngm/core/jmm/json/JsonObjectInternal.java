/*
 * Extends JsonObject with copy, which returns a separate JSON object.
 */
package com.bralevo.ngm.core.jmm.json;

public interface JsonObjectInternal extends JsonObject {

	public JsonObject copy();

}
