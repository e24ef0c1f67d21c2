/*
 * A LinearLayout tab whose child views are found once inflation finishes and are then restyled by
 * applyStyle from a lobby Style. onFinishInflate must run before applyStyle, because applyStyle
 * dereferences text and separator with !! and would throw while they are still null.
 */
package com.bralevo.unified.main.withtabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

class MainScreenTabView: LinearLayout {

    companion object {
        const val SEPARATOR = "separator:separator_"
    }

    var text: TextView? = null
    var separator: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun applyStyle(style: Style?, isFirstItem: Boolean) {
        if (style != null) {
            // Throws if the style has no "button:category" content style, since the result is
            // asserted non-null.
            val categoryStyle: Style = style.getContentStyle("button:category")!!
            var menuButtonStyle = Style(categoryStyle)
            // Moves the category's pressed background colour into the selected colour and clears
            // the pressed one, so that colour is applied as the tab's selected colour instead.
            menuButtonStyle.buttonSelectedColor = menuButtonStyle.backgroundPressedColor
            menuButtonStyle.backgroundPressedColor = null

            text!!.applyButtonFontStyle(menuButtonStyle)
            applyButtonStyle(menuButtonStyle)

            val separatorContentStyle: Style? = style.getContentStyle(SEPARATOR)
            // The first tab never shows a separator; every other tab shows one only when the style
            // defines the separator content style.
            val isSeparatorShown = ((!isFirstItem) and (separatorContentStyle != null))
            separator!!.isVisible = isSeparatorShown
            separator?.applyBasicStyle(separatorContentStyle)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        text = findViewById<View>(android.R.id.text1) as TextView
        separator = findViewById(R.id.separator)
    }
}
