package com.bralevo.nativebitmap.utils;

/**
 * Defines a life cycle of object.
 * Free all resources/nullify references in {@link #dispose()}.
 * */
public interface Disposable {
    /** Free all resources/nullify all inner references/ etc.*/
    void dispose();
}
