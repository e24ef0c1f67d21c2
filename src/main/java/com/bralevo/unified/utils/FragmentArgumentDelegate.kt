/*
 * Property delegate that stores a fragment property in its arguments Bundle under the property's
 * name, so the value is kept with the fragment's arguments.
 */
package com.bralevo.unified.utils

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bralevo.unified.commons.ext.put

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments
            ?: Bundle().also { thisRef.arguments = it }

        args.put(property.name, value)
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val args = thisRef.arguments?.get(property.name)
        // A missing key or a null value throws instead of returning null.
        return args as? T ?: throw IllegalStateException("Property ${property.name} could not be read")
    }
}
