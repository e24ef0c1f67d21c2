/*
 * Array adapter for a spinner that hides its last element, the hint, from the item count while
 * hintEnabled is true. Dropdown rows get itemStyle as button font and button styling. The closed
 * view gets hintStyle instead, using text-field or button styling according to the style's type.
 */
package com.bralevo.unified.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle

class HintAdapter<T>(context: Context, @LayoutRes resource: Int, objects: Array<T>,
                     val itemStyle: Style?, val hintStyle: Style?
) :
    ArrayAdapter<T>(context, resource, objects) {
    /**
     * Enables/disables the hint.
     *
     * @param hintEnabled Whether the hint should be enabled.
     */
    var hintEnabled = true

    override fun getCount(): Int {
        val count = super.getCount()

        // While the hint is enabled, one item (the hint) is left out of the count.
        return if (!hintEnabled) count else if (count > 0) count - 1 else count
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        // Layouts whose root is not a TextView come back unstyled.
        if (view is TextView) {
            view.applyButtonFontStyle(itemStyle)
            view.applyButtonStyle(itemStyle)
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        if (view is TextView) {
            // hintStyle styles the closed view whatever position it shows, not only the hint; for
            // the "text_field" type the same style is passed as both arguments.
            when (hintStyle?.type) {
                "text_field" -> hintStyle?.let { style -> view.applyTextFieldStyle(style, style) }
                else -> view.applyButtonStyle(hintStyle)
            }
        }
        return view
    }

}
