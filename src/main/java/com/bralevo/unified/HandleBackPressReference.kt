/*
 * Function object that forwards each invocation to the activity's back-press handling.
 */
package com.bralevo.unified

internal class HandleBackPressReference(private val activity: MainActivity) : () -> Unit {
    override fun invoke() = activity.handleBackPress()
}
