/*
 * Pairs a color string with a float location, which Gson reads from the color and location keys.
 */
package com.bralevo.middle.model.config.lobby.style

import com.google.gson.annotations.SerializedName

class GradientItemStyle(@field:SerializedName("color")
                        val color: String,
                        @field:SerializedName("location")
                        val location: Float)
