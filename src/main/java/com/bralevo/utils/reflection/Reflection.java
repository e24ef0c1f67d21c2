/*
 * Static reflection helpers: simple-name extraction, a superclass-chain check, and object creation
 * handed off to a pluggable ClassHelper.
 */
package com.bralevo.utils.reflection;

public class Reflection {

    private Reflection() {}

    /**
     * Must be installed through setHelper before either newInstance method is called, since both
     * delegate to it.
     */
    private static ClassHelper classHelper;

    public static void setHelper(ClassHelper helper) {
        classHelper = helper;
    }

    /**
     * Keeps the text after the last dot, so "a.b.Outer$Inner" gives "Outer$Inner"; with no dot,
     * lastIndexOf is -1, and the whole string comes back.
     */
    public static String getSimpleName(String fullName) {
        return fullName.substring(fullName.lastIndexOf('.')+1);
    }

    public static String simpleName(Class clazz) {
        return clazz == null ? null : getSimpleName(clazz.getName());
    }

    public static String simpleName(Object o) {
        return simpleName(o instanceof Class ? (Class)o : o.getClass());
    }

    public static <T> T newInstance(Class<T> clazz) {
        return classHelper.newInstance(clazz);
    }

    public static <T> T newInstance(String clazz) {
        return classHelper.newInstance(clazz);
    }

    /**
     * Walks only the superclass chain, so implemented interfaces are never matched, and stops
     * before Object, so a parent of Object always yields false.
     */
    public static boolean isAssignable(Class clazz, Class parent) {
        for (Class cur = clazz; cur != null && cur != Object.class; cur = cur.getSuperclass()) {
            if (parent == cur) {
                return true;
            }
        }
        return false;
    }



}
