/*
 * Contract for reflective object creation, given either a Class or a fully qualified class name.
 */
package com.bralevo.utils.reflection;

public interface ClassHelper {
    <T> T newInstance(Class<T> clazz);
    <T> T newInstance(String clazz);
}
