/*
 * Base content rule whose identity is its id. Equality and hashing use only id, so two rules with
 * the same id count as one in sets and maps.
 */
package com.bralevo.middle.model.config.lobby

import com.google.gson.annotations.SerializedName

public open class ContentRule {

    @SerializedName("string:id") public var id: String = ""

    @SerializedName("string:text") public var text: String = ""

    @SerializedName("string:image") public var image: String = ""

    @SerializedName("string:image_selected") public var imageSelected: String = ""

    /**
     * Any other type falls back to reference equality, which is false here.
     */
    override fun equals(other: Any?): Boolean = if (other is ContentRule) other.id == id else super.equals(other)

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = id ?: "null"
}
