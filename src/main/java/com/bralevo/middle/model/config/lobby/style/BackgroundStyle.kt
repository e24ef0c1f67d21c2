/*
 * Gathers the full background contract by inheriting gradients, corner radius, color and images,
 * then adds border, elevation, state-specific colors and per-corner rounding flags. Every member
 * is nullable; buttonColorDisabled is read-only, unlike the others.
 */
package com.bralevo.middle.model.config.lobby.style

interface BackgroundStyle : GradientBackgroundStyle, BackgroundColorStyle, BackgroundImageStyle {
    var borderSize: Int?

    var elevation: Int?

    var backgroundColorAlpha: String?

    var backgroundActivatedColorAlpha: String?

    var backgroundActivatedColor: String?

    var backgroundPressedColor: String?

    var buttonSelectedColor: String?

    var buttonBorderPressedColor: String?

    var borderColor: String?

    val buttonColorDisabled: String?

    var isRoundedCorners: Boolean?

    var isRoundRightTop: Boolean?

    var isRoundLeftTop: Boolean?

    var isRoundRightBottom: Boolean?

    var isRoundLeftBottom: Boolean?
}
