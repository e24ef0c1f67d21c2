/*
 * Creates objects by reflection through the no-argument constructor, and wraps any failure in a
 * RuntimeException that names the class.
 */
package com.bralevo.utils.reflection;

public class DefaultClassHelper implements ClassHelper {


	@Override
	public <T> T newInstance(Class<T> clazz) {
		try {
			return clazz.newInstance();
		} catch (Exception e) {
            throw new RuntimeException("Can't instantiate class " + clazz.getName() + ", is it accessible and has default public constructor?", e);
		}
	}

	@Override
	public <T> T newInstance(String clazz) {
		try {
			// Resolves the name with Class.forName, then reuses the Class overload, so a failure
			// there is wrapped a second time by the catch below.
			return newInstance((Class<T>) Class.forName(clazz));
		} catch (Exception e) {
			throw new RuntimeException("Can't instantiate class " + clazz, e);
		}
	}

}
