/*
 * Gson-mapped holder for two optional country code lists, null when their JSON keys are absent.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class CountryCodesConfig(
        @SerializedName("black_list")
        val blackList: List<String>? = null,

        @SerializedName("white_list")
        val whiteList: List<String>? = null
)
