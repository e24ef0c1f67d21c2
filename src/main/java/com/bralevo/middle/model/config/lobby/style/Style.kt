/*
 * Extension helpers that derive button and game-item styles from a Style. applyCommonGameInfoStyle
 * edits the receiver in place, while the other two build a new Style from the receiver and change
 * only that one.
 */
package com.bralevo.middle.model.config.lobby.style

fun Style.applyCommonGameInfoStyle(gameInfoStyle: Style?) {
    // A null source leaves the receiver unchanged, and each of the three keys is copied only if
    // the source has it.
    gameInfoStyle ?: return
    gameInfoStyle.content["button:game_button"]?.let { style ->
        this.addContentStyle("button:game_button", style)
    }
    gameInfoStyle.content["button:game_demo_button"]?.let { style ->
        this.addContentStyle("button:game_demo_button", style)
    }
    gameInfoStyle.content["loading_bar:progress_game_item_download"]?.let { style ->
        this.addContentStyle("loading_bar:progress_game_item_download", style)
    }
}

/**
 * Returns a copy of the style with [Style.buttonImage] moved
 *  to [Style.buttonLeftIcon]
 */
fun Style.moveImageFromBG(): Style = Style(this).apply {
    if (buttonImage != null) {
        buttonLeftIcon = buttonImage
        buttonImage = null
    }
}

fun Style.toButtonSelectedState(): Style {
    return Style(this).apply {
        // Each also block swaps a pair: the selected value is read first, the block writes the old
        // normal value into the selected field, then the read value becomes the normal one.
        backgroundColor = buttonSelectedColor.also {
            buttonSelectedColor = backgroundColor
        }
        // The border is overwritten, not swapped, so the normal border colour is not kept.
        borderColor = buttonBorderPressedColor
        textColor = labelColorSelected.also {
            labelColorSelected = textColor
        }
        buttonLeftIcon = buttonLeftIconSelected.also {
            buttonLeftIconSelected = buttonLeftIcon
        }

        gradientStyle = gradientStyleSelected.also {
            gradientStyleSelected = gradientStyle
        }
    }
}
