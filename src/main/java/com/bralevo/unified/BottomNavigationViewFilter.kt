/*
 * Predicate that is true only for BottomNavigationView instances; null and any other value give
 * false.
 */
package com.bralevo.unified

import com.google.android.material.bottomnavigation.BottomNavigationView

internal object BottomNavigationViewFilter : (Any?) -> Boolean {
    override fun invoke(view: Any?) = view is BottomNavigationView
}
