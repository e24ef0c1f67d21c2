/*
 * Shows one sub-tab row: a text label and an arrow that is visible only while the row is selected.
 * newInstance inflates the layout, and onFinishInflate binds both child views, so setText,
 * setSelected and applyStyle only work on an inflated instance. applyStyle looks up two content
 * styles in a Style by fixed keys: one for the label's font and one for the arrow's button style.
 */
package com.bralevo.unified.gameadvisor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

class GameAdvisorSubTabItemView : RelativeLayout {

    private var textView: TextView? = null
    private var arrowView: View? = null

    companion object {

        /**
         * The key of the content style used for the label font.
         */
        const val STYLE_SUB_TAB = "game_advisor_sub_tab"

        /**
         * The key of the content style used for the arrow.
         */
        const val STYLE_SUB_TAB_ARROW = "game_advisor_sub_tab_arrow"

        fun newInstance(context: Context): GameAdvisorSubTabItemView {
            return View.inflate(context, R.layout.view_game_advisor_subtab_item, null) as GameAdvisorSubTabItemView
        }
    }

    constructor(context: Context) : super(context)

    fun setText(text: String) {
        textView!!.text = text
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView = findViewById(R.id.text_textview)
        arrowView = findViewById(R.id.arrow_view)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // INVISIBLE rather than GONE keeps the arrow's space, so the label does not move when the
        // selection changes.
        arrowView!!.visibility = if (selected) VISIBLE else INVISIBLE
    }

    fun applyStyle(styleConfig: Style) {
        textView!!.apply { applyButtonFontStyle(styleConfig.getContentStyle(STYLE_SUB_TAB)) }
        arrowView!!.apply { applyButtonStyle(styleConfig.getContentStyle(STYLE_SUB_TAB_ARROW)) }
    }
}
