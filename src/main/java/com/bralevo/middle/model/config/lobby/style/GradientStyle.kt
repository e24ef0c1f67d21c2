/*
 * Describes a gradient that Gson reads under a primary key or an alternate prefixed key. It holds
 * start and end colors, ordered colors and positions, and an orientation.
 */
package com.bralevo.middle.model.config.lobby.style

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.commons.model.OrderedJSONObject

/**
 * The only constructor takes an existing GradientStyle, so it works as a copy constructor.
 */
class GradientStyle(other: GradientStyle) {
    @Deprecated("")
    @SerializedName(
        value = "gradient_start_color",
        alternate = ["color:gradient_start_color"]
    )
    val gradientStartColor: String

    @Deprecated("")
    @SerializedName(
        value = "gradient_end_color",
        alternate = ["color:gradient_end_color"]
    )
    val gradientEndColor: String

    @SerializedName(value = "gradient_colors", alternate = ["colors:colors_"])
    val gradientColors: OrderedJSONObject<String>?

    @SerializedName(
        value = "gradient_positions",
        alternate = ["numbers:locations_"]
    )
    val gradientPositions: OrderedJSONObject<Float>?

    @SerializedName(
        value = "gradient_orientation",
        alternate = ["string:gradient_orientation"]
    )
    val gradientOrientation: String

    init {
        // The safe call keeps the field null when the source has no colors, and the cast restores
        // the element type after clone.
        @Suppress("UNCHECKED_CAST")
        this.gradientColors = other.gradientColors?.let { it.clone() as OrderedJSONObject<String> }
        @Suppress("UNCHECKED_CAST")
        this.gradientPositions =
            other.gradientPositions?.let { it.clone() as OrderedJSONObject<Float> }
        // The strings are assigned directly from the source; only the two ordered collections go
        // through clone.
        this.gradientOrientation = other.gradientOrientation
        this.gradientStartColor = other.gradientStartColor
        this.gradientEndColor = other.gradientEndColor
    }
}
