/*
 * Nullable variant of the fragment argument delegate, where null means the key is absent rather
 * than an error.
 */
package com.bralevo.unified.utils

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bralevo.unified.commons.ext.put

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentNullableArgumentDelegate<T : Any?> : ReadWriteProperty<Fragment, T?> {
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        val args = thisRef.arguments
            ?: Bundle().also { thisRef.arguments = it }

        if (value != null) {
            args.put(property.name, value)
        } else {
            // Removing the key on null makes a later read return null, as a never-set property
            // would.
            args.remove(property.name)
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val argsValue = thisRef.arguments?.get(property.name)
        // Returns null when there are no arguments or the key is missing.
        return argsValue as? T
    }
}
