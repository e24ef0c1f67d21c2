/*
 * Merges and copies maps of uniform values so that the result shares no UniformValue object with
 * its inputs.
 */
package com.bralevo.ngm.uicore.graphic.gl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UniformsUtils {

	/**
	 * Later maps override earlier ones on equal keys, and then every value is cloned.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static Map<String, UniformValue> merge(Map ... uniforms) {
		Map<String, UniformValue> merged = new HashMap<String, UniformValue>();
		for (Map uniformMap : uniforms) {
			merged.putAll(uniformMap);
		}
		return cloneInPlace(merged);
	}
	
	public static Map<String, UniformValue> clone(Map<String, UniformValue> uniforms) {
		Map<String, UniformValue> merged = new HashMap<String, UniformValue>();
		for (String uniform : uniforms.keySet()) {
			merged.put(uniform, clone(uniforms.get(uniform)));
		}
		return merged;
	}
	
	/**
	 * Only replaces the values of existing keys, which is not a structural change to a HashMap
	 * such as merge's, so putting while iterating keySet does not throw.
	 */
	public static Map<String, UniformValue> cloneInPlace(Map<String, UniformValue> uniforms) {
		for (String uniform : uniforms.keySet()) {
			uniforms.put(uniform, clone(uniforms.get(uniform)));
		}
		return uniforms;
	}

	/**
	 * Throws on null. With properties, it returns an empty ArrayList value and fresh, empty
	 * property maps rather than a copy. Otherwise arrays are copied one level deep and other
	 * values shared. The clone always starts with needUpdate true.
	 */
	public static UniformValue clone(UniformValue uniform) {
		if (uniform == null) throw new RuntimeException();
		if (uniform.getProperties() != null) {
			return new UniformValue(new ArrayList<Object>(), uniform.getProperties().keySet());
		} else {
			Object value = uniform.getValue();				
			if (value != null && value.getClass().isArray()) {
				value = cloneArray(value);
			}
			return new UniformValue(value);
		}
	}

	/**
	 * Makes a shallow copy of a float[], int[] or Object[]; any other array, such as double[],
	 * yields null.
	 */
	public static Object cloneArray(Object array) {
		if (array instanceof float[]) {
			float[] floats = (float[]) array;
			return Arrays.copyOf(floats, floats.length);
		} else if (array instanceof int[]) {
			int[] ints = (int[]) array;
			return Arrays.copyOf(ints, ints.length);
		} else if (array instanceof Object[]) {
			Object[] objects = (Object[]) array;
			return Arrays.copyOf(objects, objects.length);
		}
		return null;		
	}

}
