/*
 * Gson-mapped native menu settings with a position and separate element lists for logged-in and
 * logged-out states.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

class NativeMenu(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("position")
    val menuPosition: String? = null,
    @SerializedName("elements_logged_in")
    val elementsLoggedIn: List<String>? = null,
    @SerializedName("elements_logged_out")
    val elementsLoggedOut: List<String>? = null
) {
    /**
     * Logged-in elements only when status contains 'section_logged_in' and real mode is on;
     * otherwise, even logged in outside real mode, the logged-out list.
     */
    fun getElementsFor(status: String, isRealMode: Boolean): List<String>? =
        if (status.contains("section_logged_in") && isRealMode) elementsLoggedIn else elementsLoggedOut
}
