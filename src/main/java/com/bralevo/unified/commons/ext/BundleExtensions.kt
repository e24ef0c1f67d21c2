/*
 * Reads a typed Parcelable from a Bundle on any API level, and stores a value of any supported
 * type under a key in a Bundle.
 */
package com.bralevo.unified.commons.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * API 33 and later use the class-checked overload; both branches return null when the bundle is
 * null or the key is absent.
 */
inline fun <reified T : Parcelable> Bundle?.getParcelableSimple(key: String) = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this?.getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") this?.getParcelable<T>(key)
}

/**
 * Order matters: String is stored with putString before the CharSequence branch, and Bundle before
 * Parcelable and Serializable. A null value reaches the error branch.
 */
fun <T> Bundle.put(key: String, value: T) {
    when (value) {
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Short -> putShort(key, value)
        is Long -> putLong(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> error("Type of property $key is not supported")
    }
}
