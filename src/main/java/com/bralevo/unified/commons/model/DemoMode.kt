/*
 * Gson-mapped demo mode flags for logged-in and logged-out states; a missing key leaves false.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class DemoMode(
        @SerializedName("logged_in_enabled")
        val isLoggedInEnabled: Boolean = false,

        @SerializedName("logged_out_enabled")
        val isLoggedOutEnabled: Boolean = false)
