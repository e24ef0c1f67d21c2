/*
 * Java-facing wrappers, each a @JvmStatic call into one Kotlin style extension, so Java code
 * writes StyleHelper.applyX(view, style) without the INSTANCE field. The ?. wrappers skip a null
 * view but pass a null style on to the extension; the others return early unless both the view and
 * the style are non-null.
 */
package com.bralevo.unified.utils

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bralevo.middle.model.config.lobby.style.SeekBarStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applySpinnerStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applySwitchStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle

/**
 * The style extensions for the Java screens. A null view or style leaves the view as it is.
 */
object StyleHelper {

    @JvmStatic
    fun applyViewStyle(view: View?, style: Style?) {
        view?.applyBasicStyle(style)
    }

    @JvmStatic
    fun applyBackground(view: View?, style: Style?) {
        view?.applyBackground(style)
    }

    @JvmStatic
    fun applyLabelStyle(view: TextView?, style: Style?) {
        // Resolves to the TextView overload of applyStyle, chosen by the parameter's declared
        // type; applyImageStyle reaches the ImageView overload the same way.
        view?.applyStyle(style)
    }

    @JvmStatic
    fun applyButtonStyle(view: View?, style: Style?) {
        view?.applyButtonStyle(style)
    }

    @JvmStatic
    fun applyButtonFontStyle(view: TextView?, style: Style?) {
        view?.applyButtonFontStyle(style)
    }

    @JvmStatic
    fun applyTextFieldStyle(view: TextView?, style: Style?) {
        // The one style fills both style arguments of the extension.
        if (view != null && style != null) view.applyTextFieldStyle(style, style)
    }

    @JvmStatic
    fun applyImageStyle(view: ImageView?, style: Style?) {
        view?.applyStyle(style)
    }

    /**
     * Only an androidx SwitchCompat takes the switch style.
     */
    @JvmStatic
    fun applySwitchStyle(view: View?, style: Style?) {
        (view as? SwitchCompat)?.applySwitchStyle(style)
    }

    @JvmStatic
    fun applySeekBarStyle(view: SeekBar?, style: Style?) {
        // The style must be a SeekBarStyle: any other Style makes this cast throw
        // ClassCastException.
        if (view != null && style != null) view.applyStyle(style as SeekBarStyle)
    }

    @JvmStatic
    fun applySpinnerStyle(view: Spinner?, style: Style?) {
        if (view != null && style != null) view.applySpinnerStyle(style, style)
    }

    /**
     * A spinner that looks like the text fields around it: the field's background and text.
     */
    @JvmStatic
    fun applySpinnerStyleAsTextField(view: Spinner?, style: Style?) {
        if (view == null || style == null) return
        // Then the row shown as selected, when it is a TextView, gets the text field look with
        // null as the second style; with no selection, selectedView is null and this step is
        // skipped.
        view.applySpinnerStyle(style, style)
        (view.selectedView as? TextView)?.applyTextFieldStyle(style, null)
    }
}
