/*
 * Declares a contract for activities that can validate and disable their menu.
 */
package com.bralevo.unified

interface MenuActivity {

    fun validateMenuState()

    fun disableMenu()
}
