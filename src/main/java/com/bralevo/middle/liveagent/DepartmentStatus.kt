/*
 * Gson model for one department's status; every field, including online status and deleted, is a
 * string.
 */
package com.bralevo.middle.liveagent

import com.google.gson.annotations.SerializedName

data class DepartmentStatus(
    @SerializedName("departmentid") val departmentId: String,
    @SerializedName("name") val name: String,
    @SerializedName("onlinestatus") val onlineStatus: String,
    @SerializedName("deleted") val deleted: String
)
