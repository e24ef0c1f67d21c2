/*
 * Adds optional gradients for the normal, disabled, selected and pressed states on top of corner
 * radius.
 */
package com.bralevo.middle.model.config.lobby.style

interface GradientBackgroundStyle : CornerRadiusStyle {
    var gradientStyle: GradientStyle?

    var gradientStyleDisabled: GradientStyle?

    var gradientStyleSelected: GradientStyle?

    var gradientStylePressed: GradientStyle?
}
