/*
 * A callback contract whose onChange receives two values of one type, named value and oldValue.
 */
package com.bralevo.utils.concurrent;

public interface OnChangeHandler<T> {

    void onChange(T value, T oldValue);

}
