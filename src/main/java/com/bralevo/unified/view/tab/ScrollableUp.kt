/*
 * A single-method contract for components that can be told to scroll up.
 */
package com.bralevo.unified.view.tab

interface ScrollableUp {
    fun scrollUp()
}
