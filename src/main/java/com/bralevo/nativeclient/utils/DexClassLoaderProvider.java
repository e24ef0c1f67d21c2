/*
 * Process-wide holder for a single DexClassLoader, which reflective class loading elsewhere reads
 * from the shared instance.
 */
package com.bralevo.nativeclient.utils;

import dalvik.system.DexClassLoader;

public class DexClassLoaderProvider {

    private final static DexClassLoaderProvider INSTANCE = new DexClassLoaderProvider();
    /**
     * Stays null until setDexClassLoader is called; hasDexClassLoader reports whether that has
     * happened.
     */
    private DexClassLoader dexClassLoader = null;

    public static DexClassLoaderProvider getInstance() {
        return INSTANCE;
    }

    public boolean hasDexClassLoader() {
        return dexClassLoader != null;
    }

    public DexClassLoader getDexClassLoader() {
        return dexClassLoader;
    }

    public void setDexClassLoader(DexClassLoader dexClassLoader) {
        this.dexClassLoader = dexClassLoader;
    }

}
