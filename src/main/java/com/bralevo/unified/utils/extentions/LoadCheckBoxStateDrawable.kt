/*
 * Builds a check box drawable that shows the selected image when checked and the normal image when
 * unchecked.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.drawable.StateListDrawable
import androidx.appcompat.widget.AppCompatCheckBox

suspend fun loadCheckBoxStateDrawable(
    handler: ImagesHandler,
    checkBox: AppCompatCheckBox,
    selected: String,
    normal: String
): StateListDrawable {

    val context = checkBox.context
    // Resources come from the check box's own context.
    return handler.getStateListDrawable(
        context,
        selected,
        normal,
        checkedState,
        uncheckedState
    )
}
