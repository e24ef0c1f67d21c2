/*
 * Gson wrapper whose response object holds the department's status.
 */
package com.bralevo.middle.liveagent

import com.google.gson.annotations.SerializedName

data class DepartmentStatusResponse(
    @SerializedName("response") val response: DepartmentStatus
)
