/*
 * Declares optional background, corner radius, progress and active progress colors.
 */
package com.bralevo.middle.model.config.lobby.style

interface ProgressStyle : BackgroundColorStyle {
    var cornerRadius: Int?

    var progressColor: String?

    var progressActiveColor: String?
}
