/*
 * Creates instances by reflection through their public no-argument constructor. The string form
 * loads and initializes the class through the shared DexClassLoader first. Every failure is
 * rethrown as a RuntimeException naming the class.
 */
package com.bralevo.nativeclient.utils;

import com.bralevo.utils.reflection.ClassHelper;

public class AndroidDexClassHelper implements ClassHelper {

    @Override
    public <T> T newInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        }
        catch (Exception e) {
            throw new RuntimeException("Can't instantiate class " + clazz.getName() + ", is it accessible and has default public constructor?", e);
        }
    }

    @Override
    public <T> T newInstance(String clazz) {
        try {
            // If no loader has been set yet, Class.forName gets a null loader and searches only
            // the bootstrap class loader.
            return newInstance((Class<T>) Class.forName(clazz, true, DexClassLoaderProvider.getInstance().getDexClassLoader()));
        }
        catch (Exception e) {
            throw new RuntimeException("Can't instantiate class " + clazz, e);
        }
    }

}
