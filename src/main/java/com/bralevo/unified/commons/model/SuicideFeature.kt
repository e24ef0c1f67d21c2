package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped plain class, not a data class, so it has no generated equals, hashCode or copy.
 */
class SuicideFeature(
    @SerializedName("enabled")
    val isEnabled: Boolean = false,

    @SerializedName("googleStorePackageName")
    val googleStorePackageName: String = ""
)
