/*
 * Callbacks that report the start, progress and end of loading a value.
 */
package com.bralevo.ngm.uicore.common;

public interface LoadHandler<T> {
    void onStart(T value);

    void onProgress(T value, float done, float total);

    void onFinish(T value);
}
