/*
 * Function object that reads a bottom navigation view's currently selected menu item id.
 */
package com.bralevo.unified

import com.google.android.material.bottomnavigation.BottomNavigationView

internal object BottomNavigationSelectedItemId : (BottomNavigationView) -> Int {
    override fun invoke(element: BottomNavigationView) = element.selectedItemId
}
